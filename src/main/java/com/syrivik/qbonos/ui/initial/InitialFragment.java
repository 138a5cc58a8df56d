/*
 * Inflates the initial layout into a data binding in onCreateView, stores it in a field, and in
 * onViewCreated gives that binding the InitialViewModel and forces an immediate rebind. Only
 * onCreateView writes the field, so onViewCreated relies on the framework calling it first; each
 * read checks for null and throws an uninitialized-property exception rather than going on.
 */
package com.syrivik.qbonos.ui.initial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import app.binding.BaseDialogBinding;
import app.binding.WelcomeBinding;
import app.sheet.NullChecks;

import com.syrivik.bono_xunta.R;

import initialmodel.InitialViewModel;

import androidx.lifecycle.ViewModelProvider;

/**
 * Hosts the initial layout. It binds the InitialViewModel into the layout and lets the
 * binding follow the view's lifecycle.
 */
public final class InitialFragment extends Fragment {
    /**
     * Null until onCreateView runs; after that it holds the binding for the current view.
     */
    public BaseDialogBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NullChecks.checkNotNullParameter("inflater", inflater);
        ViewDataBinding inflate = DataBindingUtil.inflate(inflater, R.layout.initial_fragment, container, false);
        NullChecks.checkNotNullExpressionValue("inflate(inflater, R.layo…agment, container, false)", inflate);
        // The cast requires the layout's generated binding to be a BaseDialogBinding; any other
        // class fails here with ClassCastException.
        BaseDialogBinding binding = (BaseDialogBinding) inflate;
        this.binding = binding;
        View root = binding.getRoot();
        NullChecks.checkNotNullExpressionValue("binding.root", root);
        return root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        NullChecks.checkNotNullParameter("view", view);
        super.onViewCreated(view, savedInstanceState);
        // A ViewModelProvider scoped to this fragment returns the same InitialViewModel across
        // view recreations for as long as the fragment lives.
        InitialViewModel viewModel = new ViewModelProvider(this).get(InitialViewModel.class);
        BaseDialogBinding baseDialogBinding = this.binding;
        if (baseDialogBinding == null) {
            NullChecks.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Cast to the concrete binding to reach its viewModel field and dirtyFlags directly.
        WelcomeBinding welcomeBinding = (WelcomeBinding) baseDialogBinding;
        welcomeBinding.viewModel = viewModel;
        // Mark the bound variable dirty and schedule a rebind of the layout.
        synchronized (welcomeBinding) {
            welcomeBinding.dirtyFlags |= 1L;
        }
        welcomeBinding.notifyPropertyChanged(3);
        // Applies the pending rebind now instead of on the next frame, so the views hold the
        // model's values before the first draw.
        welcomeBinding.executePendingBindings();
        ViewDataBinding viewDataBinding = this.binding;
        if (viewDataBinding != null) {
            // With the view's lifecycle owner, LiveData used by the layout is observed only while
            // this view exists.
            viewDataBinding.setLifecycleOwner(getViewLifecycleOwner());
        } else {
            NullChecks.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
