/*
 * Binds a transactions listing screen to a TransactionsFilterViewModel. Six LiveData sources
 * (start date, end date, totals, initial status, paged list and actual status) and the view model
 * itself each set a bit in dirtyFlags through onFieldChange or setVariable. requestRebind later
 * runs executeBindings, which takes and clears those bits and refreshes only the views whose
 * inputs changed. While it computes, executeBindings adds derived bits to its local copy so later
 * steps know which side of a condition was taken. Clicks come back through onClick with the id
 * given to each callback.OnClickListener, and each click calls into the view model.
 */
package app.binding;

import android.text.Html;
import android.text.Spanned;
import android.text.format.DateUtils;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.syrivik.bono_xunta.R;
import com.syrivik.qbonos.core.Listing;
import com.syrivik.qbonos.core.StateData;
import com.syrivik.qbonos.model.Branch;
import com.syrivik.qbonos.model.TransactionTotals;

import java.text.ParsePosition;
import java.util.Date;
import java.util.Formatter;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.paging.PagedList;
import callback.ClickHandler;
import com.google.gson.internal.bind.util.ISO8601Utils;
import app.transactions.TransactionsFilterViewModel;
import util.BindingAdapters;

/**
 * Binding for the transactions listing screen: totals, date range filter,
 * selected branch and the loading, empty, error and list states.
 */
public final class ListingBinding extends BaseScreenBinding implements ClickHandler {

    /**
     * Maps layout ids that carry no binding tag to slots 17 to 35 of the array built by
     * mapBindings; slots 0 to 16 come from tagged views.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.poster, 17);
        sViewsWithIds.put(R.id.poster_title, 18);
        sViewsWithIds.put(R.id.poster_description, 19);
        sViewsWithIds.put(R.id.cardView, 20);
        sViewsWithIds.put(R.id.constraintLayout, 21);
        sViewsWithIds.put(R.id.textView27, 22);
        sViewsWithIds.put(R.id.textView28, 23);
        sViewsWithIds.put(R.id.textView38, 24);
        sViewsWithIds.put(R.id.list, 25);
        sViewsWithIds.put(R.id.imageView8, 26);
        sViewsWithIds.put(R.id.image3, 27);
        sViewsWithIds.put(R.id.subtitle3, 28);
        sViewsWithIds.put(R.id.title3, 29);
        sViewsWithIds.put(R.id.title2, 30);
        sViewsWithIds.put(R.id.imageView11, 31);
        sViewsWithIds.put(R.id.image2, 32);
        sViewsWithIds.put(R.id.subtitle2, 33);
        sViewsWithIds.put(R.id.progressBar2, 34);
        sViewsWithIds.put(R.id.textView12, 35);
    }

    /**
     * Pending-change bits read by executeBindings: the low six mirror the onFieldChange slots (0x1
     * for slot 0 up to 0x20 for slot 5), 0x40 is the view model and 0x80 a full rebind. Higher
     * bits only ever appear in executeBindings' local copy. Guarded by this.
     */
    public long dirtyFlags = -1L;
    public final callback.OnClickListener firstClickListener;
    public final callback.OnClickListener secondClickListener;
    public final callback.OnClickListener thirdClickListener;
    public final callback.OnClickListener fourthClickListener;

    public ListingBinding(View root) {
        // 36 is the slot count given to mapBindings, covering indices 0 through 35 used by the
        // constructor and by sViewsWithIds.
        this(root, mapBindings(null, root, 36, null, sViewsWithIds));
    }

