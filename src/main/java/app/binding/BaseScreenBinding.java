package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.transactions.TransactionsFilterViewModel;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Holds the views of a screen bound to a TransactionsFilterViewModel. viewModel is not final and
 * stays null until assigned. Every view field is final and set once in the constructor.
 */
public abstract class BaseScreenBinding extends androidx.databinding.i_2 {
    public TransactionsFilterViewModel viewModel;
    public final Button actionButton;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout footerLayout;
    public final ConstraintLayout bottomLayout;
    public final ConstraintLayout topLayout;
    public final FloatingActionButton primaryFab;
    public final FloatingActionButton secondaryFab;
    public final RecyclerView recyclerView;
    public final ConstraintLayout sideLayout;
    public final CardView cardView;
    public final TextView amountText;
    public final TextView codeText;
    public final ProgressBar progressBar;
    public final TextView dateText;
    public final TextView descriptionText;
    public final TextView expiryText;
    public final TextView referenceText;
    public final TextView statusText;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * Each argument is stored in the field of the same name, in parameter order, without null
     * checks. A caller that swaps two arguments of the same type, such as two TextViews, compiles
     * but binds the wrong view.
     */
    public BaseScreenBinding(View view, Button actionButton, ConstraintLayout contentLayout,
                             ConstraintLayout footerLayout, ConstraintLayout bottomLayout, ConstraintLayout topLayout,
                             FloatingActionButton primaryFab, FloatingActionButton secondaryFab,
                             RecyclerView recyclerView, ConstraintLayout sideLayout, CardView cardView,
                             TextView amountText, TextView codeText, ProgressBar progressBar, TextView dateText,
                             TextView descriptionText, TextView expiryText, TextView referenceText,
                             TextView statusText, TextView subtitleText, TextView titleText) {
        super(6, view, null);
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.bottomLayout = bottomLayout;
        this.topLayout = topLayout;
        this.primaryFab = primaryFab;
        this.secondaryFab = secondaryFab;
        this.recyclerView = recyclerView;
        this.sideLayout = sideLayout;
        this.cardView = cardView;
        this.amountText = amountText;
        this.codeText = codeText;
        this.progressBar = progressBar;
        this.dateText = dateText;
        this.descriptionText = descriptionText;
        this.expiryText = expiryText;
        this.referenceText = referenceText;
        this.statusText = statusText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }
}
