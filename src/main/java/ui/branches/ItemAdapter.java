package ui.branches;

import android.view.LayoutInflater;

import androidx.databinding.c_2;
import androidx.databinding.i_2;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.FileItemBinding;
import app.binding.FileItemBindingBase;
import bindings.TextBinding;
import app.binding.TextBindingBase;
import callbacks.ClickHandler;
import click.ClickWrapper;
import app.ui.files.FileClickAction;
import app.ui.files.FileItemViewHolder;
import play.services.api.LoginHandler;
import app.sheet.NullChecks;

import com.syrivik.bono_xunta.R;
import com.syrivik.qbonos.model.Branch;
import com.syrivik.qbonos.model.File;

import java.util.List;

import sa.n_2;

import u2.k1_2;
import u2.m0_2;

/**
 * The list type depends on viewType: 0 shows branches, anything else shows files.
 */
public final class ItemAdapter extends m0_2 {
    public final int viewType;

    public ItemAdapter(int viewType) {
        this.viewType = viewType;
        // Here only 1 selects the file click action; any other value gets
        // BranchCallback.ON_DEFAULT.
        switch (viewType) {
            case 1:
                // Both cases start with n_2.S; the list is replaced by assigning items directly.
                items = n_2.S;
                onItemClick = FileClickAction.ONE;
                break;
            default:
                items = n_2.S;
                onItemClick = BranchCallback.ON_DEFAULT;
        }
    }

    public List items;
    public ClickHandler onItemClick;

    @Override
    public final k1_2 e(RecyclerView viewGroup, int i) {
        // Only 0 inflates item_branch; any other value inflates item_file.
        switch (viewType) {
            case 0: {
                NullChecks.checkNotNullParameter("parent", viewGroup);
                LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
                int bindingId = TextBindingBase.bindingId;

                // attachToRoot is false because RecyclerView adds the item view itself.
                TextBindingBase binding = (TextBindingBase) c_2.b(inflater, R.layout.item_branch,
                        viewGroup, false);
                NullChecks.checkNotNullExpressionValue("inflate(\n            Lay\u2026, parent, false\n        )", binding);
                return new BranchViewHolder((TextBindingBase) binding);
            }
            default: {
                NullChecks.checkNotNullParameter("viewGroup", viewGroup);
                i_2 binding = c_2.b(LayoutInflater.from(viewGroup.getContext()), R.layout.item_file, viewGroup, false);
                NullChecks.checkNotNullExpressionValue("inflate(\n            Lay\u2026iewGroup, false\n        )", binding);
                FileItemBindingBase itemBinding = (FileItemBindingBase) binding;
                return new FileItemViewHolder(itemBinding);
            }
        }
    }

    @Override
    public final void d(k1_2 viewHolder, int i) {
        switch (viewType) {
            case 0: {
                BranchViewHolder branchHolder = (BranchViewHolder) viewHolder;
                // Assumes items holds Branch objects when viewType is 0; other element types throw
                // ClassCastException.
                Branch branch = (Branch) items.get(i);
                BranchViewModel viewModel = new BranchViewModel();
                NullChecks.checkNotNullParameter("<set-?>", branch);
                viewModel.branch = branch;
                viewModel.onBranchSelected = new ClickWrapper(this, 5);

                TextBinding binding = (TextBinding) branchHolder.binding;
                binding.viewModel = viewModel;
                // The dirty flag is set under the binding's own lock before c(3) and j() are
                // called.
                synchronized(binding) {
                    binding.dirtyFlags |= 1L;
                }
                binding.c(3);
                binding.j();
                return;
            }
            default: {
                FileItemViewHolder fileHolder = (FileItemViewHolder) viewHolder;
                File file = (File) items.get(i);

                LoginHandler viewModel = new LoginHandler(21);
                NullChecks.checkNotNullParameter("<set-?>", file);
                viewModel.file = file;
                viewModel.onClick = new ClickWrapper(this, 6);

                FileItemBinding fileBinding = (FileItemBinding) fileHolder.binding;
                fileBinding.viewModel = viewModel;
                synchronized(fileBinding) {
                    fileBinding.dirtyFlags |= 1L;
                }
                fileBinding.c(3);
                fileBinding.j();
                return;
            }
        }
    }

    @Override
    public final int a() {
        switch (viewType) {
            // Both types report the size of items.
            case  0: return items.size();
            default: return items.size();
        }
    }
}
