/*
 * Holds the transaction list filters (merchant, optional branch, date range) and builds the paged
 * listing from them. Date pickers write ISO date strings into startDate and endDate, and
 * buildListing turns those and the selected branch into one repository query. It keeps the built
 * Listing in a field as well as returning it. The poster repository, onComplete and showFilters
 * are held here for the screen to use.
 */
package app.transactions;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.sheet.NullChecks;

import com.syrivik.qbonos.core.Listing;
import com.syrivik.qbonos.core.SingleLiveEvent;
import com.syrivik.qbonos.model.Poster;
import com.syrivik.qbonos.model.Transaction;
import com.syrivik.qbonos.model.TransactionTotals;
import com.syrivik.qbonos.model.Branch;

import dates.DateUtils2;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import data.TransactionRepository;

import app.poster.PosterRepository;

public final class TransactionsFilterViewModel extends ViewModel {
    /**
     * Passed as is to every query; it stays 0 until it is set.
     */
    public int merchantId;
    public final PosterRepository posterRepository = new PosterRepository();

    /**
     * Set by buildListing each time it runs, replacing the earlier listing.
     */
    public Listing<Transaction, TransactionTotals> listing;

    public final TransactionRepository repository = new TransactionRepository();

    /**
     * Null means no branch filter: buildListing then passes a null branch id.
     */
    public Branch selectedBranch;

    public final MutableLiveData<String> startDate = new MutableLiveData<>();

    public final MutableLiveData<String> endDate = new MutableLiveData<>();

    /**
     * Defaults to doing nothing, so calling it before it is replaced has no effect.
     */
    public Function1<Poster, Unit> onComplete = poster -> Unit.INSTANCE;

    public final SingleLiveEvent<Void> showFilters = new SingleLiveEvent<>();

    /**
     * Reads startDate, endDate, selectedBranch and merchantId at call time, so all filters must be
     * set before calling it.
     */
    public final Listing<Transaction, TransactionTotals> buildListing() {
        String str;
        String str2;
        CharSequence charSequence = (CharSequence) this.startDate.getValue();
        // The range is used only when both ends are non-empty; if either end is missing, both
        // bounds become empty strings, as when startDate is set but endDate is null.
        if (!(charSequence == null || charSequence.length() == 0)) {
            CharSequence charSequence2 = (CharSequence) this.endDate.getValue();
            if (charSequence2 == null || charSequence2.length() == 0) {
                str = "";
                str2 = str;
            } else {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                // The ISO values are parsed and reformatted as yyyy-MM-dd in UTC, so the day sent
                // to the repository does not shift with the device's time zone.
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                str = simpleDateFormat.format(DateUtils2.parseIso((String) this.startDate.getValue(), new ParsePosition(0)));
                NullChecks.checkNotNullExpressionValue("dateFormat.format(ISO860\u2026value, ParsePosition(0)))", str);
                str2 = simpleDateFormat.format(DateUtils2.parseIso((String) this.endDate.getValue(), new ParsePosition(0)));
                NullChecks.checkNotNullExpressionValue("dateFormat.format(ISO860\u2026value, ParsePosition(0)))", str2);
            }
        } else {
            str = "";
            str2 = str;
        }
        int i = this.merchantId;
        Branch branch = this.selectedBranch;
        Integer valueOf;
        if (branch != null) {
            valueOf = Integer.valueOf(branch.getBranchId());
        } else {
            valueOf = null;
        }
        // The repository call gets merchant id, start, end and branch id in that order.
        Listing<Transaction, TransactionTotals> build = this.repository.getTransactions(i, str, str2, valueOf);
        NullChecks.checkParameterIsNotNull("<set-?>", build);
        this.listing = build;
        return build;
    }
}
