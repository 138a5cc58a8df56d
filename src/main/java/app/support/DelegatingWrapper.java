/*
 * Adapts one stored target object to many unrelated callback, provider and builder interfaces by
 * casting it to whatever type each method needs. The tag chosen at construction changes behavior
 * only in onApplyWindowInsets, toString and the int constructor. Every other method assumes the
 * wrapper was built around a target of the right type, and a mismatch surfaces as a
 * ClassCastException. Methods group by target type: action bar helpers use a CompatDelegate, size
 * and padding an ExtendedFloatingActionButton, content accessors a ContentInfo, quirk lookups a
 * List, pooling a Queue, and config methods a MutableConfig.
 */
package app.support;

import android.content.ClipData;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.n0_2;
import androidx.lifecycle.g0_2;
import androidx.lifecycle.w_2;

import com.google.android.gms.internal.measurement.d1_2;
import com.google.android.gms.internal.measurement.f1_2;
import com.google.android.gms.internal.measurement.h1_2;
import com.google.android.gms.internal.measurement.m4_2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.syrivik.bono_xunta.R;

import api.ApiConnection;

import app.binding.ValidatePaymentBinding;
import app.camera.CaptureSession;
import app.camera.SessionOpener;
import app.camera.StateNames;
import app.camera3.ConfigBuilder;
import app.camera3.ConfigOption;
import app.camera3.ConfigSnapshot;
import app.camera3.ConfigWrapper;
import app.camera3.MutableConfig;
import app.camera3.Quirk;
import app.tasks.CompatDelegate;
import app.tasks.DrawerToggleDelegate;
import app.tasks.LoaderCache;
import app.tasks.MapProvider;
import app.wrapper.TaskResults;

import async.CompletedTask;
import async.TaskCallback;

import clock.DefaultClock;

import common.ConnectionFailureListener;

import concurrent.FutureCallback;

import config.SchedulerConfigBuilder;

import connection.ConnectionResult;

import coordinator.ChildParams;

import core.ContentCompat;
import core.InsetsImpl;
import core.InsetsListener;
import core.ViewRegistry;
import core.WindowFitting;
import core.WindowInsetsWrapper;

import drawables.ToggleDrawable;

import errors.Failures;

import events.EventListener;

import futures.CancelHook;
import futures.Completer;
import futures.Resolver;
import futures.ResultHolder;

import inject.Provider;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArrayList;

import loaders.CachingLoader;

import loading.ByteConverter;
import loading.LoaderRegistry;
import loading.ModelLoader;
import loading.ViewBindingBase;

import logging.CameraLog;

import measurement.EventCallback;
import measurement.EventService;
import measurement.ServiceHost;

import pooling.PooledItem;

import priority.Priority;

import providers.ClockProvider;

import quirks.QuirkRegistry;
import quirks.SessionQuirk;
import quirks.SurfaceQuirk;

import rewind.Rewindable;

import scheduler.Flag;
import scheduler.PriorityConfig;
import scheduler.SchedulerConfig;

import targets.TargetConfig;

import time.Clock;

import ui.CascadingMenu;
import ui.HoverTask;
import ui.MenuCallback;
import ui.MenuEntry;
import ui.MenuModel;
import ui.ShownMenu;

import usecase.TargetUseCase;

import util.ObjectUtils;

import viewmodel.ValidationViewModel;

import widget.MenuHoverListener;
import widget.OverflowPresenter;
import widget.ToolbarWrapper;
import widget.WidgetCallbacks;

public final class DelegatingWrapper implements DrawerToggleDelegate, MenuHoverListener, MenuCallback, FutureCallback, ConfigBuilder, InsetsListener, ContentCompat, androidx.databinding.e_2, ByteConverter, ViewBindingBase, com.bumptech.glide.load.data.g_2, Rewindable, ConnectionFailureListener, EventCallback, Provider, TaskCallback, androidx.databinding.d_2, Resolver {

