package takephoto;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class UnitCallback extends Lambda implements Function0 {
    public static final UnitCallback DEFAULT_UNIT = new UnitCallback(0);
    public static final UnitCallback SECOND_UNIT = new UnitCallback(1);
    public static final UnitCallback THIRD_UNIT = new UnitCallback(2);
    public static final UnitCallback FOURTH_UNIT = new UnitCallback(3);
    public static final UnitCallback FIFTH_UNIT = new UnitCallback(4);

    /**
     * The argument is ignored, so all five shared instances behave the same: invoke only returns
     * Unit.INSTANCE.
     */
    public UnitCallback(int i) {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
