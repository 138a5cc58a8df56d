/*
 * Drives the payment validation screen from a ValidationViewModel through six LiveData sources.
 * They feed the amount and holder fields with their errors, and a message. They also supply a
 * status from the card repository's state, which picks which of four layouts is visible, and the
 * bonus, amount and remaining totals. executeBindings registers an observer on each source, and
 * onFieldChange turns a source's change into its dirty bit, so the next pass rewrites only the
 * views that read it. Taps arrive through one onClick, keyed by a case number. The confirm case
 * validates the inputs, serializes a PaymentRequest with Gson and navigates to the confirm payment
 * destination.
 */
package app.binding;

import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import callback.ClickHandler;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.syrivik.bono_xunta.R;
import com.syrivik.qbonos.core.StateData;
import com.syrivik.qbonos.model.PaymentRequest;
import com.syrivik.qbonos.model.PaymentValidation;
import config.Properties;
import com.google.gson.Gson;
import app.sheet.NullChecks;
import validation.HolderTextListener;
import tasks.DescriptionTextListener;
import kotlin.text.StringsKt;
import util.BindingAdapters;
import util.NavigationHelper;
import util.NavigationUtils;
import validation.ValidationViewModel;

import java.util.Locale;

/**
 * Binds the payment validation form to a ValidationViewModel. Dirty bits 0x1 to 0x20 track
 * amountError, amount, holderError, cardRepository, holder and messageLive, and 0x80 marks the
 * one-time listener setup.
 */
public final class ValidatePaymentBinding extends FormBindingBase implements ClickHandler {