    /**
     * Selects the branch in onApplyWindowInsets (9 for a CoordinatorLayout, anything else for an
     * AppBarLayout) and in toString (10 and 26). It is public and not final, so changing it after
     * construction changes those branches.
     */
    public int tag;
    /**
     * The single wrapped object; which methods may be called depends on what was stored here.
     */
    public final Object target;

    /**
     * Stores any target under a caller-chosen tag without checking it, unlike the typed
     * constructors below, which fix the tag themselves.
     */
    public DelegatingWrapper(Object obj, int i) {
        this.tag = i;
        this.target = obj;
    }

    /**
     * Both dimensions come from the button's collapsed size, so the result is a square, e.g. 56 by
     * 56 when the collapsed size is 56.
     */
    @Override
    public final ViewGroup.LayoutParams getLayoutParams() {
        return new ViewGroup.LayoutParams(getWidth(), getHeight());
    }

    /**
     * ensureActionBar runs first so actionBar is filled in when possible; if it is still null
     * nothing changes. The drawable is stored on the toolbar wrapper either way but only shown
     * when the 4 bit of displayOptions is set, with a null drawable falling back to
     * defaultNavIcon: displayOptions 6 shows the icon (6 & 4 = 4), while displayOptions 2 clears
     * it (2 & 4 = 0).
     */
    @Override
    public final void setActionBarUpIndicator(ToggleDrawable toggleDrawable, int i) {
        CompatDelegate compatDelegate = (CompatDelegate) this.target;
        compatDelegate.ensureActionBar();
        MapProvider mapProvider = compatDelegate.actionBar;
        if (mapProvider != null) {
            ToolbarWrapper toolbarWrapper = (ToolbarWrapper) mapProvider.decorToolbar;
            toolbarWrapper.navIcon = toggleDrawable;
            int i2 = toolbarWrapper.displayOptions & 4;
            Toolbar toolbar = toolbarWrapper.toolbar;
            if (i2 != 0) {
                Drawable v = toggleDrawable != null ? toggleDrawable : toolbarWrapper.defaultNavIcon;
                toolbar.setNavigationIcon(v);
            } else {
                toolbar.setNavigationIcon((Drawable) null);
            }
            ToolbarWrapper toolbarWrapper2 = (ToolbarWrapper) mapProvider.decorToolbar;
            // A resource id of 0 clears the description instead of looking up resource 0, and
            // updateNavDescription applies the new value.
            toolbarWrapper2.navDescription = i != 0 ? toolbarWrapper2.toolbar.getContext().getString(i) : null;
            toolbarWrapper2.updateNavDescription();
        }
    }

    /**
     * Copies the current text of holderInput into the view model's holderText live data; nothing
     * is pushed when the view model or that field is null.
     */
    @Override
    public final void C() {
        ValidatePaymentBinding validatePaymentBinding = (ValidatePaymentBinding) this.target;
        String obj = ((TextView) validatePaymentBinding.holderInput).getText().toString();
        ValidationViewModel validationViewModel = validatePaymentBinding.viewModel;
        if (validationViewModel != null) {
            g0_2 liveData = validationViewModel.holderText;
            if (liveData != null) {
                liveData.setValue(obj);
            }
        }
    }

    /**
     * Ignores its argument and returns a task already completed with TRUE.
     */
    @Override
    public final CompletedTask then(Object obj) {
        return TaskResults.forResult(Boolean.TRUE);
    }

    @Override
    public final Drawable getThemeUpIndicator() {
        Context context = getActionBarThemedContext();
        // Reads homeAsUpIndicator from the action bar's themed context rather than the plain
        // activity context.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes((AttributeSet) null, new int[]{R.attr.homeAsUpIndicator});
        int resourceId;
        Drawable drawable;
        // A non-zero resource id is resolved by passing it with the context to e_2.c; otherwise
        // the drawable is read straight from the attribute and may be null.
        if (obtainStyledAttributes.hasValue(0) && (resourceId = obtainStyledAttributes.getResourceId(0, 0)) != 0) {
            drawable = com.bumptech.glide.e_2.c(context, resourceId);
        } else {
            drawable = obtainStyledAttributes.getDrawable(0);
        }
        // Recycled only after both branches have read from the array, since a recycled TypedArray
        // must not be read again.
        obtainStyledAttributes.recycle();
        return drawable;
    }

