/*
 * Binds the listing screen from a view model's Listing, which exposes LiveData for the initial
 * load status, the paged list and the current status. Each LiveData is observed in its own slot,
 * so a change sets a dirty bit and requests a rebind. executeBindings() turns those bits into
 * visibility for the items area, empty area, error area, loading area, root content and progress
 * bar. Two click sources come back through onClick(). With no view model every area stays hidden,
 * and dirtyFlags is only changed inside synchronized(this) blocks apart from its initial value.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.syrivik.bono_xunta.R;
import com.syrivik.qbonos.core.Listing;
import com.syrivik.qbonos.core.StateData;

import androidx.paging.PagedList;

import callback.ClickHandler;
import app.transactions.ListingViewModel;

import util.BindingAdapters;
import util.NavigationHelper;

/**
 * Dirty bits: 0x1 slot 0 (initial status), 0x2 slot 1 (paged list), 0x4 slot 2 (current status),
 * 0x10 first pass. Bits 0x20 to 0x400 come from executeBindings(): 0x100 and 0x400 when the initial
 * status is SUCCESS, 0x80 and 0x200 otherwise, then 0x40 or 0x20 from the FAILURE test.
 */
public final class ListingBindingImpl extends ListingBindingBase implements ClickHandler {

    // Views without binding expressions, mapped to their slot in the bindings array.
    public static final SparseIntArray viewIndexById = new SparseIntArray();

    /**
     * Created with source 1 and attached to the button, so onClick() answers it with
     * loadFirstPage().
     */
    public final callback.OnClickListener firstClickListener;
    /**
     * Starts as -1 so every bit reads dirty, but the constructor replaces it with 0x10 before the
     * first rebind is requested.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;
    /**
     * Created with source 2 and attached to the image, which makes onClick() navigate up.
     */
    public final callback.OnClickListener secondClickListener;

    static {
        // Slots 9 to 21 go to views that have ids but no expressions; slot 9, R.id.list, is also
        // the RecyclerView passed to the base class.
        viewIndexById.put(R.id.list, 9);
        viewIndexById.put(R.id.imageView8, 10);
        viewIndexById.put(R.id.image3, 11);
        viewIndexById.put(R.id.subtitle3, 12);
        viewIndexById.put(R.id.title3, 13);
        viewIndexById.put(R.id.title2, 14);
        viewIndexById.put(R.id.imageView11, 15);
        viewIndexById.put(R.id.image2, 16);
        viewIndexById.put(R.id.subtitle2, 17);
        viewIndexById.put(R.id.progressBar2, 18);
        viewIndexById.put(R.id.textView12, 19);
        viewIndexById.put(R.id.appBarLayout, 20);
        viewIndexById.put(R.id.textView, 21);
    }

    public ListingBindingImpl(View rootView) {
        // 22 is the bindings array size, one past the highest slot 21 above; mapBindings fills it
        // from the view tree before the private constructor casts the entries.
        this(rootView, mapBindings(null, rootView, 22, null, viewIndexById));
    }

