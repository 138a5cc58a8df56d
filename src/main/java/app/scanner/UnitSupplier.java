package app.scanner;

import app.callbacks.ZeroArgCallback;

import functions.ArityFunction;

import units.UnitValue;

/**
 * The constructor argument is ignored, so both instances behave the same and return the unit
 * value.
 */
public final class UnitSupplier extends ArityFunction implements ZeroArgCallback {

    public static final UnitSupplier DEFAULT_INSTANCE = new UnitSupplier(0);

    public static final UnitSupplier ALTERNATE_INSTANCE = new UnitSupplier(1);

    public UnitSupplier(int i) {
        super(0);
    }


    @Override
    public final Object invoke() {
        return UnitValue.INSTANCE;
    }
}
