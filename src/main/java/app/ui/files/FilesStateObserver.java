/*
 * Drives a progress dialog and the result handling for the files screen from StateData changes. A
 * status with ordinal 4 creates a ProgressDialog, shows it and stores it on the fragment. Ordinals
 * 1, 2 and 3 dismiss that dialog, detach this observer and give the view model a fresh holder;
 * ordinal 1 also passes the data as JSON to a runnable posted to the UI thread, while 2 and 3 show
 * an error snackbar. An ordinal-4 status has to arrive before any finishing one.
 */
package app.ui.files;

import android.os.BaseBundle;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;

import app.sheet.NullChecks;
import app.util.TaggedHolder;

import com.syrivik.bono_xunta.R;
import com.syrivik.qbonos.core.StateData;
import com.syrivik.qbonos.core.StateLiveData;
import com.syrivik.qbonos.core.view.ProgressDialog;
import com.syrivik.qbonos.ui.files.FilesFragment;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import tasks.FileNavigationRunnable;

public final class FilesStateObserver implements Observer
{
    public final FilesFragment fragment;

    public FilesStateObserver(FilesFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj)
    {
        StateData it = (StateData) obj;
        NullChecks.checkParameterNotNull("it", it);
        // Dispatches on the raw enum ordinal, not on the DataStatus index table, so it depends on
        // the enum's declaration order; ordinal 0 and any ordinal above 4 are ignored.
        int ordinal = it.getStatus().ordinal();
        FilesFragment fragment = this.fragment;
        switch (ordinal)
        {
            case 1:
            {
                DialogFragment activeDialog = fragment.dialog;
                // A finishing status with no dialog stored ends in the uninitialized-property
                // throw.
                if (activeDialog == null)
                {
                    NullChecks.throwUninitialized("dialog");
                    throw null;
                }
                activeDialog.dismiss();
                BaseBundle bundle = new Bundle();
                Object data = it.getData();
                Gson instance = new Gson();
                // The data is serialized as it is; for a null value Gson returns the text null
                // instead of failing.
                String json = instance.toJson(data);
                NullChecks.checkExpressionNotNull("Gson().toJson(obj)", json);
                bundle.putString("TEMP_FILE", json);
                ((StateLiveData) fragment.getViewModel().liveDataHolder.first).removeObserver(this);
                // After this observer is detached from the old live data, the holder is replaced
                // with one built as in the view model's constructor, so later emissions from this
                // request go unseen.
                fragment.getViewModel().liveDataHolder = new TaggedHolder(22);
                // runOnUiThread runs the task at once when already on the UI thread and otherwise
                // posts it; the runnable gets the fragment and the TEMP_FILE bundle.
                fragment.requireActivity().runOnUiThread(new FileNavigationRunnable(fragment, 15, bundle));
                return;
            }
            case 2:
            {
                DialogFragment activeDialog = fragment.dialog;
                if (activeDialog == null)
                {
                    NullChecks.throwUninitialized("dialog");
                    throw null;
                }
                activeDialog.dismiss();
                // Ordinals 2 and 3 act the same: dismiss, show a long generic error snackbar, then
                // the same teardown as a success, without navigation.
                Snackbar.make(fragment.getBinding().getRoot(), R.string.something_went_wrong, Snackbar.LENGTH_LONG).show();
                ((StateLiveData) fragment.getViewModel().liveDataHolder.first).removeObserver(this);
                fragment.getViewModel().liveDataHolder = new TaggedHolder(22);
                return;
            }
            case 3:
            {
                DialogFragment activeDialog = fragment.dialog;
                if (activeDialog == null)
                {
                    NullChecks.throwUninitialized("dialog");
                    throw null;
                }
                activeDialog.dismiss();
                Snackbar.make(fragment.getBinding().getRoot(), R.string.something_went_wrong, Snackbar.LENGTH_LONG).show();
                ((StateLiveData) fragment.getViewModel().liveDataHolder.first).removeObserver(this);
                fragment.getViewModel().liveDataHolder = new TaggedHolder(22);
                return;
            }
            case 4:
            {
                // Each ordinal-4 status shows a new dialog and overwrites the stored reference, so
                // a later finishing status dismisses only the newest one.
                ProgressDialog instance = ProgressDialog.newInstance();
                NullChecks.checkExpressionNotNull("newInstance()", instance);
                fragment.dialog = instance;
                instance.show(fragment.getChildFragmentManager(), "AddFileFragment");
                return;
            }
            default:
                return;
        }
    }
}
