/*
 * Inflates the login layout into a binding, attaches a LoginViewModel, renders a clickable
 * privacy-policy link, then subscribes to two LiveData sources held by the view model's
 * repositories and requests a login poster. onCreateView stores the binding that getBinding later
 * returns, and onViewCreated fills the viewModel field before anything reads the repositories.
 * Both observers use the view lifecycle owner, so they stop receiving updates when the view is
 * destroyed while the fragment itself lives on.
 */
package com.syrivik.qbonos.ui.login;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.binding.ViewBindingBase;
import app.binding.LoginBindingImpl;
import app.sheet.NullChecks;

import com.syrivik.bono_xunta.R;
import com.syrivik.qbonos.core.StateLiveData;
import com.syrivik.qbonos.model.GetPosterRequest;
import com.syrivik.qbonos.model.Poster;

import config.FeatureFlags;

import androidx.core.text.HtmlCompat;

import java.util.Locale;

import app.login.observers.LoginStateHandler;
import app.login.observers.LoginViewModel;
import app.login.observers.PosterObserver;

import observers.ObserverAdapter;

import preferences.PreferencesHolder;

import androidx.lifecycle.ViewModelProvider;

public final class LoginFragment extends Fragment {
    public LoginViewModel viewModel;
    public ViewBindingBase binding;

    /**
     * Returns the stored binding, or throws an uninitialized-property exception when called before
     * onCreateView has assigned it.
     */
    public final ViewBindingBase getBinding() {
        ViewBindingBase formBindingBase2 = this.binding;
        if (formBindingBase2 != null) {
            return formBindingBase2;
        }
        NullChecks.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NullChecks.checkNotNullParameter("inflater", inflater);
        ViewDataBinding inflate = DataBindingUtil.inflate(inflater, R.layout.login_fragment, container, false);
        NullChecks.checkNotNullExpressionValue("inflate(inflater, R.layo…agment, container, false)", inflate);
        this.binding = (ViewBindingBase) inflate;
        View root = getBinding().getRoot();
        NullChecks.checkNotNullExpressionValue("binding.root", root);
        return root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        NullChecks.checkNotNullParameter("view", view);
        super.onViewCreated(view, savedInstanceState);
        // Scoped to this fragment, so the same LoginViewModel and its repositories survive view
        // recreation.
        this.viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        ViewBindingBase binding = getBinding();

        LoginViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            NullChecks.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        LoginBindingImpl loginBinding = (LoginBindingImpl) binding;
        // Marks the bound variable dirty and schedules a rebind of the layout.
        loginBinding.setViewModel(viewModel);
        getBinding().setLifecycleOwner(getViewLifecycleOwner());
        // Without LinkMovementMethod the anchor is styled as a link but taps on it do nothing.
        getBinding().privacyPolicyText.setMovementMethod(LinkMovementMethod.getInstance());
        // Builds the label text followed by an HTML anchor whose target is
        // FeatureFlags.PRIVACY_POLICY_URL and whose visible text is the privacy_policy string.
        String string = getString(R.string.accept_privacy_policy) + " <a href='" + FeatureFlags.PRIVACY_POLICY_URL + "'>" + getString(R.string.privacy_policy) + "</a>";
        TextView textView = getBinding().privacyPolicyText;
        // On API 24 and up HtmlCompat parses in legacy mode; older versions use the
        // single-argument Html.fromHtml, which gives the same legacy-mode result.
        textView.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? HtmlCompat.fromHtml(string, HtmlCompat.FROM_HTML_MODE_LEGACY) : Html.fromHtml(string));

        Context requireContext = requireContext();
        NullChecks.checkNotNullExpressionValue("requireContext()", requireContext);
        // A new PreferencesHolder is created on every view creation and is handed only to the
        // login-state handler.
        PreferencesHolder mPreferencesHolder = new PreferencesHolder(requireContext);
        LoginViewModel loginViewModel = this.viewModel;
        if (loginViewModel == null) {
            NullChecks.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // The cast requires the repository's liveData to be a StateLiveData; after that it is used
        // only through the LiveData type.
        LiveData loginState = (StateLiveData) loginViewModel.loginRepository.liveData;
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        LoginStateHandler mStateHandler = new LoginStateHandler(mPreferencesHolder, this);
        // LiveData delivers changes to the adapter only while the view lifecycle is at least
        // started, and re-delivers the latest value when it becomes active again.
        loginState.observe(viewLifecycleOwner, new ObserverAdapter(6, mStateHandler));

        LoginViewModel loginViewModel2 = this.viewModel;
        if (loginViewModel2 == null) {
            NullChecks.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        LiveData posterData = loginViewModel2.posterRepository.loadState;
        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
        PosterObserver mObserver = new PosterObserver(this);
        // This observer is registered before fetchPoster is called below, so the poster result has
        // a receiver.
        posterData.observe(viewLifecycleOwner2, new ObserverAdapter(6, mObserver));

        LoginViewModel loginViewModel3 = this.viewModel;
        // getLanguage returns only the language code, so es_ES and es_MX both yield "es" and get
        // ES, while en_US yields "en" and gets GL.
        if (loginViewModel3 != null) {
            // Spanish locales get the Spanish poster, every other locale the Galician one.
            loginViewModel3.posterRepository.fetchPoster(new GetPosterRequest(Poster.Component.LOGIN, Locale.getDefault().getLanguage().equals("es") ? Poster.Language.ES : Poster.Language.GL));
        } else {
            NullChecks.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }
}
