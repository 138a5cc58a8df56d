/*
 * Picks the first destination after launch from login state saved in local preferences. A
 * logged-in user with a stored branch goes to the main screen, and one without a parseable branch
 * goes to branch selection. Anyone not logged in is handed to SplashNavigationThread along with
 * the nav controller. The binding is set in onCreateView and read through getBinding in
 * onViewCreated, so the view must be inflated before this navigation logic runs.
 */
package com.syrivik.qbonos.ui.splash;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.syrivik.bono_xunta.R;
import com.syrivik.qbonos.model.Branch;

import app.binding.BindingBase;
import app.sheet.NullChecks;

import androidx.lifecycle.ViewModelProvider;

import androidx.navigation.NavController;

import splashscreen.SplashNavigationThread;
import splashscreen.SplashViewModel;

import util.NavigationHelper;
import util.NavigationUtils;

import com.google.gson.Gson;

public final class SplashFragment extends Fragment {

    public BindingBase binding;

    /**
     * Returns the binding set in onCreateView. Called before that, while the field is still null,
     * it throws instead of returning null.
     */
    public final BindingBase getBinding() {
        BindingBase bindingBase = binding;
        if (bindingBase != null) {
            return bindingBase;
        } else {
            NullChecks.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        NullChecks.checkNotNullParameter("inflater", inflater);
        ViewDataBinding inflate = DataBindingUtil.inflate(inflater, R.layout.splash_fragment, container, false);
        NullChecks.checkNotNullExpressionValue("inflate(inflater, R.layo\u2026agment, container, false)", inflate);
        // The cast assumes the binding generated for splash_fragment is a BindingBase; any other
        // type fails here with a ClassCastException.
        binding = (BindingBase) inflate;
        View root = getBinding().getRoot();
        NullChecks.checkNotNullExpressionValue("binding.root", root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        NullChecks.checkNotNullParameter("view", view);
        super.onViewCreated(view, savedInstanceState);
        SplashViewModel viewModel = (SplashViewModel) new ViewModelProvider(this).get(SplashViewModel.class);
        getBinding().setLifecycleOwner(getViewLifecycleOwner());
        Context context = requireContext();
        NullChecks.checkNotNullExpressionValue("requireContext()", context);
        // Whatever writes logged_in and branch must use this same file name and mode, or these
        // reads only see their defaults.
        SharedPreferences sharedPreferences = context.getSharedPreferences("LOCALBONOS", Context.MODE_PRIVATE);
        NullChecks.checkNotNullExpressionValue("context.getSharedPrefere\u2026ontext.MODE_PRIVATE\n    )", sharedPreferences);
        sharedPreferences.edit().apply();
        // A missing logged_in key counts as logged out and takes the last branch.
        if (sharedPreferences.getBoolean("logged_in", false)) {
            String branch = sharedPreferences.getString("branch", null);
            // Gson returns null for a null string, so a logged-in user with no saved branch is
            // sent to branch selection rather than to the main screen.
            if (((Branch) new Gson().fromJson(branch, Branch.class)) == null) {
                View root = getBinding().getRoot();
                NullChecks.checkNotNullExpressionValue("binding.root", root);
                NavController findNavController = NavigationHelper.findNavController(root);
                NavigationUtils.navigate(findNavController, R.id.action_nav_splash_to_nav_select_branch);
                return;
            }
            View root = getBinding().getRoot();
            NullChecks.checkNotNullExpressionValue("binding.root", root);
            NavigationUtils.navigate(NavigationHelper.findNavController(root), R.id.action_nav_splash_to_nav_main);
            return;
        }
        View root = getBinding().getRoot();
        NullChecks.checkNotNullExpressionValue("binding.root", root);
        NavController navController2 = NavigationHelper.findNavController(root);
        // When not logged in, no navigation happens in this method; SplashNavigationThread is
        // given this fragment and the controller found from the root view.
        new SplashNavigationThread(this, navController2).start();
    }
}
