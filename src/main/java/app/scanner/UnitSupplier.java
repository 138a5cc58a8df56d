/*
 * Function0 that only returns Unit; its int argument is ignored, so both shared instances behave
 * the same as do-nothing defaults.
 */
package app.scanner;

import kotlin.jvm.functions.Function0;


import kotlin.Unit;

public final class UnitSupplier implements Function0 {

    public static final UnitSupplier DEFAULT_INSTANCE = new UnitSupplier(0);

    public static final UnitSupplier ALTERNATE_INSTANCE = new UnitSupplier(1);

    public UnitSupplier(int i) {
    }


    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
