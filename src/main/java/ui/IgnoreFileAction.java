/*
 * A one-argument Kotlin function that checks its argument, cast to File, through requireParameter
 * under the name "it" and does nothing else, returning Unit.
 */
package ui;

import app.sheet.NullChecks;

import com.syrivik.qbonos.model.File;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class IgnoreFileAction extends Lambda implements Function1 {

	/**
	 * Shared instance, used as FileDetailViewModel's default onDelete.
	 */
	public static final IgnoreFileAction INSTANCE = new IgnoreFileAction(1);

	public IgnoreFileAction(int arity) {
		super(arity);
	}

	@Override
	public final Object invoke(Object value) {
		NullChecks.requireParameter("it", (File) value);
		return Unit.INSTANCE;
	}
}
