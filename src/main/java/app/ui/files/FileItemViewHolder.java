/*
 * RecyclerView holder for a file row that keeps its binding, so the adapter can fill the row's
 * views; the binding's root becomes the item view.
 */
package app.ui.files;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.FileItemBindingBase;

public final class FileItemViewHolder extends RecyclerView.ViewHolder
{
    public final FileItemBindingBase binding;

    public FileItemViewHolder(FileItemBindingBase binding)
    {
        super(binding.getRoot());
        this.binding = binding;
    }
}
