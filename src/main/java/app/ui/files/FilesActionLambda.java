/*
 * One-argument callback for the files screen with two behaviours chosen by variant. Variant 0
 * takes a clicked File, serializes it to JSON and navigates to the file detail screen with it. Any
 * other variant takes a StateData whose data is a Merchant and puts that merchant's file list into
 * the fragment's adapter. Both return Unit.
 */
package app.ui.files;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function1;
import app.sheet.NullChecks;
import ui.branches.ItemAdapter;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import com.syrivik.bono_xunta.R;
import com.syrivik.qbonos.core.StateData;
import com.syrivik.qbonos.model.File;
import com.syrivik.qbonos.model.Merchant;
import com.syrivik.qbonos.ui.files.FilesFragment;

import java.util.List;

import com.google.gson.Gson;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import util.NavigationUtils;

public final class FilesActionLambda extends Lambda implements Function1
{
    public final int variant;

    public final FilesFragment fragment;

    public FilesActionLambda(FilesFragment fragment, int variant)
    {
        super(1);
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj)
    {
        Unit unit = Unit.INSTANCE;
        switch (variant)
        {
            case 0:
            {
                // The argument must be a File; a null fails the parameter check before anything is
                // built.
                File it = (File) obj;
                NullChecks.checkParameterNotNull("it", it);
                Bundle bundle = new Bundle();
                Gson instance = new Gson();
                // The file travels as a JSON string under the key FILE, so the detail screen has
                // to read it back into a matching type.
                String json = instance.toJson(it);
                NullChecks.checkExpressionNotNull("Gson().toJson(obj)", json);
                bundle.putString("FILE", json);
                // requireActivity throws when the fragment is not attached, so this click must
                // arrive while it is attached.
                FragmentActivity activity = fragment.requireActivity();
                NullChecks.checkExpressionNotNull("requireActivity()", activity);
                NavController navController = Navigation.findNavController(activity, R.id.nav_host_fragment);
                int destId = R.id.action_nav_main_to_nav_file_detail;
                NavigationUtils.navigate(navController, destId, bundle);
                return unit;
            }
            default:
                // Every variant other than 0 expects a StateData; a missing merchant or file list
                // returns early and leaves the shown list as it was.
                Merchant merchant = (Merchant) ((StateData) obj).getData();
                if (merchant == null)
                {
                    return unit;
                }
                List<File> files = merchant.getFiles();
                if (files == null)
                {
                    return unit;
                }
                FilesFragment fragment = this.fragment;
                ItemAdapter adapter = fragment.adapter;
                if (adapter != null)
                {
                    // Replaces the whole list by reference and asks for a full redraw of every
                    // row.
                    adapter.items = files;
                    adapter.notifyDataSetChanged();
                    return unit;
                } else
                {
                    // A null adapter means the fragment never set it; this path ends in a throw
                    // instead of dropping the list.
                    NullChecks.throwUninitialized("adapter");
                    throw null;
                }
        }
    }
}
