/*
 * Maps each DataStatus ordinal to a fixed case number from 1 to 5 for use in switch statements;
 * any constant not listed keeps slot value 0.
 */
package ui;

import com.syrivik.qbonos.core.StateData;

public abstract class DataStatusMapping {
	public static final int[] $SwitchMap$com$syrivik$qbonos$core$StateData$DataStatus;

	static {
		int[] mapping = new int[StateData.DataStatus.values().length];
		// Each assignment has its own guard, so a constant missing at run time only leaves its own
		// slot at 0 while the others still fill.
		try {
			mapping[StateData.DataStatus.CREATED.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			mapping[StateData.DataStatus.SUCCESS.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			mapping[StateData.DataStatus.FAILURE.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			mapping[StateData.DataStatus.ERRORS.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			mapping[StateData.DataStatus.LOADING.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$com$syrivik$qbonos$core$StateData$DataStatus = mapping;
	}
}
