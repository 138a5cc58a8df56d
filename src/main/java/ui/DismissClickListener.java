/*
 * Dialog click handler that only dismisses the dialog; each mode, unknown values included, does
 * the same, and the pressed button is ignored.
 */
package ui;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {

	public final int mode;

	public DismissClickListener(int mode) {
		this.mode = mode;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (mode) {
			default:
			case 0:
				dialog.dismiss();
				break;
			case 1:
				dialog.dismiss();
				break;
		}
	}
}