    /**
     * Slots 18 to 31 belong to views with ids but no bindings; the constructor does not keep them.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.textView8, 18);
        sViewsWithIds.put(R.id.textView43, 19);
        sViewsWithIds.put(R.id.guideline4, 20);
        sViewsWithIds.put(R.id.textView42, 21);
        sViewsWithIds.put(R.id.title2, 22);
        sViewsWithIds.put(R.id.imageView11, 23);
        sViewsWithIds.put(R.id.image2, 24);
        sViewsWithIds.put(R.id.subtitle2, 25);
        sViewsWithIds.put(R.id.imageView82, 26);
        sViewsWithIds.put(R.id.textView142, 27);
        sViewsWithIds.put(R.id.imageView10, 28);
        sViewsWithIds.put(R.id.progressBar2, 29);
        sViewsWithIds.put(R.id.textView12, 30);
        sViewsWithIds.put(R.id.textView13, 31);
    }

    public final HolderTextListener holderTextListener;

    public final DescriptionTextListener descriptionTextListener;

    public long dirtyFlags;

    public final TextInputEditText holderInput;

    public final TextInputEditText amountInput;

    public final callback.OnClickListener cancelClickListener;

    public final callback.OnClickListener errorBackClickListener;

    public final callback.OnClickListener confirmClickListener;

    public final callback.OnClickListener retryClickListener;

    public final callback.OnClickListener backClickListener;

    public ValidatePaymentBinding(final View view) {
        // The 32-slot array holds the root in slot 0, the bound views in slots 1 to 17 and the
        // id-only views after them.
        this(view, mapBindings(null, view, 32, null, sViewsWithIds));
    }

    private ValidatePaymentBinding(final View view, final Object[] objects) {
        super(view, (Button) objects[2], (Button) objects[15], (Button) objects[12], (TextInputLayout) objects[3], (ConstraintLayout) objects[14], (ConstraintLayout) objects[11], (ConstraintLayout) objects[17], (ConstraintLayout) objects[1], (TextInputLayout) objects[8], (TextView) objects[6], (TextView) objects[7], (TextView) objects[16], (TextView) objects[13], (TextView) objects[10], (TextView) objects[5]);

        this.holderTextListener = new HolderTextListener(this, 28);
        this.descriptionTextListener = new DescriptionTextListener(this, 25);
        this.dirtyFlags = -1L;
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.thirdButton.setTag(null);
        this.holderLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.headerLayout.setTag(null);
        this.footerLayout.setTag(null);
        ((ConstraintLayout) objects[0]).setTag(null);

        // holderInput from slot 4 receives the holder text and its watcher; amountInput from slot
        // 9 receives the amount text and its watcher.
        this.holderInput = (TextInputEditText) objects[4];
        this.holderInput.setTag(null);

        this.amountInput = (TextInputEditText) objects[9];
        this.amountInput.setTag(null);

        this.emptyLayout.setTag(null);
        this.secondInput.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.messageText.setTag(null);
        this.labelText.setTag(null);
        this.valueText.setTag(null);
        this.hintText.setTag(null);

        view.setTag(R.id.dataBinding, this);

        // The first argument is the case number onClick switches on: 1 confirm, 2 back, 3 retry,
        // 4 cancel and 5 error back.
        this.cancelClickListener = new callback.OnClickListener(4, this);
        this.errorBackClickListener = new callback.OnClickListener(5, this);
        this.confirmClickListener = new callback.OnClickListener(1, this);
        this.retryClickListener = new callback.OnClickListener(3, this);
        this.backClickListener = new callback.OnClickListener(2, this);

        // 0x80 marks the one-time setup of the listeners
        synchronized (this) {
            this.dirtyFlags = 128L;
        }

        this.requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Resetting to 0x80 alone still refreshes every view, since each group mask in
            // executeBindings includes 0x80.
            this.dirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 3 is the id under which this binding's one variable, the view model, is set; any other
        // id is refused.
        if (variableId == 3) {
            setViewModel((ValidationViewModel) variable);
            return true;
        }
        return false;
    }

    public final void setViewModel(ValidationViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x40 is part of every group mask in executeBindings, so a new view model re-reads
            // all six sources and re-registers their observers, but the listeners are not attached
            // again.
            this.dirtyFlags |= 0x40L;
        }
        // Notifying id 3 tells anything observing this binding that the variable changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * The second parameter is the case number given to each listener, not a list position.
     */
    @Override
    public final void onClick(View view, int o) {
        switch (o) {
            case 1:
                ValidationViewModel validationViewModel = this.viewModel;

                if (validationViewModel != null) {
                    // The tapped view passed here is later used to find the navigation controller.
                    NullChecks.checkParameter("view", view);

                    LiveData amountLiveData = validationViewModel.description;
                    // amountError holds the required-field string id, used for both the amount and
                    // the holder error.
                    Integer amountError = R.string.required_field;
                    MutableLiveData amountErrorLiveData = validationViewModel.descriptionError;
                    String holderName = null;
                    boolean valid = true;

                    // a blank or missing amount is flagged
                    if (amountLiveData.getValue() != null) {
                        CharSequence amount = (CharSequence) amountLiveData.getValue();

                        // An amount of only spaces counts as blank, so "  " sets the error and
                        // marks the form invalid; any other text clears the error.
                        if (amount == null || StringsKt.isBlank(amount)) {
                            amountErrorLiveData.setValue(amountError);
                            valid = false;
                        } else {
                            amountErrorLiveData.setValue(null);
                        }
                    } else {
                        amountErrorLiveData.setValue(amountError);
                        valid = false;
                    }

                    Boolean askForHolder = Properties.ASK_FOR_HOLDERS_DOCUMENT;
                    NullChecks.checkExpression("Properties.ASK_FOR_HOLDERS_DOCUMENT", askForHolder);

                    MutableLiveData holderErrorLiveData = validationViewModel.holderError;
                    LiveData holderLiveData = validationViewModel.holder;

                    // The holder is checked only when the document is requested and a holder value
                    // exists. A blank holder sets its error and returns at once, skipping
                    // navigation even if the amount was valid, while a null holder passes.
                    if (askForHolder && holderLiveData.getValue() != null) {
                        CharSequence holder = (CharSequence) holderLiveData.getValue();

                        if (holder == null || StringsKt.isBlank(holder)) {
                            holderErrorLiveData.setValue(amountError);

                            return;
                        }
                    }

                    // The holder error is cleared here even when the amount check failed, so in
                    // that case only the amount error remains.
                    holderErrorLiveData.setValue(null);

                    if (valid) {
                        // The payment amount comes from the repository's validation data, not from
                        // the amount field, and the state and its data must both be present.
                        Object state = validationViewModel.cardRepository.stateLiveData.getValue();
                        NullChecks.checkNotNull(state);
                        Object data = ((StateData) state).getData();
                        NullChecks.checkNotNull(data);
                        int paymentAmount = ((PaymentValidation) data).getAmount();

                        String qrCode = validationViewModel.qrCode;

                        // A qrCode never assigned in the view model stops here with an exception
                        // instead of building the request.
                        if (qrCode == null) {
                            NullChecks.throwUninitialized("qrCode");
                            throw null;
                        }

                        Object amountValue = amountLiveData.getValue();
                        NullChecks.checkNotNull(amountValue);

                        String holder = (String) holderLiveData.getValue();

                        if (holder != null) {
                            // The holder is trimmed and upper-cased with the root locale, so " abc
                            // " becomes "ABC" whatever the device language.
                            holderName = StringsKt.trim((CharSequence) holder).toString().toUpperCase(Locale.ROOT);
                            NullChecks.checkExpression("this as java.lang.String).toUpperCase(Locale.ROOT)", holderName);
                        }

                        // The typed amount text goes in as a String next to the validated amount
                        // and the branch id.
                        PaymentRequest request = new PaymentRequest(

                                paymentAmount,
                                qrCode, (String) amountValue,
                                holderName,
                                validationViewModel.branchId

                        );

                        Bundle bundle = new Bundle();
                        // The request travels as JSON under the PAYMENT_REQUEST key of the
                        // navigation arguments.
                        String request_json = new Gson().toJson(request);

                        NullChecks.checkExpression("Gson().toJson(obj)", request_json);
                        bundle.putString("PAYMENT_REQUEST", request_json);

                        // The tapped view locates the NavController, and the action id leads from
                        // the validation destination to confirm payment.
                        NavigationUtils.navigate(NavigationHelper.findNavController(view), R.id.action_nav_validation_to_nav_confirm_payment, bundle);
                    }
                }

                return;
            case 2:
                // Case 2 comes from subtitleText and, like cases 4 and 5, only navigates up;
                // nothing happens when no view model is set.
                if (this.viewModel != null) {
                    NullChecks.checkParameter("view", view);
                    NavigationHelper.findNavController(view).navigateUp();
                }

                return;
            case 3:
                ValidationViewModel viewModel = this.viewModel;

                if (viewModel != null) {
                    // Case 3 is wired to thirdButton through retryClickListener, and it retries
                    // rather than navigates.
                    viewModel.retry();
                }

                return;
            case 4:
                // Case 4 is attached to labelText.
                if (this.viewModel != null) {
                    NullChecks.checkParameter("view", view);
                    NavigationHelper.findNavController(view).navigateUp();
                }

                return;
            case 5:
                // Case 5 is attached to secondButton.
                if (this.viewModel != null) {
                    NullChecks.checkParameter("view", view);
                    NavigationHelper.findNavController(view).navigateUp();
                }

                return;
        }
    }

