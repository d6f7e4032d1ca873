/*
 * Shows the find-device screen for a device address handed over by the list screen, and answers
 * the reflection interfaces it declares with no annotations and no type parameters.
 */
package com.alvonor.bluetoothpair.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.alvonor.bluetoothpair.R;
import com.alvonor.bluetoothpair.databinding.ActivityFindDeviceBinding;

import java.io.Serializable;
import java.lang.annotation.Annotation;
import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.GenericDeclaration;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

public class FindDeviceActivity extends AppCompatActivity implements Serializable, GenericDeclaration, Type,
        AnnotatedElement {

    ActivityFindDeviceBinding findDeviceBinding;

    /**
     * This method is used to initialize view.
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // DataBindingUtil.setContentView both inflates the layout and returns the generated
        // binding that is kept in findDeviceBinding.
        findDeviceBinding =DataBindingUtil.setContentView(this,R.layout.activity_find_device);

        final Intent intent = getIntent();
        // getExtras() is null when the intent has no extras, so this throws unless the launcher
        // puts "device_add", as onFindButtonClicked in ListDeviceActivity does.
        String device_address = intent.getExtras().getString("device_add");


    }

    // empty implementations of the reflection interfaces
    @Override
    public <T extends Annotation> T getAnnotation(Class<T> annotationClass) {
        // Returns null for any requested type, so callers see no annotation present.
        return null;
    }

    @Override
    public Annotation[] getAnnotations() {
        return new Annotation[0];
    }

    @Override
    public Annotation[] getDeclaredAnnotations() {
        return new Annotation[0];
    }

    @Override
    public TypeVariable<?>[] getTypeParameters() {
        // Zero-length array, as the activity declares no type variables.
        return new TypeVariable[0];
    }
}