    @Override
    public final ModelLoader build(LoaderRegistry loaderRegistry) {
        // Each call makes a new CachingLoader over the same LoaderCache target, which the int
        // constructor creates for tag 15.
        return new CachingLoader((LoaderCache) this.target);
    }

    /**
     * Matches with isAssignableFrom, so an instance of a subclass of cls counts; an empty list
     * returns false.
     */
    public final boolean contains(Class cls) {
        Iterator it = ((List) this.target).iterator();
        while (it.hasNext()) {
            if (cls.isAssignableFrom(((Quirk) it.next()).getClass())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unlike contains, requires the exact class, so a subclass instance is skipped; returns the
     * first match or null.
     */
    public final Quirk find(Class cls) {
        Iterator it = ((List) this.target).iterator();
        while (it.hasNext()) {
            Quirk quirk = (Quirk) it.next();
            if (quirk.getClass() == cls) {
                return quirk;
            }
        }
        return null;
    }

    @Override
    public final ConfigWrapper getConfig() {
        // Builds a new ConfigWrapper around ConfigSnapshot.from of the current target on each
        // call.
        return new ConfigWrapper(ConfigSnapshot.from((MutableConfig) this.target));
    }

    public final PooledItem acquire() {
        PooledItem pooledItem;
        // Polls under the queue's own monitor, the same lock release takes, so concurrent acquire
        // and release never touch the queue at once.
        synchronized (((Queue) this.target)) {
            pooledItem = (PooledItem) ((Queue) this.target).poll();
        }
        // An empty pool yields a fresh PooledItem, so callers never receive null.
        if (pooledItem == null) {
            pooledItem = new PooledItem();
        }
        return pooledItem;
    }

    /**
     * Caps the pool at 10 items: with 9 queued the item is added to make 10, while with 10 queued
     * it is not offered and is left to garbage collection.
     */
    public final void release(PooledItem pooledItem) {
        synchronized (((Queue) this.target)) {
            if (((Queue) this.target).size() < 10) {
                ((Queue) this.target).offer(pooledItem);
            }
        }
    }

    /**
     * Duplicates are found by equals against the first element of each stored Pair; a duplicate
     * logs a warning and returns before any registration happens.
     */
    public final void registerEventListener(EventListener listener) {
        ArrayList arrayList;
        f1_2 client = (f1_2) this.target;
        client.getClass();
        arrayList = client.e;
        d1_2 listenerWrapper;
        // The duplicate scan and the insertion share one synchronized block on the list, so two
        // threads cannot both add the same listener.
        synchronized (arrayList) {
            for (int i = 0; i < client.e.size(); i++) {
                if (listener.equals(((Pair) client.e.get(i)).first)) {
                    Log.w(client.a, "OnEventListener already registered.");
                    return;
                }
            }
            listenerWrapper = new d1_2(listener);
            client.e.add(new Pair(listener, listenerWrapper));
        }
        // When h is non-null, registration is tried directly on the calling thread and returns on
        // success; any of the listed exceptions is only logged and falls through.
        if (client.h != null) {
            try {
                client.h.registerOnMeasurementEventListener(listenerWrapper);
                return;
            } catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException unused) {
                Log.w(client.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.");
            }
        }
        // Reached when h is null or the direct attempt failed; the listener wrapper is handed to
        // client.b inside an h1_2 task.
        client.b(new h1_2(client, listenerWrapper, 1));
    }

    /**
     * Returns false for every item; the getClass call only throws NullPointerException if the
     * target is null.
     */
    @Override
    public final boolean onMenuItemSelected(MenuModel menuModel, MenuItem menuItem) {
        ((Toolbar) this.target).getClass();
        return false;
    }

    @Override
    public final void X(w_2 owner) {
    }

    @Override
    public final WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets) {
        int i2 = this.tag;
        Object obj = this.target;
        switch (i2) {
            case 9:
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) obj;
                // Work happens only when the insets differ from those last stored in i0; equal
                // insets return without a layout request.
                if (!ObjectUtils.equal(coordinatorLayout.i0, insets)) {
                    coordinatorLayout.i0 = insets;
                    boolean z2 = insets.getTopInset() > 0;
                    coordinatorLayout.j0 = z2;
                    // Drawing is skipped only when there is no top inset and no background, e.g. a
                    // top inset of 24 keeps drawing on even without a background.
                    coordinatorLayout.setWillNotDraw(!z2 && coordinatorLayout.getBackground() == null);
                    InsetsImpl insetsImpl = insets.impl;
                    if (!insetsImpl.isConsumed()) {
                        int childCount = coordinatorLayout.getChildCount();
                        for (int i3 = 0; i3 < childCount; i3++) {
                            View childAt = coordinatorLayout.getChildAt(i3);
                            WeakHashMap weakHashMap = ViewRegistry.tags;
                            if (WindowFitting.fitsSystemWindows(childAt)) {
                                if (((ChildParams) childAt.getLayoutParams()).behavior != null && insetsImpl.isConsumed()) {
                                    break;
                                }
                            }
                        }
                    }
                    coordinatorLayout.requestLayout();
                }
                return insets;
            default:
                AppBarLayout appBarLayout = (AppBarLayout) obj;
                boolean z3 = true;
                appBarLayout.getClass();
                WeakHashMap weakHashMap2 = ViewRegistry.tags;
                WindowInsetsWrapper insets2 = null;
                // Insets are kept only when the bar fits system windows; otherwise null is
                // compared and stored, so turning fitsSystemWindows off also counts as a change.
                if (WindowFitting.fitsSystemWindows(appBarLayout)) {
                    insets2 = insets;
                }
                if (!ObjectUtils.equal(appBarLayout.b0, insets2)) {
                    appBarLayout.b0 = insets2;
                    // Drawing is enabled only when p0 is non-null and the top inset is positive.
                    if (appBarLayout.p0 == null || appBarLayout.getTopInset() <= 0) {
                        z3 = false;
                    }
                    appBarLayout.setWillNotDraw(!z3);
                    appBarLayout.requestLayout();
                }
                return insets;
        }
    }

    @Override
    public final Class getDataClass() {
        return InputStream.class;
    }

    @Override
    public final void onFailure(Throwable th) {
        // Runs under the session lock so reading the state and releasing the session cannot
        // interleave with other holders of that lock; the opener is stopped on every failure.
        synchronized (((CaptureSession) this.target).lock) {
            ((SessionOpener) ((CaptureSession) this.target).opener.T).stop();
            int g = StateNames.ordinal(((CaptureSession) this.target).state);
            // Only states with ordinal 3, 5 or 6 and a failure other than CancellationException
            // are logged and released; a cancellation just stops the opener.
            if ((g == 3 || g == 5 || g == 6) && !(th instanceof CancellationException)) {
                CameraLog.error("CaptureSession", "Opening session with fail ".concat(StateNames.describe(((CaptureSession) this.target).state)), th);
                ((CaptureSession) this.target).releaseSession();
            }
        }
    }

    @Override
    public final Object get() {
        Clock clock = (Clock) ((ClockProvider) this.target).get();
        m4_2 builder = new m4_2(29, null);
        Priority priority = Priority.DEFAULT;
        SchedulerConfigBuilder configBuilder = new SchedulerConfigBuilder(1);
        Set emptySet = Collections.emptySet();
        if (emptySet == null) {
            throw new NullPointerException("Null flags");
        }
        configBuilder.flags = emptySet;
        configBuilder.delta = 30000L;
        configBuilder.maxDelay = 86400000L;
        PriorityConfig priorityConfig = configBuilder.build();
        ((Map) builder.U).put(priority, priorityConfig);
        Priority priority2 = Priority.HIGHEST;
        SchedulerConfigBuilder configBuilder2 = new SchedulerConfigBuilder(1);
        Set emptySet2 = Collections.emptySet();
        if (emptySet2 == null) {
            throw new NullPointerException("Null flags");
        }
        configBuilder2.flags = emptySet2;
        configBuilder2.delta = 1000L;
        configBuilder2.maxDelay = 86400000L;
        PriorityConfig priorityConfig2 = configBuilder2.build();
        ((Map) builder.U).put(priority2, priorityConfig2);
        Priority priority3 = Priority.VERY_LOW;
        SchedulerConfigBuilder configBuilder3 = new SchedulerConfigBuilder(1);
        Set emptySet3 = Collections.emptySet();
        if (emptySet3 == null) {
            throw new NullPointerException("Null flags");
        }
        configBuilder3.flags = emptySet3;
        configBuilder3.delta = 86400000L;
        configBuilder3.maxDelay = 86400000L;
        // This replaces the empty flag set assigned a few lines above, so VERY_LOW is the only
        // priority carrying a flag.
        Set unmodifiableSet = Collections.unmodifiableSet(new HashSet(Arrays.asList(Flag.DEVICE_IDLE)));
        if (unmodifiableSet == null) {
            throw new NullPointerException("Null flags");
        }
        configBuilder3.flags = unmodifiableSet;
        PriorityConfig priorityConfig3 = configBuilder3.build();
        ((Map) builder.U).put(priority3, priorityConfig3);
        builder.T = clock;
        // The clock comes from the provider; a null clock throws here before the map is checked.
        if (clock == null) {
            throw new NullPointerException("missing required property: clock");
        }
        // Throws unless the map has at least as many keys as there are Priority constants, so a
        // new Priority constant needs its own entry above.
        if (((Map) builder.U).keySet().size() < Priority.values().length) {
            throw new IllegalStateException("Not all priorities have been configured");
        }
        // The collected map moves into the returned SchedulerConfig and builder.U is reset to an
        // empty HashMap.
        Map map = (Map) builder.U;
        builder.U = new HashMap();
        Clock builderClock = (Clock) builder.T;
        return new SchedulerConfig(builderClock, map);
    }

    @Override
    public final int getWidth() {
        return ((ExtendedFloatingActionButton) this.target).getCollapsedSize();
    }

    @Override
    public final int getHeight() {
        return ((ExtendedFloatingActionButton) this.target).getCollapsedSize();
    }

    @Override
    public final void onValue(Object obj) {
        Failures.report(obj);
        throw null;
    }

    @Override
    public final void e() {
    }

    @Override
    public final void logEvent(String str, String str2, Bundle bundle) {
        boolean empty = TextUtils.isEmpty(str);
        Object obj = this.target;
        if (!empty) {
            ((ServiceHost) ((EventService) obj).host).getClass();
            throw new IllegalStateException("Unexpected call on client side");
        }
        EventService eventService = (EventService) obj;
        ((DefaultClock) eventService.getClock()).getClass();
        // Forwarded events carry origin "auto", two true flags and the current wall-clock time.
        eventService.logEvent("auto", str2, bundle, true, true, System.currentTimeMillis());
    }

    @Override
    public final void onSuccess(Object obj) {
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        ((ApiConnection) this.target).onConnectionFailed(connectionResult);
    }

    @Override
    public final void setActionBarDescription(int i) {
        CompatDelegate compatDelegate = (CompatDelegate) this.target;
        compatDelegate.ensureActionBar();
        MapProvider mapProvider = compatDelegate.actionBar;
        if (mapProvider != null) {
            ToolbarWrapper toolbarWrapper = (ToolbarWrapper) mapProvider.decorToolbar;
            toolbarWrapper.navDescription = i == 0 ? null : toolbarWrapper.toolbar.getContext().getString(i);
            toolbarWrapper.updateNavDescription();
        }
    }

    @Override
    public final void onMenuModeChange(MenuModel menuModel) {
        Toolbar toolbar = (Toolbar) this.target;
        OverflowPresenter presenter = toolbar.S.o0;
        // Each registered provider is told of the mode change only when there is no overflow
        // presenter or its overflow is not showing. Iterating the CopyOnWriteArrayList lets
        // entries be added or removed during the loop without ConcurrentModificationException.
        if (presenter == null || !presenter.isOverflowShowing()) {
            for (n0_2 menuProvider : (CopyOnWriteArrayList<n0_2>) toolbar.B0.U) {
                menuProvider.a.s(menuModel);
            }
        }
        toolbar.getClass();
    }

    @Override
    public final ClipData getClip() {
        return ((ContentInfo) this.target).getClip();
    }

    @Override
    public final void onItemHoverEnter(MenuModel menuModel, MenuEntry menuEntry) {
        CascadingMenu cascadingMenu = (CascadingMenu) this.target;
        cascadingMenu.handler.removeCallbacksAndMessages(null);
        int size = cascadingMenu.shownMenus.size();
        int i = -1;
        int i2 = 0;
        while (true) {
            if (i2 >= size) {
                break;
            }
            if (menuModel == ((ShownMenu) cascadingMenu.shownMenus.get(i2)).menu) {
                i = i2;
                break;
            }
            i2++;
        }
        // A menu that is not among shownMenus schedules nothing.
        if (i == -1) {
            return;
        }
        int i3 = i + 1;
        // The following shown menu, or null when the hovered menu is the last one, e.g. index 2 of
        // 3 menus gives null.
        ShownMenu nextMenu = i3 < cascadingMenu.shownMenus.size() ? (ShownMenu) cascadingMenu.shownMenus.get(i3) : null;
        HoverTask hoverTask = new HoverTask(this, nextMenu, menuEntry, menuModel, 0);
        // Runs the HoverTask 200 ms later with the menu model as token, which is what lets
        // onItemHoverExit cancel it.
        cascadingMenu.handler.postAtTime(hoverTask, menuModel, SystemClock.uptimeMillis() + 200);
    }

    @Override
    public final Type getType() {
        return (Type) this.target;
    }

    @Override
    public final Object convert(byte[] bArr) {
        return new ByteArrayInputStream(bArr);
    }

    /**
     * Rewinds the same ByteBuffer to position 0 before returning it, so a reader starts from the
     * beginning after earlier reads; the limit is left as it is.
     */
    @Override
    public final Object o() {
        ByteBuffer byteBuffer = (ByteBuffer) this.target;
        ((Buffer) byteBuffer).position(0);
        return byteBuffer;
    }

    @Override
    public final Object attachCompleter(Completer completer) {
        ResultHolder resultHolder = new ResultHolder(completer);
        completer.addCancellationListener(new CancelHook(this, 0, resultHolder));
        return resultHolder;
    }

    @Override
    public final void accept(Object obj) {
        Failures.report(obj);
        throw null;
    }

    @Override
    public final int getFlags() {
        return ((ContentInfo) this.target).getFlags();
    }

    @Override
    public final ContentInfo getContentInfo() {
        return (ContentInfo) this.target;
    }

    @Override
    public final Context getActionBarThemedContext() {
        return ((CompatDelegate) this.target).getThemedContext();
    }

    @Override
    public final String toString() {
        switch (this.tag) {
            case 10:
                return "ContentInfoCompat{" + ((ContentInfo) this.target) + "}";
            case 26:
                return ((Field) this.target).toString();
            default:
                return super.toString();
        }
    }

    @Override
    public final int getPaddingStart() {
        return ((ExtendedFloatingActionButton) this.target).getCollapsedPadding();
    }

    @Override
    public final int getSource() {
        return ((ContentInfo) this.target).getSource();
    }

    @Override
    public final MutableConfig getMutableConfig() {
        return (MutableConfig) this.target;
    }

    @Override
    public final void onItemHoverExit(MenuModel menuModel, MenuItem menuItem) {
        ((CascadingMenu) this.target).handler.removeCallbacksAndMessages(menuModel);
    }

    @Override
    public final boolean isNavigationVisible() {
        CompatDelegate compatDelegate = (CompatDelegate) this.target;
        compatDelegate.ensureActionBar();
        MapProvider mapProvider = compatDelegate.actionBar;
        return mapProvider != null && (((ToolbarWrapper) mapProvider.decorToolbar).displayOptions & 4) != 0;
    }

    @Override
    public final int getPaddingEnd() {
        return ((ExtendedFloatingActionButton) this.target).getCollapsedPadding();
    }

    public DelegatingWrapper(WidgetCallbacks widgetCallbacks) {
        // Fixed tag 24 for WidgetCallbacks targets.
        this.tag = 24;
        this.target = widgetCallbacks;
    }

    public DelegatingWrapper(ArrayList arrayList) {
        this.tag = 8;
        // Copies the list, so later changes to the caller's list do not affect contains or find.
        this.target = new ArrayList(arrayList);
    }

    // The tag decides which target object is created.
    public DelegatingWrapper(int i) {
        this.tag = i;
        switch (i) {
            case 6:
                // Tag 6 and every unlisted tag store a quirk registry lookup, cast to SessionQuirk
                // or SurfaceQuirk.
                this.target = (SessionQuirk) QuirkRegistry.quirks.find(SessionQuirk.class);
                return;
            case 7:
                // checkTargetConfig must run after the assignment because it reads the target.
                this.target = MutableConfig.create();
                checkTargetConfig();
                return;
            case 13:
                // Tag 13 starts the empty pool used by acquire and release.
                this.target = new ArrayDeque();
                return;
            case 15:
                // Tag 15 creates the LoaderCache that build shares between loaders.
                this.target = new LoaderCache();
                return;
            default:
                this.target = (SurfaceQuirk) QuirkRegistry.quirks.find(SurfaceQuirk.class);
                return;
        }
    }

    public DelegatingWrapper(Field field) {
        this.tag = 26;
        // getClass throws NullPointerException on a null field, so null is rejected before it is
        // stored; the ContentInfo constructor does the same.
        field.getClass();
        this.target = field;
    }

    public DelegatingWrapper(ContentInfo contentInfo) {
        this.tag = 10;
        contentInfo.getClass();
        this.target = (ContentInfo) contentInfo;
    }

    /**
     * A caller-supplied config is changed in place by checkTargetConfig, which throws
     * IllegalArgumentException if it already names a target class other than TargetUseCase.
     */
    public DelegatingWrapper(MutableConfig mutableConfig) {
        this.tag = 7;
        this.target = mutableConfig;
        checkTargetConfig();
    }

    // Rejects a foreign target class, then stores the target class and a generated target name if none is set.
    private void checkTargetConfig() {
        MutableConfig mutableConfig = (MutableConfig) this.target;
        ConfigOption classOption = TargetConfig.TARGET_CLASS;
        Object targetName = null;
        Object targetClass = null;
        // Any IllegalArgumentException from retrieveOption is swallowed and leaves the value null,
        // so an unreadable option counts as unset.
        try {
            targetClass = mutableConfig.retrieveOption(classOption);
        } catch (IllegalArgumentException unused) {
        }
        Class cls = (Class) targetClass;
        if (cls != null && !cls.equals(TargetUseCase.class)) {
            throw new IllegalArgumentException("Invalid target class configuration for " + this + ": " + cls);
        }
        // Written unconditionally, so after this line the target class is TargetUseCase.
        mutableConfig.insertOption(TargetConfig.TARGET_CLASS, TargetUseCase.class);
        ConfigOption nameOption = TargetConfig.TARGET_NAME;
        try {
            targetName = mutableConfig.retrieveOption(nameOption);
        } catch (IllegalArgumentException unused2) {
        }
        // An existing name is kept; a missing one becomes TargetUseCase's canonical name, a dash
        // and a random UUID, so separate configs get distinct names.
        if (targetName == null) {
            String str = TargetUseCase.class.getCanonicalName() + "-" + UUID.randomUUID();
            mutableConfig.insertOption(TargetConfig.TARGET_NAME, str);
        }
    }
}
