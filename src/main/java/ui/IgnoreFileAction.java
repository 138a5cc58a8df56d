package ui;

import app.sheet.NullChecks;

import com.syrivik.qbonos.model.File;

import function.FunctionBase;

import app.callbacks.ClickHandler;

import unit.UnitValue;

public final class IgnoreFileAction extends FunctionBase implements ClickHandler {

	/**
	 * Shared default handler that only casts the argument to File and checks it.
	 */
	public static final IgnoreFileAction INSTANCE = new IgnoreFileAction(1);

	public IgnoreFileAction(int arity) {
		super(arity);
	}

	@Override
	public final Object invoke(Object value) {
		NullChecks.requireParameter("it", (File) value);
		return UnitValue.INSTANCE;
	}
}
