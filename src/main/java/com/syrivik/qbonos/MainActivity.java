/*
 * Sets main_activity as the activity's content through data binding when the activity is created.
 * It then checks that a binding came back and casts it to FragmentBindingBase, which throws if the
 * mapper returned another type.
 */
package com.syrivik.qbonos;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.binding.FragmentBindingBase;
import app.sheet.NullChecks;

import com.syrivik.bono_xunta.R;

public final class MainActivity extends AppCompatActivity {
    /**
     * Called when the activity is first created.
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // The superclass setup must run first, because setContentView below relies on the activity
        // already being initialised.
        super.onCreate(savedInstanceState);

        // Clases generadas por DataBinding
        final ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.main_activity);
        NullChecks.checkNotNull("setContentView(this, R.layout.main_activity)", contentBinding);
        final FragmentBindingBase binding = (FragmentBindingBase) contentBinding;
    }
}
