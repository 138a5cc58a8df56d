/*
 * One Function1 class that does three jobs for the transactions fragment, chosen by the variant
 * given at construction. Variant 0 opens the detail screen for a tapped transaction, passing it as
 * JSON; variant 1 hands a new paged list to the fragment's adapter; any other variant takes a
 * picker's date range, writes it to the filter view model and rebuilds the listing. The fragment's
 * adapter and viewModel must be set before the variant that uses them runs, or an
 * uninitialized-property exception is thrown.
 */
package app.transactions;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function1;

import app.sheet.NullChecks;

import com.syrivik.bono_xunta.R;
import com.syrivik.qbonos.model.Transaction;
import com.syrivik.qbonos.ui.transactions.TransactionsFragment;

import kotlin.Unit;

import dates.DateUtils2;

import java.util.GregorianCalendar;
import java.util.TimeZone;

import com.google.gson.Gson;

import kotlin.jvm.internal.Lambda;

import androidx.core.os.BundleKt;
import androidx.navigation.Navigation;
import util.NavigationUtils;

import androidx.paging.PagedList;

import androidx.core.util.Pair;

import androidx.navigation.NavController;

/**
 * CallbackHolder wraps an instance of this class as the date picker's confirm listener, which is
 * how the date-range variant receives its selection.
 */
public final class TransactionsFragmentLambda extends Lambda implements Function1 {
    // 0: open transaction detail, 1: submit a paged list, otherwise: apply a date range filter
    public final int variant;
    /**
     * The fragment is read afresh on every call, so later changes to its adapter or viewModel are
     * seen.
     */
    public final TransactionsFragment fragment;

    public TransactionsFragmentLambda(TransactionsFragment transactionsFragment, int variant) {
        super(1);
        this.variant = variant;
        this.fragment = transactionsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        TransactionsFragment fragment = this.fragment;
        switch (variant) {
            case 0: {
                Transaction transaction = (Transaction) obj;
                NullChecks.checkParameterIsNotNull("transaction", transaction);
                FragmentActivity requireActivity = fragment.requireActivity();
                NullChecks.checkNotNullExpressionValue("requireActivity()", requireActivity);
                NavController navController = Navigation.findNavController(requireActivity, R.id.nav_host_fragment);
                kotlin.Pair[] pairs = new kotlin.Pair[1];
                // The transaction is serialized whole with Gson and passed under the key
                // TRANSACTION, so the detail screen must read that key and decode it the same way.
                String json = new Gson().toJson(transaction);
                NullChecks.checkNotNullExpressionValue("Gson().toJson(obj)", json);
                pairs[0] = new kotlin.Pair("TRANSACTION", json);
                NavigationUtils.navigate(navController, R.id.action_nav_main_to_nav_transaction_detail, BundleKt.bundleOf(pairs));
                return unit;
            }
            case 1: {
                PagedList pagedList = (PagedList) obj;
                TransactionsAdapter adapter = fragment.adapter;
                // A null adapter means it was never set; the helper throws, and the following
                // throw only satisfies the compiler.
                if (adapter == null) {
                    NullChecks.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                // submitList lets the paged adapter diff the new list against the current one with
                // its diff callback.
                adapter.submitList(pagedList);
                return unit;
            }
            default: {
                // The picker's selection is a pair of start and end times in milliseconds; both
                // ends must be present or the null checks throw.
                Pair range = (Pair) obj;
                GregorianCalendar calendar = new GregorianCalendar();
                // UTC calendars keep the picked days unchanged when they are turned into dates,
                // since the picker's milliseconds are in UTC.
                calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
                Object start = range.first;
                NullChecks.checkNotNull(start);
                calendar.setTimeInMillis(((Number) start).longValue());
                GregorianCalendar calendar1 = new GregorianCalendar();
                calendar1.setTimeZone(TimeZone.getTimeZone("UTC"));
                Object end = range.second;
                NullChecks.checkNotNull(end);
                calendar1.setTimeInMillis(((Number) end).longValue());
                TransactionsFilterViewModel viewModel = fragment.viewModel;
                if (viewModel == null) {
                    NullChecks.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // Both dates are written before buildListing runs, because it uses the range only
                // when both ends are non-empty.
                viewModel.startDate.setValue(DateUtils2.formatIso(calendar.getTime()));
                TransactionsFilterViewModel viewModel1 = fragment.viewModel;
                if (viewModel1 == null) {
                    NullChecks.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                viewModel1.endDate.setValue(DateUtils2.formatIso(calendar1.getTime()));
                TransactionsFilterViewModel viewModel2 = fragment.viewModel;
                if (viewModel2 == null) {
                    NullChecks.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // The returned listing is not used here; buildListing also stores it in the view
                // model's listing field.
                viewModel2.buildListing();
                return unit;
            }
        }
    }
}
