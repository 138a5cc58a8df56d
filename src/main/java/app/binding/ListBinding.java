/*
 * Abstract base for the file list screen. It holds the error, empty-state, progress, list and
 * action views as final fields, plus the FilesViewModel that subclasses read when binding and
 * handling clicks.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.syrivik.qbonos.core.view.ConnectionErrorView;
import com.syrivik.qbonos.core.view.EmptyDataView;

import app.ui.files.FilesViewModel;

public abstract class ListBinding extends androidx.databinding.ViewDataBinding {
    public final ConnectionErrorView connectionErrorView;

    public final CoordinatorLayout coordinatorLayout;

    public final EmptyDataView emptyDataView;

    public final ExtendedFloatingActionButton actionButton;

    /**
     * ListScreenBinding finds this view by id instead of by tag and does not clear a tag on it.
     */
    public final RecyclerView list;

    public final ProgressBar progressBar;

    /**
     * Not final, so it can be set after construction. onClick and executeBindings read it each call.
     */
    public FilesViewModel viewModel;

    public ListBinding(View view, ConnectionErrorView connectionErrorView, CoordinatorLayout coordinatorLayout, EmptyDataView emptyDataView, ExtendedFloatingActionButton actionButton, RecyclerView list, ProgressBar progressBar) {
        // Reserves one observable slot, which ListScreenBinding uses for the merchant LiveData.
        super(null, view, 1);
        this.connectionErrorView = connectionErrorView;
        this.coordinatorLayout = coordinatorLayout;
        this.emptyDataView = emptyDataView;
        this.actionButton = actionButton;
        this.list = list;
        this.progressBar = progressBar;
    }
}
