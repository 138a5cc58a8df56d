package ui.branches;

import app.binding.TextBindingBase;

import u2.k1_2;

/**
 * Contenedor de la vista de una sucursal en la lista.
 */
public final class BranchViewHolder extends k1_2 {
    public BranchViewHolder(TextBindingBase binding) {
        // The item view is binding.d; the binding is kept so each bind can assign a view model.
        super(binding.d);
        this.binding = binding;
    }

    public final TextBindingBase binding;
}
