/*
 * Sets up a RecyclerView screen driven by the merchant id stored in the saved session.
 * onCreateView inflates the binding. onViewCreated then runs these steps in order: it obtains the
 * SessionViewModel, binds it and the view lifecycle owner to the layout, and copies the merchant
 * id from preferences into the view model. It then attaches an ItemAdapter to the list, subscribes
 * MerchantLoadObserver to the repository's merchant LiveData, and sets BranchClickListener as the
 * item click handler. The load request comes last, so results reach an adapter and observer that
 * are already in place.
 */
package com.syrivik.qbonos.ui.branches;

import app.sheet.NullChecks;

import preferences.PreferencesHolder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ui.branches.ItemAdapter;
import ui.branches.MerchantLoadObserver;
import ui.branches.SessionViewModel;

import androidx.lifecycle.ViewModelProvider;

import listeners.BranchClickListener;

import observers.ObserverAdapter;

import com.syrivik.bono_xunta.R;
import com.syrivik.qbonos.core.StateLiveData;

import app.binding.RecyclerBinding;
import app.binding.StatusBinding;

public final class SelectBranchFragment extends Fragment {
  public ItemAdapter adapter;
  public RecyclerBinding binding;
  public SessionViewModel viewModel;

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
      savedInstanceState) {
    NullChecks.checkNotNullParameter("inflater", inflater);
    // The layout is inflated with a null parent and attachToRoot false, and the fragment attaches
    // the returned root itself.
    RecyclerBinding binding = (RecyclerBinding) DataBindingUtil.inflate(inflater,
        R.layout.fragment_select_branch, null, false);
    NullChecks.checkNotNullExpression("inflate(inflater)", binding);
    this.binding = binding;
    View root = binding.getRoot();
    NullChecks.checkNotNullExpression("binding.root", root);
    return root;
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    NullChecks.checkNotNullParameter("view", view);
    super.onViewCreated(view, savedInstanceState);
    // ViewModelProvider(this) scopes the view model to this fragment, so it survives configuration
    // changes but is not shared with the activity.
    SessionViewModel viewModel  = (SessionViewModel) new ViewModelProvider(this).get
        (SessionViewModel.class);
    this.viewModel = viewModel;
    RecyclerBinding binding = this.binding;
            // Each throwUninitialized check guards a field set earlier in onCreateView or in this
            // method, and throws if that field is still null.
            if (binding == null) {
               NullChecks.throwUninitialized("binding");
     
}
      // Bind the view model and request a rebind of the layout
      StatusBinding bindingImpl = (StatusBinding) binding;
      // Assigns the view model on the binding, which sets its dirty bit and notifies
      // property 3 so the next rebind picks it up.
      bindingImpl.setViewModel(viewModel);
    ViewDataBinding binding2  = this.binding;
    if (binding2 == null) {
      NullChecks.throwUninitialized("binding");
    }
      // Ties LiveData expressions in the layout to the view lifecycle, so they stop updating when
      // the view is destroyed.
      binding2.setLifecycleOwner(getViewLifecycleOwner());
    Context requireContext = requireContext();
    NullChecks.checkNotNullExpression("requireContext()", requireContext);

// Preferences are read here once and shared by the merchant observer and the click listener set up
// below.
PreferencesHolder prefs = new PreferencesHolder(requireContext);
    SessionViewModel viewModel1 = this.viewModel;
              if (viewModel1 == null) {
                 NullChecks.throwUninitialized("viewModel");
       
}

            // The id must be stored before the final load call, which reads it back from the view
            // model.
            viewModel1.merchantId = prefs.getSession().getMerchantId();
    this.adapter = new ItemAdapter(0);
    RecyclerBinding binding3 = this.binding;
        if (binding3 == null) {
           NullChecks.throwUninitialized("binding");
 
}
  RecyclerView recyclerView = binding3.recyclerView;
  NullChecks.checkNotNullExpression("binding.list", recyclerView);
  Context context = requireContext();
  // The list is vertical and not reversed.
  recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
  ItemAdapter adapter = this.adapter;
  if (adapter == null) {
    NullChecks.throwUninitialized("adapter");
  }
  recyclerView.setAdapter(adapter);
  SessionViewModel viewModel2 = this.viewModel;
  if (viewModel2 == null) {
    NullChecks.throwUninitialized("viewModel");
  }
  // The cast to StateLiveData means values arrive as StateData wrappers. The observer is given
  // prefs and this fragment so it can act on them.
  LiveData liveData = (StateLiveData) viewModel2.repository.merchant;
  LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
  MerchantLoadObserver observerFunction = new MerchantLoadObserver(prefs,
      this);
  // Observing with the view lifecycle owner removes the observer when the view is destroyed, so
  // re-creating the view does not stack duplicate observers.
  liveData.observe(viewLifecycleOwner, new ObserverAdapter
      (1, observerFunction));

ItemAdapter adapter2 = this.adapter;
  if (adapter2 == null) {
    NullChecks.throwUninitialized("adapter");
  }
  // Like the load observer, the click listener receives prefs and this fragment.
  BranchClickListener onClickFunction = new BranchClickListener(prefs, 2, this);
  // Both branches assign the same listener, so viewType does not change the result.
  switch (adapter2.viewType) {
    case 0:
      adapter2.onItemClick = onClickFunction;
      break;
    default:
      adapter2.onItemClick = onClickFunction;
      break;
  }

    SessionViewModel viewModel3 = this.viewModel;
    if (viewModel3 == null) {
      NullChecks.throwUninitialized("viewModel");
    }
    // Starts the load with the id copied from preferences above. Its results arrive through the
    // merchant observer registered earlier.
    viewModel3.repository.load(viewModel3.merchantId);
  }
}
