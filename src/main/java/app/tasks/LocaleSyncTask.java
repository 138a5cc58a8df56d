/*
 * Runs one of three locale or profile jobs on a Context, chosen by kind. Kind 0 acts only on API
 * level 33 or later, and only while the AppLocalesMetadataHolderService component is not enabled.
 * It reads the locales currently set for the app and, if there are none, applies the tag obtained
 * for the context; it then enables the component. It always ends by setting
 * UiDelegate.localeSyncChecked. Kind 1 starts kind 2 on a background thread, and kind 2 or any
 * other kind writes the profile.
 */
package app.tasks;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.LocaleList;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import compat.LocaleSet;
import compat.PlatformLocales;
import compat.VersionCheck;

import exec.SimpleExecutor;

import profile.ProfileWriter;

public final class LocaleSyncTask implements Runnable {
    public final int kind;
    public final Context context;

    public LocaleSyncTask(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void run() {
        int currentKind = this.kind;
        Context context = this.context;
        switch (currentKind) {
            case 0: {
                if (Build.VERSION.SDK_INT >= 33) {
                    ComponentName name = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    // 1 is PackageManager's enabled state, so a component in the default or
                    // disabled state still goes through the sync.
                    if (context.getPackageManager().getComponentEnabledSetting(name) != 1) {
                        LocaleSet locales;
                        found: {
                            if (VersionCheck.supportsLocaleService()) {
                                // Cleared weak references and delegates without a context are
                                // skipped. If the consulted delegate's locale service is null, the
                                // result falls through to EMPTY.
                                Iterator it = UiDelegate.activeDelegates.iterator();
                                while (true) {
                                    Object obj;
                                    if (it.hasNext()) {
                                        UiDelegate delegate = (UiDelegate) ((WeakReference) it.next()).get();
                                        if (delegate == null) {
                                            continue;
                                        }
                                        Context appContext = ((UiDelegateImpl) delegate).context;
                                        if (appContext == null) {
                                            continue;
                                        }
                                        obj = appContext.getSystemService("locale");
                                    } else {
                                        obj = null;
                                    }
                                    // Only the first delegate that has a context is consulted.
                                    if (obj != null) {
                                        LocaleList list = LocaleServiceHelper.getLocales(obj);
                                        locales = new LocaleSet(new PlatformLocales(list));
                                        break found;
                                    }
                                    break;
                                }
                                locales = LocaleSet.EMPTY;
                            } else {
                                // Without locale service support, the locales stored on UiDelegate
                                // are used, or EMPTY when none were stored.
                                LocaleSet extracted = UiDelegate.requestedLocales;
                                locales = extracted == null ? LocaleSet.EMPTY : extracted;
                            }
                        }
                        // Stored locales are pushed to the platform only when the result above is
                        // empty, so an existing setting is left alone.
                        if (locales.list.isEmpty()) {
                            String tag = androidx.camera.extensions.internal.sessionprocessor.f_2.k(context);
                            Object service = context.getSystemService("locale");
                            if (service != null) {
                                LocaleServiceHelper.setLocales(service, LocaleListHelper.fromTags(tag));
                            }
                        }
                        // Enabling the component makes the enabled-state check fail on later runs,
                        // so they skip the sync.
                        context.getPackageManager().setComponentEnabledSetting(name, 1, 1);
                    }
                }
                // Set on every path of kind 0, including API levels below 33 and an already
                // enabled component.
                UiDelegate.localeSyncChecked = true;
                return;
            }
            case 1: {
                // Runs kind 2 on a new single-thread executor.
                ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
                LocaleSyncTask syncTask = new LocaleSyncTask(context, 2);
                // With a core size of zero, the pool still starts one thread for this task; with a
                // zero keep-alive, that thread may end as soon as the queue is empty.
                executor.execute(syncTask);
                return;
            }
            default: {
                ProfileWriter.write(context, new SimpleExecutor(11), ProfileWriter.defaultCallback, false);
                return;
            }
        }
    }
}
