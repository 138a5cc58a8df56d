package app.transactions;

import com.syrivik.qbonos.model.Poster;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Default onComplete of TransactionsFilterViewModel: takes the poster and does nothing.
 */
public final class PosterCompleteAction implements Function1<Poster, Unit> {
    public static final PosterCompleteAction NO_OP = new PosterCompleteAction();

    @Override
    public Unit invoke(Poster poster) {
        return Unit.INSTANCE;
    }
}
