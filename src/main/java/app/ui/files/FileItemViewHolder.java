package app.ui.files;

import recycler.RecyclerViewHolder;

import app.binding.FileItemBindingBase;

public final class FileItemViewHolder extends RecyclerViewHolder
{
    public final FileItemBindingBase binding;

    public FileItemViewHolder(FileItemBindingBase binding)
    {
        // The binding's root becomes the holder's item view. The binding is kept so the row's
        // views can be reached later.
        super(binding.root);
        this.binding = binding;
    }
}