    private ListingBinding(View root, Object[] bindings) {
        // Casts each mapped slot to the view type the base class expects; slots 17, 18, 19 and 25
        // are the id-only views from sViewsWithIds, and the rest are tagged views.
        super(root,
                (android.widget.Button)bindings[15],
                (androidx.constraintlayout.widget.ConstraintLayout)bindings[10],
                (androidx.constraintlayout.widget.ConstraintLayout)bindings[1],
                (androidx.constraintlayout.widget.ConstraintLayout)bindings[12],
                (androidx.constraintlayout.widget.ConstraintLayout)bindings[14],
                (com.google.android.material.floatingactionbutton.FloatingActionButton)bindings[11],
                (com.google.android.material.floatingactionbutton.FloatingActionButton)bindings[2],
                (androidx.recyclerview.widget.RecyclerView)bindings[25],
                (androidx.constraintlayout.widget.ConstraintLayout)bindings[16],
                (androidx.cardview.widget.CardView)bindings[17],
                (android.widget.TextView)bindings[19],
                (android.widget.TextView)bindings[18],
                (android.widget.ProgressBar)bindings[13],
                (android.widget.TextView)bindings[3],
                (android.widget.TextView)bindings[4],
                (android.widget.TextView)bindings[5],
                (android.widget.TextView)bindings[6],
                (android.widget.TextView)bindings[7],
                (android.widget.TextView)bindings[8],
                (android.widget.TextView)bindings[9]
        );
        // Each tagged view has its layout tag cleared once mapped, and the root gets this binding
        // under R.id.dataBinding so the binding can be found from the view.
        this.retryButton.setTag(null);
        this.listLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.emptyLayout.setTag(null);
        this.errorLayout.setTag(null);
        this.refreshButton.setTag(null);
        this.filterButton.setTag(null);
        this.loadingLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.progressBar.setTag(null);
        this.saleTotalsText.setTag(null);
        this.addTotalsText.setTag(null);
        this.dateRangeText.setTag(null);
        this.allDatesText.setTag(null);
        this.clearDatesText.setTag(null);
        this.fullAmountTotalsText.setTag(null);
        this.branchInfoText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The listener built with 4 goes on retryButton, 2 on clearDatesText, 1 on filterButton
        // and 3 on refreshButton, matching the cases in onClick.
        firstClickListener = new callback.OnClickListener(4, this);
        secondClickListener = new callback.OnClickListener(2, this);
        thirdClickListener = new callback.OnClickListener(1, this);
        fourthClickListener = new callback.OnClickListener(3, this);
        // Each executeBindings() mask has 0x80, so this first pass fills the whole screen, not
        // only the listeners.
        synchronized (this) {
            // 0x80 also binds the click listeners on the first pass
            dirtyFlags = 128L;
        }
        // Schedules executeBindings instead of running it inside the constructor.
        requestRebind();
    }

