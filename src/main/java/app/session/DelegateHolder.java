/*
 * Routes one object through many callback, factory and option interfaces: kind picks what the
 * untyped target holds, and each method casts target to the type it needs. The int constructor
 * builds a default target per kind, and kind 8 wraps capture options, stamping the target class,
 * name and output mode that the option-reading methods then expose through CaptureHelper. Other
 * methods do several jobs. They turn camera configuration results into state changes and
 * error-listener posts, and route measurement logs and analytics events. They also adjust window
 * insets, handle drawer and menu actions, and create asset, resource and URI loaders. Callers must
 * pair each method with a target of the matching type.
 */
package app.session;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.hardware.camera2.CameraAccessException;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowInsets;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import app.accessibility.LegacyNodeProvider;
import app.accessibility.ModernNodeProvider;
import app.accessibility.NodeInfo;
import app.accessibility.ViewCommand;

import app.analytics.AnalyticsApi;
import app.analytics.AnalyticsClient;

import app.analyticsrules.EventRules;

import app.fonts.FontInfo;

import com.bumptech.glide.load.data.e_2;
import com.google.android.gms.internal.measurement.f1_2;
import com.google.android.gms.internal.measurement.r1_2;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.button.MaterialButtonToggleGroup;

import app.tasks.WindowDelegate;
import app.tasks.DispatchTask;

import app.menu.MenuCallback;
import app.menu.MenuModel;

import app.viewcompat.InsetsBuilderImpl;
import app.viewcompat.InsetsCompat;
import app.viewcompat.InsetsListener;
import app.viewcompat.ViewInsetsApi;
import app.viewcompat.ViewSupport;

import app.windowinsets.InsetsBuilder;

import app.graphics.FontStyleExtractor;
import app.graphics.InsetValues;

import app.futures.ResultCallback;

import app.workarounds.DeviceWorkaround;
import app.workarounds.DeviceWorkarounds;

import app.camerafix.CameraWorkaround;

import app.eventbus.EventReceiver;

import app.events.EventLogger;

import app.execution.HandlerExecutor;

import app.toolbar.ToolbarMenuListener;

import app.support.DelegatingWrapper;

import app.targets.TargetOptions;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeoutException;

import app.camera.CameraImpl;
import app.camera.OptionVisitor;

import app.executors.MainExecutors;

import app.common.Logger;

import app.camerastate.CaptureUseCase;
import app.camerastate.StateError;

import app.measurement.LevelSwitchMap;
import app.measurement.LogChannel;
import app.measurement.MeasurementHost;
import app.measurement.MeasurementService;
import app.measurement.ResponseListener;

import app.camera3.CaptureHelper;
import app.camera3.ConfigOption;
import app.camera3.DeferredSurface;
import app.camera3.ErrorListener;
import app.camera3.MutableOptions;
import app.camera3.OptionBundle;
import app.camera3.OptionPriority;
import app.camera3.Options;
import app.camera3.OptionsBuilder;
import app.camera3.OptionsSnapshot;
import app.camera3.OutputOptions;
import app.camera3.ReadableOptions;
import app.camera3.SessionConfig;
import app.camera3.SurfaceClosedException;

import app.loading.AssetFetcherFactory;
import app.loading.AssetLoader;
import app.loading.Loader;
import app.loading.LoaderRegistry;
import app.loading.ResourceLoader;
import app.loading.UriFetcherFactory;
import app.loading.UriLoader;
import app.loading.ViewBindingBase;

public class DelegateHolder implements InsetsListener, MenuCallback, ResultCallback, ReadableOptions, OptionsBuilder, FontStyleExtractor, ViewCommand, ViewBindingBase, AssetFetcherFactory, UriFetcherFactory, ResponseListener, EventReceiver, EventLogger {
    /**
     * Untyped payload whose real type depends on kind; methods cast it directly, so calling a
     * method meant for another kind fails with ClassCastException.
     */
    public Object target;
    /**
     * Set once in each constructor; createLoader branches on it, and the int constructor uses it
     * to choose the default target.
     */
    public int kind;


    public DelegateHolder(int i) {
        kind = i;
        if (i == 8) {
            // Kind 8 wraps a fresh option set, configured like the options constructor.
            configure(MutableOptions.create());
        } else if (i == 9) {
            // Kind 9 takes its target from the device workaround registry.
            this.target = (DeviceWorkaround) DeviceWorkarounds.registry.lookup(DeviceWorkaround.class);
        } else if (i == 11) {
            // Kind 11 picks the node provider by platform level: API 26 and up gets the modern
            // one, older builds the legacy one, and both receive this holder.
            if (Build.VERSION.SDK_INT >= 26) {
                this.target = new ModernNodeProvider(this);
            } else {
                this.target = new LegacyNodeProvider(this);
            }
        } else if (i != 16) {
            this.target = new ArrayDeque<>();
        }
    }

