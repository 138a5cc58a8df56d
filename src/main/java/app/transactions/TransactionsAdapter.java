package app.transactions;

import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.TransactionItemBinding;
import binding.TransactionItemBindingImpl;

import callbacks.ClickHandler;

import app.sheet.NullChecks;

import com.syrivik.bono_xunta.R;
import com.syrivik.qbonos.model.Transaction;

import config.FeatureFlags;

import diffing.TransactionDiffCallback;

import paging.PagedListDiffer;
import paging.PagedListResult;
import paging.PagingAdapter;

import recycler.ItemViewHolder;

/**
 * Paged adapter for transaction rows; each bind wraps the item in a new view model that carries
 * the shared click handler.
 */
public final class TransactionsAdapter extends PagingAdapter {
    public static final TransactionDiffCallback DIFF_CALLBACK = new TransactionDiffCallback();
    public final ClickHandler onItemClick;

    public TransactionsAdapter(ClickHandler clickHandler) {
        super(DIFF_CALLBACK);
        this.onItemClick = clickHandler;
    }

    @Override
    public final ItemViewHolder onCreateViewHolder(RecyclerView viewGroup, int i) {
        NullChecks.checkParameterIsNotNull("parent", viewGroup);
        // attachToRoot is false because RecyclerView attaches the row view itself.
        ViewDataBinding b = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_transaction, viewGroup, false);
        NullChecks.checkNotNullExpressionValue("inflate(\n            Lay\u2026, parent, false\n        )", b);
        return new TransactionViewHolder((TransactionItemBinding) b);
    }

    @Override
    public final void onBindViewHolder(ItemViewHolder viewHolder, int i) {
        TransactionViewHolder transactionViewHolder2 = (TransactionViewHolder) viewHolder;
        PagedListDiffer differ = this.differ;
        PagedListResult currentList = differ.currentList;
        Object a;
        // With no live list, items come from the snapshot; with neither, the list counts as empty
        // and every position is invalid.
        if (currentList == null) {
            PagedListResult snapshot = differ.snapshot;
            if (snapshot == null) {
                throw new IndexOutOfBoundsException("Item count is zero, getItem() call is invalid");
            }
            a = snapshot.get(i);
        } else {
            // Reports the accessed position before reading it; the snapshot path skips this.
            currentList.loadAround(i);
            a = differ.currentList.get(i);
        }
        NullChecks.checkNotNull(a);
        Transaction transaction = (Transaction) a;
        TransactionItemViewModel transactionItemViewModel = new TransactionItemViewModel();
        transactionItemViewModel.transaction = transaction;
        ClickHandler clickHandler = this.onItemClick;
        NullChecks.checkParameterIsNotNull("<set-?>", clickHandler);
        transactionItemViewModel.onClick = clickHandler;
        // Attach the item view model to the binding and schedule a rebind
        TransactionItemBindingImpl binding = (TransactionItemBindingImpl) transactionViewHolder2.binding;
        binding.viewModel = transactionItemViewModel;
        // Dirty flags are guarded by the binding's own lock. They are set after the view model is
        // assigned and before the rebind request, so the rebind sees the new item.
        synchronized (binding) {
            binding.dirtyFlags |= 1L;
        }
        binding.notifyPropertyChanged(3);
        binding.requestRebind();
        ImageView image = transactionViewHolder2.binding.image;
        String imageUrl = transaction.getImageUrl();
        // Image stays GONE (8) for a null or empty URL or while images are disabled, and is
        // VISIBLE (0) only when both conditions pass.
        int i2 = 8;
        if (!(imageUrl == null || imageUrl.length() == 0) && FeatureFlags.imageEnabled) {
            i2 = 0;
        }
        image.setVisibility(i2);
    }
}
