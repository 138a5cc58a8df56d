/*
 * Abstract base holding a connection error view, a RecyclerView and a progress bar as final
 * fields. It also holds a SessionViewModel for subclasses and reserves one observable slot through
 * the superclass constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.syrivik.qbonos.core.view.ConnectionErrorView;

import ui.branches.SessionViewModel;

public abstract class RecyclerBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_VALUE;

    public final ConnectionErrorView connectionErrorView;

    public final RecyclerView recyclerView;

    public final ProgressBar progressBar;

    public SessionViewModel viewModel;

    static {
        // Set to 0 once, when the class loads.
        DEFAULT_VALUE = 0;
    }

    public RecyclerBinding(View view, ConnectionErrorView connectionErrorView, RecyclerView recyclerView, ProgressBar progressBar) {
        super(null, view, 1);
        this.connectionErrorView = connectionErrorView;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
    }
}
