/*
 * Zero-argument actions for adding a file on the files screen, chosen by variant. Variant 0 opens
 * the take-photo screen with a callback to the main destination, variant 1 launches a system file
 * picker, and any other variant shows a dialog whose two buttons get new variant 0 and 1
 * instances. invoke hands every variant to performAction, so a dialog button runs the same code as
 * a direct call.
 */
package app.ui.files;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function0;
import app.sheet.NullChecks;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.syrivik.bono_xunta.R;
import com.syrivik.qbonos.ui.files.FilesFragment;

import androidx.core.os.BundleKt;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import util.NavigationUtils;

import takephoto.SelectImageSourceDialog;

public final class FilesPickerAction extends Lambda implements Function0
{
    public final int variant;

    public final FilesFragment fragment;

    public FilesPickerAction(FilesFragment fragment, int variant)
    {
        // Arity 0 tells Kotlin this lambda takes no arguments.
        super(0);
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke()
    {
        Unit unit = Unit.INSTANCE;
        switch (variant)
        {
            case 0:
                this.performAction();
                return unit;
            case 1:
                this.performAction();
                return unit;
            default:
                this.performAction();
                return unit;
        }
    }

    public final void performAction()
    {
        int variant = this.variant;
        FilesFragment filesFragment = this.fragment;
        switch (variant)
        {
            case 0:
            {
                FragmentActivity activity = filesFragment.requireActivity();
                NullChecks.checkExpressionNotNull("requireActivity()", activity);
                NavController navController = Navigation.findNavController(activity, R.id.nav_host_fragment);
                // CALLBACK_TO carries the nav_main destination id to the photo screen, and
                // bundleOf packs the pair into a Bundle.
                Pair[] arguments = new Pair[1];
                Integer destId = R.id.nav_main;
                arguments[0] = new Pair("CALLBACK_TO", destId);
                int actionId = R.id.action_nav_main_to_nav_take_photo;
                NavigationUtils.navigate(navController, actionId, BundleKt.bundleOf(arguments));
                return;
            }
            case 1:
            {
                Intent intent;
                // Samsung devices use their own file manager picker
                if (Intrinsics.areEqual(Build.MANUFACTURER, "samsung"))
                {
                    // This branch needs Build.MANUFACTURER to equal "samsung" exactly, case
                    // included; the CONTENT_TYPE extra asks for any type.
                    intent = new Intent("com.sec.android.app.myfiles.PICK_DATA");
                    intent.putExtra("CONTENT_TYPE", "*/*");
                    intent.addCategory("android.intent.category.DEFAULT");
                } else
                {
                    String[] mimeTypes = {"image/jpeg", "image/png", "text/plain", "application/pdf", "video/mp4",
                            "audio/mpeg"};
                    intent = new Intent("android.intent.action.GET_CONTENT");
                    intent.setType("*/*");
                    intent.putExtra("android.intent.extra.MIME_TYPES", mimeTypes);
                    // OPENABLE limits results to content that can be opened as a stream, and
                    // LOCAL_ONLY limits it to data already on the device.
                    intent.addCategory("android.intent.category.OPENABLE");
                    intent.putExtra("android.intent.extra.LOCAL_ONLY", true);
                }
                // The picked result is delivered to whatever callback is registered with the
                // fragment's launcher, not to this action.
                filesFragment.getFilePickerLauncher().launch(intent);
                return;
            }
            default:
            {
                // Fresh variant 0 and 1 actions bound to the same fragment become the dialog's
                // camera and files handlers.
                FilesPickerAction cameraAction = new FilesPickerAction(filesFragment, 0);
                FilesPickerAction filesAction = new FilesPickerAction(filesFragment, 1);
                Bundle arguments = new Bundle();
                SelectImageSourceDialog dialog = new SelectImageSourceDialog();
                dialog.setArguments(arguments);
                dialog.onCameraClick = cameraAction;
                dialog.onFilesClick = filesAction;
                // The dialog goes into the child fragment manager, so it is tied to this fragment,
                // under an empty tag.
                dialog.show(filesFragment.getChildFragmentManager(), "");
                return;
            }
        }
    }
}
