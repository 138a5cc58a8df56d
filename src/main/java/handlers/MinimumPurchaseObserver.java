/*
 * Listens to the merchant state and copies the merchant's minimum purchase into the payment view
 * model, which decides whether an amount is accepted.
 */
package handlers;

import androidx.lifecycle.Observer;

import com.syrivik.qbonos.core.StateData;
import com.syrivik.qbonos.model.Merchant;
import com.syrivik.qbonos.ui.payment.PaymentFragment;

import payment.PaymentViewModel;

/**
 * Keeps the payment screen's minimum purchase at the merchant's, as the main screen refreshes the
 * merchant from the backend.
 */
public final class MinimumPurchaseObserver implements Observer<Object> {
    public final PaymentFragment fragment;

    public MinimumPurchaseObserver(PaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        StateData stateData = (StateData) value;
        // Loading, error and empty results are ignored, so the previous minimum stays in force
        // until a merchant arrives.
        if (stateData == null || stateData.getStatus() != StateData.DataStatus.SUCCESS || stateData.getData() == null) {
            return;
        }
        PaymentViewModel viewModel = fragment.binding.getViewModel();
        // The view model is reached through the binding; while the binding has none set, the
        // update is dropped.
        if (viewModel != null) {
            viewModel.setMinimumPurchase(((Merchant) stateData.getData()).getMinimumPurchase());
        }
    }
}