    private ListingBindingImpl(View root, Object[] objects) {
        // The casts must match the slots: 2, 3 and 5 become firstLayout, secondLayout and
        // thirdLayout, 7 is loadingLayout, 4 the progress bar, 6 the button and 8 the image.
        super(root, (Button) objects[6],
                (ConstraintLayout) objects[2], (ConstraintLayout) objects[3], (ConstraintLayout) objects[5],
                (ImageView) objects[8],
                (RecyclerView) objects[9], (ConstraintLayout) objects[7], (ProgressBar) objects[4]);
        button.setTag(null);
        firstLayout.setTag(null);
        secondLayout.setTag(null);
        thirdLayout.setTag(null);
        image.setTag(null);
        loadingLayout.setTag(null);
        ((ConstraintLayout) objects[0]).setTag(null);
        rootLayout = (ConstraintLayout) objects[1];
        rootLayout.setTag(null);
        progressBar.setTag(null);
        // Only the root keeps a tag, pointing back at this binding under R.id.dataBinding; the
        // bound views above have theirs cleared.
        root.setTag(R.id.dataBinding, this);
        // The ids 1 and 2 are the source values that onClick() switches on.
        firstClickListener = new callback.OnClickListener(1, this);
        secondClickListener = new callback.OnClickListener(2, this);
        synchronized (this) {
            // 0x10 is in every mask: the first executeBindings() binds all; click listeners are set
            // only on passes carrying 0x10, and only this constructor sets it here.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final void onClick(View view, int source) {
        // Source 1 reloads the first page, source 2 navigates up, and any other source is ignored;
        // both branches need a view model even though navigation does not use it.
        if (source != 1) {
            if (source == 2) {
                ListingViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    NavigationHelper.findNavController(view).navigateUp();
                }
            }
        } else {
            ListingViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.loadFirstPage();
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Flags are read and cleared under the lock; a bit set later stays, so hasPendingBindings()
        // reports another pass is due.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Groups below run by mask: 0x1b (initial status, list, view model, first pass) for the
        // items and empty areas, 0x19 for the loading and failure tests, 0x1c for the current
        // status.
        ListingViewModel viewModel = this.viewModel;
        Listing listing = null;
        boolean isSuccess = false,
            showProgress = false, showItems = false;
        StateData.DataStatus initialStatus = null;
        boolean isLoading = false;
        androidx.lifecycle.LiveData data2 = null;
        boolean isFailure = false,
            isEmptyList = false;
        StateData.DataStatus currentStatus = null;
        if ((0x1FL & dirtyFlags) != 0) {
            if (viewModel != null) {
                listing = viewModel.getListing();
            }

            if ((0x1bL & dirtyFlags) != 0) {
                androidx.lifecycle.LiveData data = listing != null ? listing.getInitialStatus() : null;
                // Registering slot 0 on each such pass moves the observer to the LiveData of the
                // current listing, so a new view model's status is watched instead of the old
                // one's.
                updateLiveDataRegistration(0, data);
                if (data != null) {
                    initialStatus = (StateData.DataStatus) data.getValue();
                }
                if (initialStatus != null) {
                    // A null status, as before the first value arrives, leaves isSuccess false.
                    isSuccess = initialStatus.equals(StateData.DataStatus.SUCCESS);
                }
                // Extra bits record which branch the paged list bindings below depend on.
                if ((0x1bL & dirtyFlags) != 0) {
                    if (isSuccess) {
                        // Example: SUCCESS adds 0x500, so the paged list block below runs; any
                        // other status adds 0x280, which skips that block, and the list is neither
                        // read nor observed on that pass.
                        dirtyFlags |= 0x500L;
                    } else {
                        dirtyFlags |= 0x280L;
                    }
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    if (initialStatus != null) {
                        isLoading = initialStatus.equals(StateData.DataStatus.LOADING);
                        isFailure = initialStatus.equals(StateData.DataStatus.FAILURE);
                    }
                    if ((0x19L & dirtyFlags) != 0) {
                        if (isFailure) {
                            dirtyFlags |= 0x40L;
                        } else {
                            dirtyFlags |= 0x20L;
                        }
                    }
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                androidx.lifecycle.LiveData data = listing != null ? listing.getActualStatus() : null;
                // Slot 2 is observed apart from slot 0, so a change of 0x4 alone recomputes only
                // the progress bar and leaves every layout as it is.
                updateLiveDataRegistration(2, data);
                if (data != null) {
                    currentStatus = (StateData.DataStatus) data.getValue();
                }
                if (currentStatus != null) {
                    showProgress = currentStatus.equals(StateData.DataStatus.LOADING);
                }
            }
        }
        boolean isErrors = false;
        // 0x20 is set only when the FAILURE test failed; in the other branch isErrors is forced
        // true further down.
        if ((dirtyFlags & 0x20L) != 0) {
            if (initialStatus != null) {
                isErrors = initialStatus.equals(StateData.DataStatus.ERRORS);
            }
        }
        if ((0x500L & dirtyFlags) != 0) {
            if (listing != null) {
                data2 = listing.getPagedList();
            }
            updateLiveDataRegistration(1, data2);
            PagedList data3 = data2 != null
                    ? (PagedList) data2.getValue()
                    : null;
            // An absent list counts as size 0. Example: SUCCESS with 5 items gives showItems true
            // and isEmptyList false, while SUCCESS with 0 items gives the reverse.
            int size = data3 != null ? data3.size() : 0;
            if ((0x400L & dirtyFlags) != 0) {
                isEmptyList = size == 0;
            }
            if ((dirtyFlags & 0x100L) != 0) {
                showItems = size > 0;
            }
        }
        boolean showError = false;
        // dirtyFlags2 keeps the bits that can change the initial status tests; it gates showError
        // and the three status layouts below.
        long dirtyFlags2 = dirtyFlags & 0x19L;
        if (dirtyFlags2 != 0) {
            if (isFailure) {
                isErrors = true;
            }
            showError = isErrors;
        }
        if ((0x1bL & dirtyFlags) != 0) {
            // Both areas need SUCCESS: with LOADING and a list of 3 items, showItems is cleared
            // here and both the items and empty areas are hidden.
            showItems &= isSuccess;
            if (!isSuccess) {
                isEmptyList = false;
            }
        } else {
            isEmptyList = isSuccess = false;
        }
        if ((0x10L & dirtyFlags) != 0) {
            // Besides the first pass, only invalidateAll() brings 0x10 back, so it is the one
            // other way these listeners get attached again.
            button.setOnClickListener(firstClickListener);
            image.setOnClickListener(secondClickListener);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            BindingAdapters.setVisible(firstLayout, showItems);
            BindingAdapters.setVisible(secondLayout, isEmptyList);
        }
        // With any 0x19 bit: thirdLayout shows for an initial status of FAILURE or ERRORS,
        // loadingLayout for LOADING, rootLayout for SUCCESS.
        if (dirtyFlags2 != 0) {
            BindingAdapters.setVisible(thirdLayout, showError);
            BindingAdapters.setVisible(loadingLayout, isLoading);
            BindingAdapters.setVisible(rootLayout, isSuccess);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // Only the current status drives the spinner: LOADING shows it, any other or null
            // status hides it.
            BindingAdapters.setVisible(progressBar, showProgress);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings(), and again after any field
            // change, setVariable or invalidateAll until the next pass.
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localizedFieldId, Object variable, int variableId) {
        // Only variableId 0 marks a slot dirty; other ids return false and leave the flags
        // untouched. Slot 0 sets 0x1 via onInitialStatusChanged, slot 1 sets 0x2 via
        // onPagedListChanged, slot 2 sets 0x4.
        switch (localizedFieldId) {
            case 0:
                return onInitialStatusChanged(variableId);
            case 1:
                return onPagedListChanged(variableId);
            case 2:
                if (variableId == 0) {
                    synchronized (this) {
                        dirtyFlags = dirtyFlags | 0x4L;
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces every pending bit with 0x10 alone, which still forces a full recompute
            // because 0x10 is in every mask.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 0x8 is in masks 0x1f, 0x1b, 0x19 and 0x1c, so a new view model recomputes every
        // visibility group; it is not 0x10, so listeners stay as attached.
        if (variableId == 3) {
            this.viewModel = (ListingViewModel) variable;
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(3);
            requestRebind();
            return true;
        }
        return false;
    }

    /**
     * The 0x1 bit reaches the items, empty, error, loading and root layouts through 0x1b and 0x19,
     * but not the progress bar, whose mask is 0x1c.
     */
    public final boolean onInitialStatusChanged(int variableId) {
        if (variableId == 0) {
            synchronized (this) {
                dirtyFlags = dirtyFlags | 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x2 is in 0x1b but not 0x19, so a list change recomputes only the items and empty areas, and
     * does so only while the initial status is SUCCESS.
     */
    public final boolean onPagedListChanged(int variableId) {
        if (variableId == 0) {
            synchronized (this) {
                dirtyFlags = dirtyFlags | 0x2L;
            }
            return true;
        }
        return false;
    }
}