    @Override
    public final void onClick(View view, int sourceId) {
        // Each case does nothing when no view model is set yet, so clicks before setVariable are
        // dropped.
        switch (sourceId) {
            case 1: {
                TransactionsFilterViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.showFilters.call();
                }
                break;
            }
            case 2: {
                // clears the date filter and reloads
                TransactionsFilterViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.startDate.setValue(null);
                    viewModel.endDate.setValue(null);
                    viewModel.buildListing();
                }
                break;
            }
            // Retry (4) and refresh (3) both rebuild the listing with the current date filter
            // unchanged.
            case 3:
            case 4: {
                TransactionsFilterViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.buildListing();
                }
                break;
            }
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs the pending bits, since 0x80 alone already selects every
            // section of executeBindings.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only variable id 3, the view model, is accepted; any other id returns false. Setting it
        // marks 0x40, which feeds every section except the click listeners.
        if (variableId == 3) {
            this.viewModel = (TransactionsFilterViewModel) variable;
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            notifyPropertyChanged(3);
            requestRebind();
            return true;
        }
        return false;
    }

    /**
     * Each handler below marks its source's bit only for fieldId 0 and returns whether it did;
     * onFieldChange hands that result back to the data binding runtime.
     */
    private boolean onStartDateChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onEndDateChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onIncludedChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onInitialStatusChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onPagedListChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0
        // start date, 1 totals, 2 initial status, 3 end date, 4 paged list, 5 actual status. An
        // unknown slot returns false.
        switch (localFieldId) {
            case 0:
                return onStartDateChanged(fieldId);
            case 1:
                return onIncludedChanged(fieldId);
            case 2:
                return onInitialStatusChanged(fieldId);
            case 3:
                return onEndDateChanged(fieldId);
            case 4:
                return onPagedListChanged(fieldId);
            case 5:
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags |= 0x20L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Takes and clears the pending bits under the lock, so a change that arrives during
        // binding sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TransactionsFilterViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData initialStatus = null;
        Listing listing;
        StateData.DataStatus initialStatusValue;
        boolean isSuccess;
        boolean isActualLoading;
        boolean isFailure;
        String startDate;
        int hasStartDate;
        int fullAmountTotals;
        int addTotals;
        int saleTotals;
        int noStartDate;
        boolean isLoading;
        Spanned branchDescription;
        boolean hasBranch;
        String endDate;
        // If none of the eight base bits is set, every value keeps its default and no view is
        // touched below, because each view write is guarded by one of those bits.
        if ((0xffL & dirtyFlags) != 0L) {
            // The branch text depends only on the view model, so it is rebuilt for 0x40 or 0x80.
            // With a view model but no selected branch, the text is an empty Spanned and hasBranch
            // is false; with no view model, the text is null.
            if ((dirtyFlags & 0xc0L) != 0L) {
                Branch branch;
                if (viewModel != null) {
                    Branch selectedBranch = viewModel.selectedBranch;
                    if (selectedBranch != null) {
                        branchDescription = Html.fromHtml("<b>" + selectedBranch.getTradename() + "</b> - "
                                + selectedBranch.getLine1() + ", " + selectedBranch.getCity() + " "
                                + selectedBranch.getPostalCode() + " " + selectedBranch.getCouncil());
                    } else {
                        branchDescription = Html.fromHtml("");
                    }
                    branch = viewModel.selectedBranch;
                } else {
                    branchDescription = null;
                    branch = null;
                }
                if (branch != null) {
                    hasBranch = true;
                } else {
                    hasBranch = false;
                }
            } else {
                branchDescription = null;
                hasBranch = false;
            }
            // 0xf6 collects every bit that needs viewModel.listing (totals, initial status, paged
            // list, actual status, view model and full rebind); the date bits 0x1 and 0x8 are left
            // out.
            if ((0xf6L & dirtyFlags) != 0L) {
                if (viewModel != null) {
                    listing = viewModel.listing;
                } else {
                    listing = null;
                }
                if ((dirtyFlags & 0xc2L) != 0L) {
                    androidx.lifecycle.LiveData included;
                    if (listing != null) {
                        included = listing.getIncluded();
                    } else {
                        included = null;
                    }
                    // Re-registering slot 1 on each pass makes the binding observe whichever
                    // LiveData the current listing returns; a null source leaves the slot with
                    // nothing observed.
                    updateLiveDataRegistration(1, included);
                    TransactionTotals totals;
                    if (included != null) {
                        totals = (TransactionTotals) included.getValue();
                    } else {
                        totals = null;
                    }
                    // Missing totals show as 0 in all three fields rather than keeping the old
                    // numbers.
                    if (totals != null) {
                        addTotals = totals.getAddTotals();
                        fullAmountTotals = totals.getFullAmountTotals();
                        saleTotals = totals.getSaleTotals();
                    } else {
                        saleTotals = 0;
                        addTotals = 0;
                        fullAmountTotals = 0;
                    }
                } else {
                    saleTotals = 0;
                    addTotals = 0;
                    fullAmountTotals = 0;
                }
                // 0xd4 adds the paged-list bit to the status bits, because the list and empty
                // layouts depend on both the status and the list size.
                long initialStatusFlags = dirtyFlags & 0xd4L;
                if (initialStatusFlags != 0L) {
                    if (listing != null) {
                        initialStatus = listing.getInitialStatus();
                    }
                    updateLiveDataRegistration(2, initialStatus);
                    if (initialStatus != null) {
                        initialStatusValue = (StateData.DataStatus) initialStatus.getValue();
                    } else {
                        initialStatusValue = null;
                    }
                    if (initialStatusValue != null) {
                        isSuccess = initialStatusValue.equals(StateData.DataStatus.SUCCESS);
                    } else {
                        isSuccess = false;
                    }
                    // Records the SUCCESS outcome in the local copy: 0x8800 when it succeeded,
                    // otherwise 0x4400, so the paged list is read only on success. For example,
                    // status LOADING gives 0x4400, the later 0x8800 test fails, and isEmptyList
                    // and hasItems stay false.
                    if (initialStatusFlags != 0L) {
                        if (isSuccess) {
                            dirtyFlags |= 0x8800L;
                        } else {
                            dirtyFlags |= 0x4400L;
                        }
                    }
                    // Same pattern for failure: 0x200 when the status is FAILURE, otherwise 0x100,
                    // which later allows the ERRORS check.
                    long statusFlags = dirtyFlags & 0xc4L;
                    if (statusFlags != 0L) {
                        if (initialStatusValue != null) {
                            isLoading = initialStatusValue.equals(StateData.DataStatus.LOADING);
                            isFailure = initialStatusValue.equals(StateData.DataStatus.FAILURE);
                        } else {
                            isLoading = false;
                            isFailure = false;
                        }
                        if (statusFlags != 0L) {
                            if (isFailure) {
                                dirtyFlags |= 0x200L;
                            } else {
                                dirtyFlags |= 0x100L;
                            }
                        }
                    } else {
                        isLoading = false;
                        isFailure = false;
                    }
                } else {
                    isLoading = false;
                    isFailure = false;
                    initialStatusValue = null;
                    isSuccess = false;
                }
                // The actual status drives only the progress bar, separately from the layouts that
                // follow the initial status.
                if ((dirtyFlags & 0xe0L) != 0L) {
                    androidx.lifecycle.LiveData actualStatus;
                    if (listing != null) {
                        actualStatus = listing.getActualStatus();
                    } else {
                        actualStatus = null;
                    }
                    updateLiveDataRegistration(5, actualStatus);
                    StateData.DataStatus actualStatusValue;
                    if (actualStatus != null) {
                        actualStatusValue = (StateData.DataStatus) actualStatus.getValue();
                    } else {
                        actualStatusValue = null;
                    }
                    if (actualStatusValue != null) {
                        isActualLoading = actualStatusValue.equals(StateData.DataStatus.LOADING);
                    } else {
                        isActualLoading = false;
                    }
                } else {
                    isActualLoading = false;
                }
            } else {
                isLoading = false;
                isFailure = false;
                initialStatusValue = null;
                isSuccess = false;
                listing = null;
                saleTotals = 0;
                addTotals = 0;
                fullAmountTotals = 0;
                isActualLoading = false;
            }
            // 0xc9 is view model, full rebind, start date and end date; both date sources are
            // re-registered together.
            long dateFlags = dirtyFlags & 0xc9L;
            if (dateFlags != 0L) {
                androidx.lifecycle.LiveData startDateData;
                androidx.lifecycle.LiveData endDateData;
                if (viewModel != null) {
                    startDateData = viewModel.startDate;
                    endDateData = viewModel.endDate;
                } else {
                    endDateData = null;
                    startDateData = null;
                }
                updateLiveDataRegistration(0, startDateData);
                updateLiveDataRegistration(3, endDateData);
                if (startDateData != null) {
                    startDate = (String) startDateData.getValue();
                } else {
                    startDate = null;
                }
                if (endDateData != null) {
                    endDate = (String) endDateData.getValue();
                } else {
                    endDate = null;
                }
                if (startDate == null) {
                    noStartDate = 1;
                } else {
                    noStartDate = 0;
                }
                if (startDate != null) {
                    hasStartDate = 1;
                } else {
                    hasStartDate = 0;
                }
                // Local bits 0x2000/0x1000 record whether the start date is missing, and
                // 0x20000/0x10000 whether it is present; the end date is only examined later under
                // those bits.
                if (dateFlags != 0L) {
                    if (noStartDate != 0) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                if ((dirtyFlags & 0xc9L) != 0L) {
                    if (hasStartDate != 0) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
            } else {
                endDate = null;
                startDate = null;
                hasStartDate = 0;
                noStartDate = 0;
            }
        } else {
            endDate = null;
            startDate = null;
            isLoading = false;
            branchDescription = null;
            initialStatusValue = null;
            isSuccess = false;
            hasBranch = false;
            listing = null;
            noStartDate = 0;
            saleTotals = 0;
            addTotals = 0;
            isActualLoading = false;
            fullAmountTotals = 0;
            isFailure = false;
            hasStartDate = 0;
        }
        // noEndDate is tested only when the start date is also missing, and hasEndDate only when
        // the start date is present, so each visibility needs both dates to agree. For example, a
        // start date with a null end date gives hasEndDate false, so showDateRange and
        // showAllDates are both false and the range text shows "-".
        boolean noEndDate = (dirtyFlags & 0x2000L) != 0L && endDate == null;
        boolean isErrors;
        // ERRORS is checked only when the status was not FAILURE (bit 0x100); either status turns
        // on the error layout.
        if ((dirtyFlags & 0x100L) != 0L && initialStatusValue != null) {
            isErrors = initialStatusValue.equals(StateData.DataStatus.ERRORS);
        } else {
            isErrors = false;
        }
        boolean hasEndDate;
        if ((dirtyFlags & 0x20000L) != 0L && endDate != null) {
            hasEndDate = true;
        } else {
            hasEndDate = false;
        }
        boolean isEmptyList;
        boolean hasItems;
        // Reached only after a SUCCESS status, and slot 4 is re-registered only then. The size
        // decides between the empty layout (0 items) and the list (at least one). For example,
        // SUCCESS with 3 items sets hasItems, so showList is true and showEmpty is false.
        if ((dirtyFlags & 0x8800L) != 0L) {
            androidx.lifecycle.LiveData pagedList;
            if (listing != null) {
                pagedList = listing.getPagedList();
            } else {
                pagedList = null;
            }
            updateLiveDataRegistration(4, pagedList);
            PagedList pagedListValue;
            if (pagedList != null) {
                pagedListValue = (PagedList) pagedList.getValue();
            } else {
                pagedListValue = null;
            }
            int size;
            if (pagedListValue != null) {
                size = pagedListValue.size();
            } else {
                size = 0;
            }
            isEmptyList = (dirtyFlags & 0x8000L) != 0L && size == 0;
            if ((dirtyFlags & 0x800L) != 0L && size > 0) {
                hasItems = true;
            } else {
                hasItems = false;
            }
        } else {
            hasItems = false;
            isEmptyList = false;
        }
        long statusFlags = dirtyFlags & 0xc4L;
        boolean showError;
        if (statusFlags != 0L) {
            showError = isFailure ? true : isErrors;
        } else {
            showError = false;
        }
        long initialStatusFlags = dirtyFlags & 0xd4L;
        boolean showEmpty;
        boolean showList;
        if (initialStatusFlags != 0L) {
            showEmpty = !isSuccess ? false : isEmptyList;
            showList = !isSuccess ? false : hasItems;
        } else {
            showEmpty = false;
            showList = false;
        }
        long dateFlags = dirtyFlags & 0xc9L;
        boolean showDateRange;
        boolean showAllDates;
        if (dateFlags != 0L) {
            showDateRange = hasStartDate == 0 ? false : hasEndDate;
            showAllDates = noStartDate == 0 ? false : noEndDate;
        } else {
            showAllDates = false;
            showDateRange = false;
        }
        if ((dirtyFlags & 0x80L) != 0L) {
            this.retryButton.setOnClickListener(firstClickListener);
            this.refreshButton.setOnClickListener(fourthClickListener);
            this.filterButton.setOnClickListener(thirdClickListener);
            this.clearDatesText.setOnClickListener(secondClickListener);
        }
        if (initialStatusFlags != 0L) {
            BindingAdapters.setVisible(this.listLayout, showList);
            BindingAdapters.setVisible(this.emptyLayout, showEmpty);
        }
        if (statusFlags != 0L) {
            // contentLayout follows SUCCESS directly, while loadingLayout and errorLayout follow
            // LOADING and FAILURE or ERRORS. A null status hides all three, and the list and empty
            // layouts as well.
            BindingAdapters.setVisible(this.contentLayout, isSuccess);
            BindingAdapters.setVisible(this.errorLayout, showError);
            BindingAdapters.setVisible(this.loadingLayout, isLoading);
        }
        if ((0xe0L & dirtyFlags) != 0L) {
            BindingAdapters.setVisible(this.progressBar, isActualLoading);
        }
        if ((dirtyFlags & 0xc2L) != 0L) {
            BindingAdapters.setNumber(this.saleTotalsText, saleTotals);
            BindingAdapters.setNumber(this.addTotalsText, addTotals);
            BindingAdapters.setNumber(this.fullAmountTotalsText, fullAmountTotals);
        }
        if (dateFlags != 0L) {
            BindingAdapters.setVisible(this.dateRangeText, showDateRange);
            TextView view = this.dateRangeText;
            // Both dates are parsed as ISO 8601 strings and shown in UTC; if either one is
            // missing, the text is "-".
            if (startDate != null && endDate != null) {
                try {
                    GregorianCalendar startCalendar = new GregorianCalendar();
                    startCalendar.setTimeZone(TimeZone.getTimeZone("UTC"));
                    startCalendar.setTimeInMillis(ISO8601Utils.parse(startDate, new ParsePosition(0)).getTime());
                    GregorianCalendar endCalendar = new GregorianCalendar();
                    endCalendar.setTimeZone(TimeZone.getTimeZone("UTC"));
                    endCalendar.setTimeInMillis(ISO8601Utils.parse(endDate, new ParsePosition(0)).getTime());
                    // the range ends one day after the end date
                    endCalendar.add(5, 1);
                    Date start = startCalendar.getTime();
                    Date end = endCalendar.getTime();
                    Log.d("test", "dateRange: " + start + " hasta " + end);
                    // A new Formatter is made on each pass; formatDateRange writes into it and
                    // returns it, hence the toString().
                    Formatter formatter = new Formatter(new StringBuilder(50), Locale.getDefault());
                    String range = DateUtils.formatDateRange(view.getContext(), formatter, start.getTime(),
                            end.getTime(), 18, "UTC").toString();
                    view.setText(range);
                } catch (Exception e) {
                    e.printStackTrace();
                    view.setText("-");
                }
            } else {
                view.setText("-");
            }
            BindingAdapters.setVisible(this.allDatesText, showAllDates);
            // The clear-dates action is shown under the same condition as the full range, so it
            // can only be clicked when there is a range to clear.
            BindingAdapters.setVisible(this.clearDatesText, showDateRange);
        }
        if ((dirtyFlags & 0xc0L) != 0L) {
            BindingAdapters.setVisible(this.branchInfoText, hasBranch);
            TextViewBindingAdapter.setText(this.branchInfoText, branchDescription);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reports true while any bit, including the constructor's full-rebind bit, is still
        // waiting for executeBindings.
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
}
