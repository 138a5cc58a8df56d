package ui.branches;

import app.binding.TextBindingBase;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Contenedor de la vista de una sucursal en la lista.
 */
public final class BranchViewHolder extends RecyclerView.ViewHolder {
    public BranchViewHolder(TextBindingBase binding) {
        // The item view is binding.getRoot(); the binding is kept so each bind can assign a view model.
        super(binding.getRoot());
        this.binding = binding;
    }

    public final TextBindingBase binding;
}