    /**
     * Takes any target as given with no type check, so the object must match what the methods for
     * that kind cast it to.
     */
    public DelegateHolder(Object obj, int i) {
        kind = i;
        target = obj;
    }

    public DelegateHolder(com.google.android.material.button.MaterialButtonToggleGroup materialButtonToggleGroup) {
        // Kind 19, with the toggle group itself as target.
        this((com.google.android.material.button.MaterialButtonToggleGroup) materialButtonToggleGroup, 19);
    }

    public DelegateHolder(SwipeDismissBehavior swipeDismissBehavior) {
        // Kind 21 leaves target null and only sets values on the behavior.
        kind = 21;
        // Fails with NullPointerException on a null behavior before any field is written.
        swipeDismissBehavior.getClass();
        // Each constant is clamped into the 0 to 1 range, so the two fields get 0.1 and 0.6, and
        // the third is then set to 0.
        swipeDismissBehavior.Y = Math.min(Math.max(0.0f, 0.1f), 1.0f);
        swipeDismissBehavior.Z = Math.min(Math.max(0.0f, 0.6f), 1.0f);
        swipeDismissBehavior.W = 0;
    }

    public DelegateHolder(DelegatingWrapper delegatingWrapper) {
        kind = 6;
        // Kind 6 holds the camera workaround found through the wrapper's lookup.
        target = (CameraWorkaround) delegatingWrapper.lookup(CameraWorkaround.class);
    }

    public DelegateHolder(MutableOptions options) {
        // Configuring can throw IllegalArgumentException when the options already name a target
        // class other than CaptureUseCase.
        kind = 8;
        configure(options);
    }

    // Stores the options and fills in the target class and a unique target name when absent.
    private void configure(MutableOptions options) {
        target = options;
        ConfigOption classOption = TargetOptions.TARGET_CLASS;
        Object name = null;
        Object targetClass = null;
        // getValue signals an unset option with IllegalArgumentException, so both lookups treat
        // that case as null instead of failing.
        try {
            targetClass = options.getValue(classOption);
        } catch (IllegalArgumentException e) {
            // option not set
        }
        Class cls = (Class) targetClass;
        // Null or CaptureUseCase is accepted, and any other class is rejected; CaptureUseCase is
        // then written, so later reads see it either way.
        if (cls != null && !cls.equals(CaptureUseCase.class)) {
            throw new IllegalArgumentException("Invalid target class configuration for " + this + ": " + cls);
        }
        ((MutableOptions) target).insertOption(TargetOptions.TARGET_CLASS, CaptureUseCase.class);
        OptionBundle bundle = (MutableOptions) target;
        ConfigOption nameOption = TargetOptions.TARGET_NAME;
        try {
            name = bundle.getValue(nameOption);
        } catch (IllegalArgumentException e) {
            // option not set
        }
        // An existing name is kept; otherwise the canonical class name plus a dash and a random
        // UUID is used, giving each configured holder its own default name.
        if (name == null) {
            ((MutableOptions) target).insertOption(TargetOptions.TARGET_NAME, CaptureUseCase.class.getCanonicalName() + "-" + UUID.randomUUID());
        }
        // Output mode is set on every configure call, whatever the incoming options held.
        options.insertOption(OutputOptions.OUTPUT_MODE, 2);
    }

    public NodeInfo findFocus(int i) {
        return null;
    }

