/*
 * Turns a ready-made picker intent into an activity result that is a local File copy of whatever
 * the user picked.
 */
package contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;

import app.core.AppSupport;

import java.io.File;

/**
 * Launches the given picker intent; the picked content is copied into the app's cache directory
 * and the copy is the result (null when nothing was picked).
 */
public final class PickFileContract extends ActivityResultContract<Intent, File> {
    @Override
    public Intent createIntent(Context context, Intent input) {
        // The caller builds the picker intent (type, action, extras), so it is passed through
        // unchanged.
        return input;
    }

    @Override
    public File parseResult(int resultCode, Intent intent) {
        Uri uri = intent != null ? intent.getData() : null;
        // A cancelled picker and a result without a data URI both end here, so every caller must
        // expect a null File.
        if (resultCode != Activity.RESULT_OK || uri == null) {
            return null;
        }
        Context context = AppSupport.getApp();
        // The application context from AppSupport supplies both the content resolver that opens
        // the URI and the cache directory the copy is written to.
        return AppSupport.copyUriToFile(context.getContentResolver(), uri, context.getCacheDir());
    }
}
