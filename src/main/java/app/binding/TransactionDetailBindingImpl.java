/*
 * Binds one transaction row from a TransactionItemViewModel: the transaction's text and amounts, a
 * tint color and a title resource. executeBindings() writes all of them whenever bit 1 (new view
 * model) or bit 2 (full pass) is set. Only bit 2 also attaches the row's click listener. Clicks
 * reach the view model's onClick callback through onClick().
 */
package app.binding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.syrivik.bono_xunta.R;
import com.syrivik.qbonos.model.Transaction;

import callback.ClickHandler;
import app.transactions.TransactionItemViewModel;

import util.BindingAdapters;

import config.FeatureFlags;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class TransactionDetailBindingImpl extends TransactionDetailBindingBase implements ClickHandler {

    // Views without binding expressions, mapped to their slot in the bindings array.
    public static final SparseIntArray viewIndexById = new SparseIntArray();

    /**
     * Created with source 1 and attached to the root layout; onClick() ignores the source value.
     */
    public final callback.OnClickListener clickListener;
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    static {
        viewIndexById.put(R.id.textView24, 9);
        viewIndexById.put(R.id.textView33, 10);
        viewIndexById.put(R.id.guideline, 11);
        viewIndexById.put(R.id.ticket_icon, 12);
    }

    public TransactionDetailBindingImpl(View rootView) {
        // 13 slots, 0 to 8 for bound views and 9 to 12 for the ids above; slot 12, the ticket
        // icon, goes to the base class without its tag being cleared.
        this(rootView, mapBindings(null, rootView, 13, null, viewIndexById));
    }

    private TransactionDetailBindingImpl(View view, Object[] objects) {
        super(view,
                (ImageView) objects[7], (TextView) objects[1], (TextView) objects[2], (TextView) objects[3],
                (TextView) objects[4], (TextView) objects[5], (TextView) objects[6], (TextView) objects[8],
                (ImageView) objects[12]);
        typeImage.setTag(null);
        this.rootLayout = (ConstraintLayout) objects[0];
        rootLayout.setTag(null);
        dateText.setTag(null);
        amountText.setTag(null);
        negativeSign.setTag(null);
        codeText.setTag(null);
        fullAmountText.setTag(null);
        descriptionText.setTag(null);
        titleText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        clickListener = new callback.OnClickListener(1, this);
        synchronized (this) {
            // From 2, the first executeBindings() sets the click listener and binds all text with the
            // null and zero defaults.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void onClick(View view, int source) {
        TransactionItemViewModel viewModel = this.viewModel;
        // FeatureFlags.clickEnabled is read at each click, so changing it takes effect without a
        // rebind; with no view model a click does nothing.
        if (viewModel != null && FeatureFlags.clickEnabled) {
            viewModel.onClick.invoke(viewModel.getTransaction());
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Flags are read and cleared in one locked step; a bit set while the rest of this pass
        // runs stays set, so hasPendingBindings() still reports pending work.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        TransactionItemViewModel viewModel = this.viewModel;
        String description = null;
        boolean showNegative = false;
        int amount = 0,
            fullAmount = 0,
            titleRes = 0,
            backgroundColor = 0;
        String date = null,
            code = null;
        // Without a view model or transaction the defaults stay: null strings, zero numbers and
        // showNegative false, which hides the amount, the minus sign and the description.
        if ((3L & dirtyFlags) != 0) {
            Transaction transaction = null;
            if (viewModel != null) {
                transaction = viewModel.getTransaction();
                backgroundColor = viewModel.getBackgroundColor();
                titleRes = viewModel.getTitle();
            }
            if (transaction != null) {
                description = transaction.getDescription();
                Transaction.Type type = transaction.getType();
                if (type != null) {
                    // Only SALE shows the amount and the minus sign; any other type, or a null
                    // type, hides both.
                    showNegative = type.equals(Transaction.Type.SALE);
                }
                code = transaction.getCode();
                date = transaction.getCreationDate();
                amount = transaction.getAmount();
                Integer full = transaction.getFullAmount();
                // A null full amount is bound as 0.
                fullAmount = full == null ? 0 : full.intValue();
            }
        }
        long transactionFlags = 3 & dirtyFlags;
        if (transactionFlags != 0) {
            // setBackgroundTintList exists from API 21, so older devices skip the tint.
            if (getBuildSdkInt() >= 21) {
                typeImage.setBackgroundTintList(ColorStateList.valueOf(backgroundColor));
            }
            BindingAdapters.setDate(dateText, date);
            BindingAdapters.setAmount(amountText, amount);
            BindingAdapters.setVisible(amountText, showNegative);
            BindingAdapters.setVisible(negativeSign, showNegative);
            TextViewBindingAdapter.setText(codeText, code);
            BindingAdapters.setAmount(fullAmountText, fullAmount);
            BindingAdapters.setVisible(descriptionText, description != null);
            TextViewBindingAdapter.setText(descriptionText, description);
            titleText.setText(titleRes);
        }
        if ((dirtyFlags & 2L) != 0) {
            // Only bit 2 attaches the listener, so setVariable (bit 1) on a recycled row keeps the
            // listener already set.
            this.rootLayout.setOnClickListener(clickListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localizedFieldId, Object variable, int variableId) {
        // No fields are observed, so a change inside the view model or transaction shows only
        // after setVariable or invalidateAll.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Id 3 is the view model; any other id is rejected with false.
        if (variableId == 3) {
            this.viewModel = (TransactionItemViewModel) variable;
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            notifyPropertyChanged(3);
            requestRebind();
            return true;
        }
        return false;
    }

    /** Public, so the adapter can rebind a recycled row after giving it a new view model. */
    @Override
    public final void requestRebind() {
        super.requestRebind();
    }
}
