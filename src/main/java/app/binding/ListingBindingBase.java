/*
 * Holds the typed view references and the view model for the listing screen's data binding.
 * ListingBindingImpl pulls the views out of its bindings array and hands them to this constructor.
 * It then drives their visibility from the view model's listing status. Every view field is final
 * and set once in the constructor, while viewModel stays writable.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.transactions.ListingViewModel;

public abstract class ListingBindingBase extends androidx.databinding.ViewDataBinding {

    public final Button button;
    public final ConstraintLayout loadingLayout;
    public final ConstraintLayout firstLayout;
    public final ImageView image;
    public final ConstraintLayout secondLayout;
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;
    public final ConstraintLayout thirdLayout;
    /**
     * Null until ListingBindingImpl.setVariable(3, ...) assigns it; click handling and status
     * reads do nothing while it is null.
     */
    public ListingViewModel viewModel;

    /**
     * Arguments are positional and the four ConstraintLayout parameters share a type, so a swap
     * compiles but binds the wrong views. 3 is the slot count of ListingBindingImpl.onFieldChange.
     */
    public ListingBindingBase(View view, Button button, ConstraintLayout firstConstraint, ConstraintLayout secondConstraint, ConstraintLayout thirdConstraint, ImageView imageView, RecyclerView recyclerView, ConstraintLayout loadingConstraint, ProgressBar progressBar) {
        super((Object) null, view, 3);
        this.button = button;
        this.firstLayout = firstConstraint;
        this.secondLayout = secondConstraint;
        this.thirdLayout = thirdConstraint;
        this.image = imageView;
        this.recyclerView = recyclerView;
        this.loadingLayout = loadingConstraint;
        this.progressBar = progressBar;
    }
}