    @Override
    protected final void executeBindings() {
        long flags;

        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // The view model is read once into a local, so the whole pass uses the same instance.
        ValidationViewModel viewModel = this.viewModel;

        Integer amountError = null;
        Integer holderError = null;
        String amountText = null;
        String holderName = null;
        String message = null;
        boolean error = false;
        boolean failure = false;
        boolean success = false;
        boolean loading = false;
        int bonus = 0;
        int amount = 0;
        int remaining = 0;

        // 0xff covers every bit, so a pass with no flags set skips all reads and leaves every
        // local at its default.
        if ((0xffL & flags) != 0L) {
            // Each group mask joins its own source bit with 0x40 and 0x80. For example, 0xc1 reads
            // amountError on a new source value, a new view model, or the first pass.
            if ((flags & 0xc1L) != 0L) {
                LiveData amountErrorLiveData;

                if (viewModel != null) {
                    amountErrorLiveData = viewModel.descriptionError;
                } else {
                    amountErrorLiveData = null;
                }

                // This first argument is the id that onFieldChange routes to the matching change
                // handler.
                this.updateLiveDataRegistration(0, amountErrorLiveData);

                // With no view model, passing null drops the observer for id 0 and amountError
                // stays null, which is what setError receives below.
                if (amountErrorLiveData != null) {
                    amountError = (Integer) amountErrorLiveData.getValue();
                }
            }

            if ((flags & 0xc2L) != 0L) {
                LiveData amountLiveData;

                if (viewModel != null) {
                    amountLiveData = viewModel.description;
                } else {
                    amountLiveData = null;
                }

                this.updateLiveDataRegistration(1, amountLiveData);

                if (amountLiveData != null) {
                    amountText = (String) amountLiveData.getValue();
                }
            }

            if ((flags & 0xc4L) != 0L) {
                LiveData holderErrorLiveData;

                if (viewModel != null) {
                    holderErrorLiveData = viewModel.holderError;
                } else {
                    holderErrorLiveData = null;
                }

                this.updateLiveDataRegistration(2, holderErrorLiveData);

                if (holderErrorLiveData != null) {
                    holderError = (Integer) holderErrorLiveData.getValue();
                }
            }

            if ((flags & 0xc8L) != 0L) {
                LiveData validationStateLiveData;
                StateData stateData;
                StateData.DataStatus dataStatus;
                PaymentValidation validations;

                if (viewModel != null) {
                    // The state LiveData belongs to the view model's cardRepository, and its
                    // observer is registered here under id 3.
                    validationStateLiveData = viewModel.cardRepository.stateLiveData;
                } else {
                    validationStateLiveData = null;
                }

                this.updateLiveDataRegistration(3, validationStateLiveData);

                if (validationStateLiveData != null) {
                    stateData = (StateData) validationStateLiveData.getValue();
                } else {
                    stateData = null;
                }

                if (stateData != null) {
                    dataStatus = stateData.getStatus();
                    validations = (PaymentValidation) stateData.getData();
                } else {
                    dataStatus = null;
                    validations = null;
                }

                // At most one of the four booleans becomes true. A null state or status leaves all
                // four false, so setVisible receives false for every status layout.
                if (dataStatus != null) {
                    error = dataStatus.equals(StateData.DataStatus.ERRORS);
                    failure = dataStatus.equals(StateData.DataStatus.FAILURE);
                    success = dataStatus.equals(StateData.DataStatus.SUCCESS);
                    loading = dataStatus.equals(StateData.DataStatus.LOADING);
                }

                if (validations != null) {
                    bonus = validations.getBonusToApply();
                    amount = validations.getAmount();
                }

                // remaining is the amount left after the bonus: an amount of 50 with a bonus of 20
                // gives 30, and with no data all three are 0.
                remaining = amount - bonus;
            }

            if ((flags & 0xd0L) != 0L) {
                LiveData holderLiveData;

                if (viewModel != null) {
                    holderLiveData = viewModel.holder;
                } else {
                    holderLiveData = null;
                }

                this.updateLiveDataRegistration(4, holderLiveData);

                if (holderLiveData != null) {
                    holderName = (String) holderLiveData.getValue();
                }
            }

            // messageLive has no change handler of its own; case 5 of onFieldChange sets its bit
            // directly.
            if ((flags & 0xe0L) != 0L) {
                LiveData messageLiveData;

                if (viewModel != null) {
                    messageLiveData = viewModel.messageLive;
                } else {
                    messageLiveData = null;
                }

                this.updateLiveDataRegistration(5, messageLiveData);

                if (messageLiveData != null) {
                    message = (String) messageLiveData.getValue();
                }
            }
        }

        // Listeners and text watchers are attached only on the first pass or after invalidateAll,
        // never on a view model change alone.
        if ((flags & 0x80L) != 0L) {
            this.firstButton.setOnClickListener(this.confirmClickListener);
            this.secondButton.setOnClickListener(this.errorBackClickListener);
            this.thirdButton.setOnClickListener(this.retryClickListener);
            // Each listener is passed as the inverse-binding listener, which the adapter calls
            // whenever that input's text changes.
            TextViewBindingAdapter.setTextWatcher(this.holderInput, null, null, null, this.holderTextListener);
            TextViewBindingAdapter.setTextWatcher(this.amountInput, null, null, null, this.descriptionTextListener);
            this.subtitleText.setOnClickListener(this.backClickListener);
            this.labelText.setOnClickListener(this.cancelClickListener);
        }

        if ((flags & 0xc4L) != 0L) {
            BindingAdapters.setError(this.holderLayout, holderError);
            NullChecks.checkParameter("editText", this.holderInput);

            // Only a non-null error focuses the holder input. Because the amount block runs later,
            // focus ends on the amount input when both fields have errors.
            if (holderError != null) {
                this.holderInput.setFocusableInTouchMode(true);
                this.holderInput.requestFocus();
            }
        }

        if ((flags & 0xc8L) != 0L) {
            BindingAdapters.setVisible(this.contentLayout, error);
            BindingAdapters.setVisible(this.headerLayout, failure);
            BindingAdapters.setVisible(this.footerLayout, loading);
            BindingAdapters.setVisible(this.emptyLayout, success);

            // titleText receives the bonus, valueText the remaining amount and hintText the full
            // amount.
            BindingAdapters.setAmount(this.titleText, bonus);
            BindingAdapters.setAmount(this.valueText, remaining);
            BindingAdapters.setAmount(this.hintText, amount);
        }

        if ((0xd0L & flags) != 0L) {
            // TextViewBindingAdapter.setText leaves the input alone when the text already matches,
            // so rewriting an unchanged holder does not reset the cursor.
            TextViewBindingAdapter.setText(this.holderInput, holderName);
        }

        if ((flags & 0xc1L) != 0L) {
            NullChecks.checkParameter("editText", this.amountInput);
            if (amountError != null) {
                this.amountInput.setFocusableInTouchMode(true);
                this.amountInput.requestFocus();
            }
            BindingAdapters.setError(this.secondInput, amountError);
        }

        if ((flags & 0xc2L) != 0L) {
            TextViewBindingAdapter.setText(this.amountInput, amountText);
        }

        if ((flags & 0xe0L) != 0L) {
            TextViewBindingAdapter.setText(this.messageText, message);
        }
    }

