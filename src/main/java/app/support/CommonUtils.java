/*
 * Reads the app's versionCode from the package manager as a string. If the package name is not
 * found, it logs the exception at level 6 (Android's ERROR) when that level is loggable for the
 * logger's tag, and returns an empty string instead of throwing.
 */
package app.support;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import common.LogWrapper;

public abstract class CommonUtils {

    public static final LogWrapper LOGGER = new LogWrapper("CommonUtils", "");

    public static String getAppVersionCode(Context context) {
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            String message = "Exception thrown when trying to get app version ".concat(e.toString());
            LogWrapper logger = CommonUtils.LOGGER;
            if (Log.isLoggable(logger.tag, 6)) {
                Log.e("CommonUtils", logger.format(message));
            }
            return "";
        }
    }
}
