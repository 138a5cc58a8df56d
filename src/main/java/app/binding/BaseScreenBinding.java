/*
 * Declares the views of a transactions list screen with loading, empty, error and content layouts,
 * filter and refresh buttons, and totals and date-range texts, for a subclass that binds them. The
 * constructor stores each view passed in. The view model and poster are public and mutable, and
 * stay null until something assigns them. The superclass is given six local observable slots,
 * which a subclass can fill with updateLiveDataRegistration.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.transactions.TransactionsFilterViewModel;

import com.syrivik.qbonos.model.Poster;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class BaseScreenBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Not final and not set by the constructor, so it is null until assigned; code reading it has
     * to handle null.
     */
    public TransactionsFilterViewModel viewModel;
    /**
     * Like viewModel, it is null until assigned and can be replaced at any time.
     */
    public Poster poster;
    public final Button retryButton;
    public final ConstraintLayout listLayout;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout emptyLayout;
    public final ConstraintLayout errorLayout;
    public final FloatingActionButton refreshButton;
    public final FloatingActionButton filterButton;
    public final RecyclerView recyclerView;
    public final ConstraintLayout loadingLayout;
    public final CardView cardView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ProgressBar progressBar;
    public final TextView saleTotalsText;
    public final TextView addTotalsText;
    public final TextView dateRangeText;
    public final TextView allDatesText;
    public final TextView clearDatesText;
    public final TextView fullAmountTotalsText;
    public final TextView branchInfoText;

    /**
     * Parameters map one-to-one onto the final fields of the same name, so arguments passed in a
     * different order bind the wrong views.
     */
    public BaseScreenBinding(View view, Button retryButton, ConstraintLayout listLayout,
                             ConstraintLayout contentLayout, ConstraintLayout emptyLayout, ConstraintLayout errorLayout,
                             FloatingActionButton refreshButton, FloatingActionButton filterButton,
                             RecyclerView recyclerView, ConstraintLayout loadingLayout, CardView cardView,
                             TextView titleText, TextView subtitleText, ProgressBar progressBar, TextView saleTotalsText,
                             TextView addTotalsText, TextView dateRangeText, TextView allDatesText,
                             TextView clearDatesText, TextView fullAmountTotalsText, TextView branchInfoText) {
        // The 6 is the number of local observable slots that ViewDataBinding reserves for this
        // binding's subclasses.
        super((Object) null, view, 6);
        this.retryButton = retryButton;
        this.listLayout = listLayout;
        this.contentLayout = contentLayout;
        this.emptyLayout = emptyLayout;
        this.errorLayout = errorLayout;
        this.refreshButton = refreshButton;
        this.filterButton = filterButton;
        this.recyclerView = recyclerView;
        this.loadingLayout = loadingLayout;
        this.cardView = cardView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.progressBar = progressBar;
        this.saleTotalsText = saleTotalsText;
        this.addTotalsText = addTotalsText;
        this.dateRangeText = dateRangeText;
        this.allDatesText = allDatesText;
        this.clearDatesText = clearDatesText;
        this.fullAmountTotalsText = fullAmountTotalsText;
        this.branchInfoText = branchInfoText;
    }
}
