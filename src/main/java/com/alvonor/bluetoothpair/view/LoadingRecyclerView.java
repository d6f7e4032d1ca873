/*
 * Extends RecyclerView with an optional progress view. startLoading makes it visible and
 * endLoading sets it to GONE. It must be set through setProgressView first; until then, or if it
 * is set to null, both calls do nothing.
 */
package com.alvonor.bluetoothpair.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that shows its progress view while loading and hides it when loading ends.
 */
public class LoadingRecyclerView extends RecyclerView {
    private View progressView;

    public LoadingRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgressView(View progressView) {
        this.progressView = progressView;
    }

    public void startLoading() {
        if (progressView != null) {
            progressView.setVisibility(View.VISIBLE);
        }
    }

    public void endLoading() {
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
    }
}
