package ui.branches;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function1;

import com.syrivik.qbonos.model.Branch;

import app.sheet.NullChecks;

/**
 * Contenedor de los datos y del callback proporcionados a la vista de una sucursal.
 */
public final class BranchViewModel extends ViewModel {
    public BranchViewModel() {
        // Default handler until the adapter replaces it with its own wrapper.
        onBranchSelected = BranchCallback.ON_SELECT;
    }

    /**
     * Throws if branch was never assigned; it must be set before the view reads it.
     */
    public final Branch getBranch() {
        if (branch == null) {
            NullChecks.throwUninitializedPropertyAccessException("branch");
            throw null;
        }
        return branch;
    }

    public Branch branch;

    public Function1 onBranchSelected;
}
