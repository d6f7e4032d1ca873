/*
 * Callbacks for a list of T: loading progress, item clicks, and find or connect actions.
 */
package com.alvonor.bluetoothpair.interfaces;

public interface ListInteractionListener<T> {
    void startLoading();
    void endLoading(boolean error);
    void endLoadingWithDialog(boolean error , T t);
    void onItemClick(T t , int position);
    void onFindButtonClicked(T t);
    void onConnectItemCLick(T item);
}
