/*
 * RecyclerView adapter that shows either branch rows or file rows, fixed by the viewType given to
 * the constructor. Each of onCreateViewHolder, onBindViewHolder and getItemCount switches on that
 * field: 0 inflates item_branch into a BranchViewHolder and binds a new BranchViewModel per row,
 * and any other value inflates item_file into a FileItemViewHolder bound to a LoginHandler.
 * Callers replace the public items list directly and must then notify the adapter; elements are
 * cast to Branch or File to match the view type.
 */
package ui.branches;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.FileItemBinding;
import app.binding.FileItemBindingBase;
import app.binding.BranchItemBinding;
import app.binding.TextBindingBase;
import kotlin.jvm.functions.Function1;
import click.ClickWrapper;
import app.ui.files.FileClickAction;
import app.ui.files.FileItemViewHolder;
import play.services.api.LoginHandler;
import app.sheet.NullChecks;

import com.syrivik.bono_xunta.R;
import com.syrivik.qbonos.model.Branch;
import com.syrivik.qbonos.model.File;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set once here; the switches in the other methods treat 0 as branch rows and every other
     * value as file rows.
     */
    public final int viewType;

    public ItemAdapter(int viewType) {
        this.viewType = viewType;
        // This switch singles out 1 and sends everything else to default, while the other methods
        // single out 0, so an adapter built with 0 gets BranchCallback.ON_DEFAULT.
        switch (viewType) {
            case 1:
                // Both cases start with an empty list; the list is replaced by assigning items directly.
                items = CollectionsKt.emptyList();
                onItemClick = FileClickAction.ONE;
                break;
            default:
                items = CollectionsKt.emptyList();
                onItemClick = BranchCallback.ON_DEFAULT;
        }
    }

    /**
     * Raw list: onBindViewHolder casts each element by viewType, so a File in a branch adapter, or
     * the reverse, throws ClassCastException at bind time rather than at assignment.
     */
    public List items;
    public Function1 onItemClick;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (viewType) {
            case 0: {
                NullChecks.checkNotNullParameter("parent", viewGroup);
                LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());

                // attachToRoot is false because RecyclerView attaches the item view itself.
                TextBindingBase binding = DataBindingUtil.inflate(inflater, R.layout.item_branch,
                        viewGroup, false);
                NullChecks.checkNotNullExpressionValue("inflate(\n            Lay\u2026, parent, false\n        )", binding);
                return new BranchViewHolder((TextBindingBase) binding);
            }
            default: {
                NullChecks.checkNotNullParameter("viewGroup", viewGroup);
                ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_file, viewGroup, false);
                NullChecks.checkNotNullExpressionValue("inflate(\n            Lay\u2026iewGroup, false\n        )", binding);
                FileItemBindingBase itemBinding = (FileItemBindingBase) binding;
                return new FileItemViewHolder(itemBinding);
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        switch (viewType) {
            case 0: {
                BranchViewHolder branchHolder = (BranchViewHolder) viewHolder;
                // Position i must lie below items.size(), which holds as long as items is replaced
                // only together with a notify call.
                Branch branch = (Branch) items.get(i);
                // A fresh view model on every bind, so a recycled holder never keeps the previous
                // row's branch or click wrapper.
                BranchViewModel viewModel = new BranchViewModel();
                NullChecks.checkNotNullParameter("<set-?>", branch);
                viewModel.branch = branch;
                viewModel.onBranchSelected = new ClickWrapper(this, 5);

                BranchItemBinding binding = (BranchItemBinding) branchHolder.binding;
                // Sets the dirty flag under the binding's own lock, notifies BR.viewModel and
                // requests a rebind.
                binding.setViewModel(viewModel);
                return;
            }
            default: {
                // Any viewType other than 0 lands here, matching the FileItemViewHolder created in
                // onCreateViewHolder.
                FileItemViewHolder fileHolder = (FileItemViewHolder) viewHolder;
                File file = (File) items.get(i);

                LoginHandler viewModel = new LoginHandler(21);
                NullChecks.checkNotNullParameter("<set-?>", file);
                viewModel.file = file;
                viewModel.callee = new ClickWrapper(this, 6);

                FileItemBinding fileBinding = (FileItemBinding) fileHolder.binding;
                fileBinding.setVariable(3, viewModel);
                return;
            }
        }
    }

    @Override
    public final int getItemCount() {
        switch (viewType) {
            // Both view types count the same list, so the count always equals the size of items.
            case  0: return items.size();
            default: return items.size();
        }
    }
}
