/*
 * Feeds paged transactions to a RecyclerView. Rows are inflated with data binding, and on each
 * bind a fresh TransactionItemViewModel holding the item and the adapter's click handler is
 * attached to the row's binding. The row image is shown only when the transaction has an image URL
 * and the image feature flag is on. Diffing between submitted pages goes through the shared diff
 * callback.
 */
package app.transactions;

import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.TransactionDetailBindingBase;
import app.binding.TransactionDetailBindingImpl;

import kotlin.jvm.functions.Function1;

import app.sheet.NullChecks;

import com.syrivik.bono_xunta.R;
import com.syrivik.qbonos.model.Transaction;

import config.FeatureFlags;

import diffing.TransactionDiffCallback;

import androidx.paging.PagedListAdapter;

public final class TransactionsAdapter extends PagedListAdapter<Transaction, RecyclerView.ViewHolder> {
    /**
     * One callback instance is shared by every adapter, since it holds no state of its own.
     */
    public static final TransactionDiffCallback DIFF_CALLBACK = new TransactionDiffCallback();
    public final Function1 onItemClick;

    /**
     * The click handler is passed through to every row's view model.
     */
    public TransactionsAdapter(Function1 clickHandler) {
        super(DIFF_CALLBACK);
        this.onItemClick = clickHandler;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        NullChecks.checkParameterIsNotNull("parent", viewGroup);
        // attachToParent is false because the RecyclerView attaches the row view itself.
        ViewDataBinding b = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_transaction, viewGroup, false);
        NullChecks.checkNotNullExpressionValue("inflate(\n            Lay\u2026, parent, false\n        )", b);
        return new TransactionViewHolder((TransactionDetailBindingBase) b);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        TransactionViewHolder transactionViewHolder2 = (TransactionViewHolder) viewHolder;
        // getItem reports the accessed position to the paged list, which loads the next page
        // when it nears the end.
        Object a = getItem(i);
        // The item must already be loaded; a null item, such as a placeholder, fails this check.
        NullChecks.checkNotNull(a);
        Transaction transaction = (Transaction) a;
        // A new view model is made on every bind, so no state carries over from a recycled row.
        TransactionItemViewModel transactionItemViewModel = new TransactionItemViewModel();
        transactionItemViewModel.transaction = transaction;
        Function1 clickHandler = this.onItemClick;
        NullChecks.checkParameterIsNotNull("<set-?>", clickHandler);
        transactionItemViewModel.onClick = clickHandler;
        // Attach the item view model to the binding and schedule a rebind
        TransactionDetailBindingImpl binding = (TransactionDetailBindingImpl) transactionViewHolder2.binding;
        binding.viewModel = transactionItemViewModel;
        synchronized (binding) {
            // Marks the binding dirty under its own lock, so the rebind below picks up the new
            // view model.
            binding.dirtyFlags |= 1L;
        }
        binding.notifyPropertyChanged(3);
        binding.requestRebind();
        ImageView image = transactionViewHolder2.binding.image;
        String imageUrl = transaction.getImageUrl();
        // 8 is View.GONE and 0 is View.VISIBLE; for example an empty URL, or a URL with the flag
        // off, leaves the image gone.
        int i2 = 8;
        if (!(imageUrl == null || imageUrl.length() == 0) && FeatureFlags.imageEnabled) {
            i2 = 0;
        }
        image.setVisibility(i2);
    }
}
