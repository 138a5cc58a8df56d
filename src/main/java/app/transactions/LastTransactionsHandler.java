package app.transactions;

import androidx.fragment.app.FragmentActivity;

import app.callbacks.ClickHandler;
import app.sheet.NullChecks;

import com.syrivik.bono_xunta.R;
import com.syrivik.qbonos.model.Transaction;
import com.syrivik.qbonos.ui.transactions.LastTransactionsFragment;

import functional.BaseLambda;
import json.GsonSerializer;
import navigation.NavHandle;
import paging.PagedAdapter;
import paging.PagedListResult;
import support.ActivityNavigation;
import support.NavigationActions;

/**
 * One class serves two fragment callbacks. Variant 0 opens a transaction's detail screen, and any
 * other variant hands a paged result to the adapter.
 */
public final class LastTransactionsHandler extends BaseLambda implements ClickHandler {
    public final int variant;
    public final LastTransactionsFragment fragment;

    public LastTransactionsHandler(LastTransactionsFragment fragment, int i) {
        super(1);
        this.variant = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                Transaction transaction = (Transaction) obj;
                NullChecks.checkParameter("transaction", transaction);
                FragmentActivity requireActivity = this.fragment.requireActivity();
                NullChecks.checkExpression("requireActivity()", requireActivity);
                NavHandle navHandle = ActivityNavigation.findNavigation(requireActivity);
                basics.KeyValue[] args = new basics.KeyValue[1];
                // The transaction is passed as Gson JSON under the TRANSACTION key, so the
                // receiving screen must parse the same model.
                String json = new GsonSerializer().toJson(transaction);
                NullChecks.checkExpression("Gson().toJson(obj)", json);
                args[0] = new basics.KeyValue("TRANSACTION", json);
                NavigationActions.navigate(navHandle, R.id.action_nav_main_to_nav_transaction_detail, com.bumptech.glide.c_2.c(args));
                return basics.UnitValue.INSTANCE;
            default:
                PagedListResult pagedListResult = (PagedListResult) obj;
                PagedAdapter adapter = this.fragment.adapter;
                if (adapter != null) {
                    adapter.submit(pagedListResult);
                    return basics.UnitValue.INSTANCE;
                }
                // Reached only when the fragment's adapter was never assigned. If
                // throwUninitialized returns, throw null still stops here with a
                // NullPointerException.
                NullChecks.throwUninitialized("adapter");
                throw null;
        }
    }
}