    @Override
    public final void onFailure(Throwable th) {
        SessionConfig sessionConfig = null;
        if (th instanceof SurfaceClosedException) {
            CameraImpl camera = (CameraImpl) target;
            final DeferredSurface surface = ((SurfaceClosedException) th).surface;
            // Takes the first tracked session config whose surfaces include the closed one; if
            // none matches, nothing is posted.
            Iterator it = ((Collection<SessionConfig>) camera.useCaseTracker.getSessionConfigs()).iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                final SessionConfig candidate = (SessionConfig) it.next();
                if (candidate.getSurfaces().contains(surface)) {
                    sessionConfig = candidate;
                    break;
                }
            }
            if (sessionConfig != null) {
                final CameraImpl owner = (CameraImpl) target;
                owner.getClass();
                HandlerExecutor executor = MainExecutors.mainThread();
                List errorListeners = sessionConfig.errorListeners;
                // Only the first error listener is notified, and the call is posted to the
                // main-thread executor rather than made inline.
                if (!errorListeners.isEmpty()) {
                    ErrorListener listener = (ErrorListener) errorListeners.get(0);
                    owner.debugLog("Posting surface closed", new Throwable());
                    executor.execute(new DispatchTask(listener, 8, sessionConfig));
                }
            }
        } else if (th instanceof CancellationException) {
            ((CameraImpl) target).debugLog("Unable to configure camera cancelled", null);
        } else {
            // Other failures move the camera to an error state only when it is in state 4, keeping
            // the throwable in the StateError; CameraAccessException and TimeoutException are
            // logged as well, while other types only affect state.
            if (((CameraImpl) target).state == 4) {
                ((CameraImpl) target).updateState(4, new StateError(4, th), true);
            }
            if (th instanceof CameraAccessException) {
                ((CameraImpl) target).debugLog("Unable to configure camera due to " + th.getMessage(), null);
            } else if (th instanceof TimeoutException) {
                Logger.log("Camera2CameraImpl", "Unable to configure camera " + ((CameraImpl) target).cameraInfo.cameraId + ", timeout!");
            }
        }
    }

    @Override
    public final void onResponse(String str, int i, Throwable th, byte[] bytes, Map map) {
        ((MeasurementService) target).handleResponse(str, i, th, bytes, map);
    }

    public boolean performAction(int i, int i2, Bundle bundle) {
        return false;
    }

    @Override
    public final int getWeight(Object obj) {
        return ((FontInfo) obj).weight;
    }

    public final void setTargetRotation(int i) {
        // Maps -1 to 0 before storing: setTargetRotation(-1) stores 0, while 3 is stored as 3; no
        // other range check is made.
        if (i == -1) {
            i = 0;
        }
        MutableOptions options = (MutableOptions) target;
        options.insertOption(OutputOptions.TARGET_ROTATION, i);
    }

    @Override
    public final void onEvent(Bundle bundle) {
        AnalyticsApi api = (AnalyticsApi) target;
        // Forwards only when "clx" is not among the known origins and the rules accept the bundle;
        // the caller's bundle is then changed in place with _r set to 1 and queued as an _ae event
        // under origin clx.
        if (!EventRules.ORIGINS.contains("clx") && EventRules.isAllowed(bundle)) {
            bundle.putLong("_r", 1L);
            f1_2 measurement = (f1_2) ((AnalyticsClient) api).connector.target;
            measurement.getClass();
            measurement.b(new r1_2(measurement, "clx", "_ae", bundle));
        }
    }

    public final void logMessage(final int level, final String str, final List list, boolean primary, boolean secondary) {
        int[] levels = LevelSwitchMap.VALUES;
        // Levels are 1-based, since the value indexes levels[level - 1].
        if (level == 0) {
            throw null;
        }
        LogChannel channel;
        // The mapped value picks the channel: 1 error, 2 warning, 3 info, 4 debug, anything else
        // verbose; for warning and info, primary wins over secondary, and with neither the plain
        // channel is used.
        switch (levels[level - 1]) {
            case 1:
                channel = ((MeasurementHost) target).getLogger().errorLog;
                break;
            case 2:
                if (primary) {
                    channel = ((MeasurementHost) target).getLogger().warnPrimaryLog;
                } else if (!secondary) {
                    channel = ((MeasurementHost) target).getLogger().warnLog;
                } else {
                    channel = ((MeasurementHost) target).getLogger().warnSecondaryLog;
                }
                break;
            case 3:
                if (primary) {
                    channel = ((MeasurementHost) target).getLogger().infoPrimaryLog;
                } else if (!secondary) {
                    channel = ((MeasurementHost) target).getLogger().infoLog;
                } else {
                    channel = ((MeasurementHost) target).getLogger().infoSecondaryLog;
                }
                break;
            case 4:
                channel = ((MeasurementHost) target).getLogger().debugLog;
                break;
            default:
                channel = ((MeasurementHost) target).getLogger().verboseLog;
                break;
        }
        // The argument count picks the overload; with 0 or more than 3 arguments only the message
        // is logged and the list is ignored, and the two-argument overload takes the message last.
        int size = list.size();
        if (size == 1) {
            channel.logWithArg(str, list.get(0));
        } else if (size == 2) {
            channel.logWithTwoArgs(list.get(0), list.get(1), str);
        } else if (size != 3) {
            channel.log(str);
        } else {
            channel.logWithThreeArgs(str, list.get(0), list.get(1), list.get(2));
        }
    }

    @Override
    public final boolean perform(View view) {
        ((DrawerLayout) target).getClass();
        // Refuses when the static check on the view fails or j returns 2 for it; otherwise calls c
        // with true and reports the action as handled.
        if (!DrawerLayout.o(view) || ((DrawerLayout) target).j(view) == 2) {
            return false;
        }
        ((DrawerLayout) target).c(view, true);
        return true;
    }

    @Override
    public final void onSuccess(Object obj) {
        CameraImpl camera = (CameraImpl) target;
        // Only a capture session with status 2 on a camera in state 4 advances to state 5; any
        // other combination leaves state unchanged.
        if (camera.captureSession.status == 2 && camera.state == 4) {
            ((CameraImpl) target).setState(5);
        }
    }

    @Override
    public final boolean onMenuItemSelected(MenuModel menu, MenuItem item) {
        ActionMenuView menuView = (ActionMenuView) target;
        // With no listener set, or when the toolbar's handler declines the item, the selection is
        // reported as unhandled.
        if (menuView.v0 != null) {
            ToolbarMenuListener listener = (ToolbarMenuListener) menuView.v0;
            if (((Toolbar) listener.toolbar).B0.handleMenuItem(item)) {
                return true;
            }
            ((Toolbar) listener.toolbar).getClass();
        }
        return false;
    }

    @Override
    public final void onMenuModeChange(MenuModel menu) {
        MenuCallback callback = ((ActionMenuView) target).q0;
        // Forwards the mode change only when a callback is set; otherwise it is dropped.
        if (callback != null) {
            callback.onMenuModeChange(menu);
        }
    }

    @Override
    public final com.bumptech.glide.load.data.k_2 createAssetFetcher(AssetManager assetManager, String str) {
        return new com.bumptech.glide.load.data.k_2(assetManager, str, 0);
    }

    @Override
    public final boolean isItalic(Object obj) {
        return ((FontInfo) obj).italic;
    }

    @Override
    public final MutableOptions getMutableOptions() {
        return (MutableOptions) target;
    }

    public NodeInfo getCameraConfig(int cameraId) {
        return null;
    }

    @Override
    public final Loader createLoader(LoaderRegistry registry) {
        // Kind 13 builds an asset loader and kind 14 a resource loader over the registry's Uri to
        // AssetFileDescriptor loader; any other kind gets a URI loader backed by this holder,
        // which needs a ContentResolver target for createUriFetcher.
        int i = kind;
        if (i == 13) {
            return new AssetLoader((AssetManager) target, this);
        }
        if (i != 14) {
            return new UriLoader(this);
        }
        return new ResourceLoader((Resources) target, registry.build(Uri.class, AssetFileDescriptor.class));
    }

    @Override
    public final e_2 createUriFetcher(Uri uri) {
        return new com.bumptech.glide.load.data.a_2(0, (ContentResolver) target, uri);
    }

    @Override
    public final OptionsSnapshot buildOptions() {
        return new OptionsSnapshot(OptionBundle.from((MutableOptions) target));
    }

    @Override
    public final InsetsCompat onApplyInsets(View view, InsetsCompat insets) {
        final int top = insets.getTop();
        // The window delegate returns the top inset it wants, and only a differing value rebuilds
        // the insets: top 24 adjusted to 0, with left 0, right 0 and bottom 48, yields (0, 0, 0,
        // 48).
        final int adjustedTop = ((WindowDelegate) target).updateInsets(insets, null);
        if (top != adjustedTop) {
            int left = insets.getLeft();
            int right = insets.getRight();
            int bottom = insets.getBottom();
            InsetsBuilder builder = new InsetsBuilder(insets);
            InsetValues values = InsetValues.of(left, adjustedTop, right, bottom);
            ((InsetsBuilderImpl) builder.impl).setInsets(values);
            insets = builder.build();
        }
        WeakHashMap weakHashMap = ViewSupport.viewMap;
        WindowInsets windowInsets = insets.toWindowInsets();
        // When the insets have a platform form, the view's own handling runs on them, and its
        // result replaces the insets only if it differs; otherwise the possibly adjusted insets
        // are returned.
        if (windowInsets != null) {
            WindowInsets applied = ViewInsetsApi.onApplyWindowInsets(view, windowInsets);
            if (!applied.equals(windowInsets)) {
                insets = InsetsCompat.fromWindowInsets(view, applied);
            }
        }
        return insets;
    }

    @Override
    public final Options getOptions() {
        return (Options) target;
    }

    @Override
    public final Object getValue(ConfigOption option) {
        // Each read method hands this holder to CaptureHelper as the readable options to query.
        return CaptureHelper.getValue(this, option);
    }

    @Override
    public final Object replaceOption(ConfigOption option, OptionPriority priority) {
        return CaptureHelper.replaceOption(this, option, priority);
    }

    @Override
    public final Set getOptionKeys(ConfigOption option) {
        return CaptureHelper.getOptionKeys(this, option);
    }

    @Override
    public final OptionPriority getOption(ConfigOption option) {
        return CaptureHelper.getOption(this, option);
    }

    @Override
    public final void applyOption(OptionVisitor visitor) {
        CaptureHelper.applyOption(this, visitor);
    }

    @Override
    public final boolean containsOption(ConfigOption option) {
        return CaptureHelper.containsOption(this, option);
    }

    @Override
    public final Object getValueOrDefault(ConfigOption option, Object obj) {
        return CaptureHelper.getValueOrDefault(this, option, obj);
    }

    @Override
    public final Set getAllKeys() {
        return CaptureHelper.getAllKeys(this);
    }
}
