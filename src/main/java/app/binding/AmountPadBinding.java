/*
 * Keeps payment_fragment's views in step with a PaymentViewModel. Three of the model's LiveData
 * are observed in local-field slots 0 to 2. A change sets that slot's dirty bit and a rebind
 * follows, and executeBindings then pushes only the affected values into the views. Typed text
 * flows back through amountInputTextListener into viewModel.amount, and continue clicks reach
 * onClick with source id 1.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import callback.ClickHandler;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.syrivik.bono_xunta.R;
import com.syrivik.bono_xunta.databinding.PaymentFragmentBinding;

import main.MainViewModel;
import payment.PaymentViewModel;
import util.BindingAdapters;

/**
 * Binds payment_fragment to a PaymentViewModel: the amount two-way, its error, the minimum
 * purchase, and the continue click. Dirty bits: 0x1 amount, 0x2 amountError, 0x4 minimumPurchase,
 * 0x8 viewModel, 0x10 mainViewModel, 0x20 all.
 */
public final class AmountPadBinding extends PaymentFragmentBinding implements ClickHandler {
    /**
     * Binding indices 5 to 7 belong to views that have ids but no binding expressions, so
     * mapBindings finds them by id.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.poster, 5);
        sViewsWithIds.put(R.id.poster_title, 6);
        sViewsWithIds.put(R.id.poster_description, 7);
    }

    /**
     * Starts with every bit set, and the constructor's invalidateAll then narrows it to the all
     * bit 0x20.
     */
    public long mDirtyFlags = -1L;
    public final callback.OnClickListener continueClickListener;

    /** Writes the typed amount into viewModel.amount. */
    private final InverseBindingListener amountInputTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            PaymentViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.amount.setValue(amountInput.getText() == null ? null : amountInput.getText().toString());
            }
        }
    };

    public AmountPadBinding(View view) {
        // Uses eight binding slots: 0 is the root, 1 to 4 are the bound views, and 5 to 7 are the
        // ids above.
        this(view, mapBindings(null, view, 8, null, sViewsWithIds));
    }

    private AmountPadBinding(View view, Object[] bindings) {
        super(null, view, 3, (TextView) bindings[1], (TextInputLayout) bindings[2], (TextInputEditText) bindings[3],
                (Button) bindings[4], (CardView) bindings[5], (TextView) bindings[6], (TextView) bindings[7]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The tags are cleared because mapBindings used them to locate the bound views.
        this.minimumText.setTag(null);
        this.amountLayout.setTag(null);
        this.amountInput.setTag(null);
        this.continueButton.setTag(null);
        // Registering the binding on the root lets DataBindingUtil find it again from the view.
        view.setTag(R.id.dataBinding, this);
        this.continueClickListener = new callback.OnClickListener(1, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Variable id 3 is the PaymentViewModel and 1 is the MainViewModel, and any other id is
        // rejected with false.
        if (variableId == 3) {
            setViewModel((PaymentViewModel) variable);
        } else if (variableId == 1) {
            setMainViewModel((MainViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final void setViewModel(PaymentViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x8 alone reruns all three value reads, which moves the observers onto the new
            // model's LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final void setMainViewModel(MainViewModel mainViewModel) {
        this.mMainViewModel = mainViewModel;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-value changes (fieldId 0) of slots 0 to 2 count, and the slot maps to its
        // bit; for example, slot 1, amountError, sets 1 << 1 = 0x2.
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 2) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    public final void onClick(View view, int sourceId) {
        PaymentViewModel viewModel = mViewModel;
        if (sourceId == 1 && viewModel != null) {
            viewModel.onContinue();
        }
    }

    @Override
    protected final void executeBindings() {
        long flags;
        synchronized (this) {
            // The flags are taken and cleared under the lock, so changes that arrive during the
            // bind set new bits for the next pass.
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        PaymentViewModel viewModel = mViewModel;
        String amount = null;
        Integer amountError = null;
        int minimum = 0;
        // 0x29 is amount 0x1 | viewModel 0x8 | all 0x20, so the amount is re-read when it changed,
        // when the model changed, or on a full bind; a change of amountError alone (0x2) skips it.
        if ((flags & 0x29L) != 0L) {
            LiveData<String> liveData = viewModel != null ? viewModel.amount : null;
            updateLiveDataRegistration(0, liveData);
            amount = liveData != null ? liveData.getValue() : null;
        }
        if ((flags & 0x2aL) != 0L) {
            MutableLiveData<Integer> liveData = viewModel != null ? viewModel.amountError : null;
            updateLiveDataRegistration(1, liveData);
            amountError = liveData != null ? liveData.getValue() : null;
        }
        if ((flags & 0x2cL) != 0L) {
            LiveData<Integer> liveData = viewModel != null ? viewModel.minimumPurchase : null;
            updateLiveDataRegistration(2, liveData);
            // safeUnbox turns a missing minimum into 0.
            minimum = safeUnbox(liveData != null ? liveData.getValue() : null);
        }
        // The listener and watcher are attached once, on a full bind only.
        if ((flags & 0x20L) != 0L) {
            this.continueButton.setOnClickListener(this.continueClickListener);
            TextViewBindingAdapter.setTextWatcher(this.amountInput, null, null, null, this.amountInputTextListener);
        }
        if ((flags & 0x29L) != 0L) {
            // setText leaves the field untouched when the text is unchanged, which stops the
            // two-way round trip from looping.
            TextViewBindingAdapter.setText(this.amountInput, amount);
        }
        if ((flags & 0x2aL) != 0L) {
            BindingAdapters.setError(this.amountLayout, amountError);
        }
        if ((flags & 0x2cL) != 0L) {
            BindingAdapters.setAmount(this.minimumText, minimum);
        }
    }
}