    /**
     * Any set bit, including the first-pass 0x80, counts as pending.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) return false;
        }

        return true;
    }

    @Override
    protected final boolean onFieldChange(final int id, final Object liveDataObject, final int object) {
        switch (id) {
            case 0:
                return onAmountErrorChange(object);
            case 1:
                return onAmountChange(object);
            case 2:
                return onHolderErrorChange(object);
            case 3:
                return onPaymentStateChange(object);
            case 4:
                return onHolderChange(object);
            case 5:
                if (object == 0) {
                    synchronized (this) {
                        // 0x20 is the messageLive bit, read by the 0xe0 mask in executeBindings.
                        this.dirtyFlags |= 0x20L;
                    }

                    return true;
                }

                return false;
        }

        return false;
    }

    /**
     * Bit 0x2 is read by mask 0xc2, which rewrites the amount text.
     */
    public final boolean onAmountChange(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                return true;
            }
        }

        return false;
    }

    /**
     * Bit 0x1 is read by mask 0xc1 for the amount error and focus.
     */
    public final boolean onAmountErrorChange(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }

        return false;
    }

    /**
     * Bit 0x10 is read by mask 0xd0 for the holder text.
     */
    public final boolean onHolderChange(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
                return true;
            }
        }

        return false;
    }

    /**
     * Bit 0x4 is read by mask 0xc4 for the holder error and focus.
     */
    public final boolean onHolderErrorChange(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
                return true;
            }
        }

        return false;
    }

    /**
     * Bit 0x8 is read by mask 0xc8 for the status layouts and totals.
     */
    public final boolean onPaymentStateChange(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
                return true;
            }
        }

        return false;
    }

}
