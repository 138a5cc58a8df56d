/*
 * Carries an int kind tag and an untyped value, and the constructor used decides both; every
 * instance method casts value to the one type it needs, so calling a method on an instance built
 * for another kind fails with ClassCastException. The methods cover several small jobs: Glide
 * fetchers and loaders, camera dynamic range and lens filters, typeface creation from fonts,
 * resources and streams, measurement event logging, window insets for a navigation drawer, a
 * one-way binder call, bounded big-endian reads, and turning a content provider query into a map.
 * selectBestEntry is the style-matching rule shared by the font paths.
 */
package r8;

import app.session.DelegateHolder;

import android.content.ClipDescription;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.DynamicRangeProfiles;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.camera.extensions.internal.sessionprocessor.f_2;
import androidx.profileinstaller.ProfileInstallReceiver;

import api.ApiClient;
import api.BaseClient;
import api.RequestData;

import arrays.ArrayPool;

import async.AsyncRunner;

import base.FontRequestSpec;
import base.ProgressCallback;
import base.StateCallback;

import binder.BinderProxy;
import binder.ParcelHelper;

import buffers.BufferPool;

import callbacks.ResultCallback;

import camera.LensSelector;
import camera.ProcessingException;
import camera.SurfaceResult;

import characteristics.CameraInfoWrapper;

import collections.CompactMap;

import com.bumptech.glide.manager.n_2;
import com.google.android.gms.internal.measurement.j4_2;
import com.google.android.material.navigation.NavigationView;

import drawer.InsetsLayout;
import drawer.MenuPresenter;

import dynamicrange.DynamicRangeDefaults;
import dynamicrange.ProfilesWrapper;

import effects.InputWrapper;

import events.EventTask;

import extractors.FontInfoStyle;

import files.FontFiles;

import fontrequest.FontInfo;

import fonts.FontFamilyEntry;
import fonts.FontFileEntry;

import graphics.EdgeInsets;
import graphics.StyleExtractor;
import graphics.TypefaceHelper;

import handlers.TaggedTriple;

import helpers.Results;

import holders.AnchorView;

import input.ContentInfoApi25;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import lambdas.TaggedCall;
import lambdas.ValuePair;

import loaders.AssetFetcherFactory;
import loaders.AssetLoader;
import loaders.FactoryLoader;
import loaders.Loader;
import loaders.LoaderRegistry;
import loaders.ResourceLoader;
import loaders.UriFetcherFactory;
import loaders.ViewBindingBase;

import measurement.EventListener;
import measurement.EventLogger;
import measurement.MeasurementRecorder;
import measurement.MeasurementService;

import processing.AsyncFunction;
import processing.ProcessorHandle;
import processing.ProcessorInput;
import processing.SurfaceOutput;
import processing.SurfaceProcessor;

import profiles.DiagnosticsCallback;
import profiles.InstallerState;

import quirks.ExtensionQuirk;
import quirks.QuirkRegistry;

import remote.ClientCall;

import app.tasks.DispatchTask;
import runnables.ProcessingTask;

import selector.LensFacingFilter;

import service.ServiceClient;
import service.ServiceProxy;

import streams.StreamPair;

import support.CameraLog;
import support.TypeBinder;

import suppliers.ValueSupplier;

import tasks.Task;
import tasks.TaskCallback;
import tasks.TaskSource;

import view.InsetsListener;
import view.MapProvider;
import view.WindowInsetsWrapper;

public class TaggedDelegate implements ProgressCallback, StateCallback, AsyncFunction, ResultCallback, DiagnosticsCallback, ClientCall, ViewBindingBase, AssetFetcherFactory, UriFetcherFactory, n_2, ValueSupplier, EventListener, InsetsListener, TaskCallback {
    /**
     * Chooses the branch in buildLoader and toString, and in the int constructor decides which
     * container value starts as.
     */
    public int kind;
    /**
     * Runtime type depends on the constructor used; methods cast it without checking first.
     */
    public Object value;

    public static volatile TaggedDelegate instance;

    /**
     * Stores both arguments as given with no validation.
     */
    public TaggedDelegate(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final com.bumptech.glide.load.data.e_2 createFetcher(Uri uri) {
        // Requires value to be a ContentResolver.
        return new com.bumptech.glide.load.data.a_2(1, (ContentResolver) this.value, uri);
    }

    /**
     * Below API 33, or when the characteristics report no profiles, returns the shared
     * DynamicRangeDefaults.DEFAULT instead of a new object; otherwise wraps the profiles in a
     * ProfilesWrapper under kind 5.
     */
    public static TaggedDelegate fromCameraCharacteristics(CameraInfoWrapper characteristics) {
        Object delegate;
        if (Build.VERSION.SDK_INT >= 33) {
            DynamicRangeProfiles dynamicRangeProfiles = (DynamicRangeProfiles) characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES);
            if (dynamicRangeProfiles != null) {
                f_2.g("DynamicRangeProfiles can only be converted to DynamicRangesCompat on API 33 or higher.", true);
                delegate = new TaggedDelegate(new ProfilesWrapper(dynamicRangeProfiles), 5);
            } else {
                delegate = null;
            }
        } else {
            delegate = null;
        }
        return delegate == null ? DynamicRangeDefaults.DEFAULT : (TaggedDelegate) delegate;
    }

    @Override
    public final Loader buildLoader(LoaderRegistry registry) {
        // Kind 16 needs an AssetManager and kind 17 needs a Resources; kind 17 also fetches a
        // Uri-to-InputStream loader from the registry so resource ids can be read through it. Any
        // other kind passes this delegate itself to a FactoryLoader.
        switch (this.kind) {
            case 16:
                return new AssetLoader((AssetManager) this.value, this);
            case 17:
                return new ResourceLoader((Resources) this.value, registry.build(Uri.class, InputStream.class));
            default:
                return new FactoryLoader(this);
        }
    }

    /**
     * Requires value to be a LinkedHashSet, as set by kind 7. Filters stay in insertion order.
     */
    public final void addLensFacing(int lensFacing) {
        f_2.g("The specified lens facing is invalid.", lensFacing != -1);
        ((LinkedHashSet) this.value).add(new LensFacingFilter(lensFacing));
    }

    /**
     * Wraps the input in a ProcessingTask, runs it through AsyncRunner and blocks on the future
     * until it finishes.
     */
    @Override
    public final Object apply(Object obj) {
        try {
            ProcessorInput input = (ProcessorInput) obj;
            TaggedTriple processor = (TaggedTriple) this.value;
            ProcessingTask task = new ProcessingTask(new InputWrapper(input), 1);
            // Forces a NullPointerException right here when value is null, before any work is
            // scheduled.
            processor.getClass();
            try {
                Results.consume(AsyncRunner.run(new TaggedCall(processor, 4, task)).future.get());
            } catch (Exception e) {
                // future.get wraps task failures in ExecutionException, so the inner cause is
                // reported when there is one; otherwise the caught exception itself is used.
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                throw new ProcessingException("Failed to invoke ImageProcessor.", cause);
            }
            throw null;
        } catch (Throwable thrown) {
            // Lets checked exceptions leave a method that does not declare them.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The selector gets the same set instance, not a copy, so filters added later through
     * addLensFacing also appear in it.
     */
    public final LensSelector copyToHolder() {
        Object defaultSelector = LensSelector.DEFAULT;
        LinkedHashSet filters = (LinkedHashSet) this.value;
        LensSelector lensSelector = new LensSelector();
        lensSelector.filters = filters;
        return lensSelector;
    }

    /**
     * An empty array gives null. Otherwise the entry closest to the requested style is opened
     * through the content resolver. An IOException gives null, and the stream is handed to
     * closeQuietly in every case.
     */
    public Typeface createFromFonts(Context context, FontInfo[] fonts, int style) {
        if (fonts.length < 1) {
            return null;
        }
        FontInfo fontInfo = selectFontInfo(style, fonts);
        InputStream inputStream = null;
        try {
            try {
                inputStream = context.getContentResolver().openInputStream(fontInfo.uri);
                return createFromStream(context, inputStream);
            } catch (IOException e) {
                return null;
            }
        } finally {
            FontFiles.closeQuietly(inputStream);
        }
    }

    /**
     * Copies the resource into a temp file because Typeface here is built from a file path. The
     * temp file is deleted in finally whether the copy succeeds or fails, and a RuntimeException
     * or failed copy gives null.
     */
    public Typeface createFromResources(Context context, Resources resources, int id, String path, int style) {
        File tempFile = FontFiles.getTempFile(context);
        if (tempFile == null) {
            return null;
        }
        try {
            if (FontFiles.copyResource(tempFile, resources, id)) {
                return Typeface.createFromFile(tempFile.getPath());
            }
            return null;
        } catch (RuntimeException e) {
            return null;
        } finally {
            tempFile.delete();
        }
    }

    /**
     * Same temp-file route as createFromResources, but the bytes come from the caller's stream;
     * this method does not close that stream.
     */
    public Typeface createFromStream(Context context, InputStream inputStream) {
        File tempFile = FontFiles.getTempFile(context);
        if (tempFile == null) {
            return null;
        }
        try {
            if (FontFiles.copyStream(tempFile, inputStream)) {
                return Typeface.createFromFile(tempFile.getPath());
            }
            return null;
        } catch (RuntimeException e) {
            return null;
        } finally {
            tempFile.delete();
        }
    }

    /**
     * Requires value to be the ConcurrentHashMap made for kind 10. After choosing the entry
     * closest to style, it builds the typeface, caches it under a key built from resources,
     * resource id and file name, then records which family produced it, keyed by the typeface's
     * native handle.
     */
    public Typeface createTypeface(Context context, FontFamilyEntry family, Resources resources, int style) {
        DelegateHolder delegateHolder = new DelegateHolder(this, 10);
        FontFileEntry entry = (FontFileEntry) selectBestEntry(family.entries, style, delegateHolder);
        if (entry == null) {
            return null;
        }
        Typeface typeface = TypefaceHelper.impl.createFromResources(context, resources, entry.resourceId, entry.fileName, style);
        if (typeface != null) {
            String key = TypefaceHelper.createCacheKey(resources, entry.resourceId, entry.fileName, 0, style);
            TypefaceHelper.cache.put(key, typeface);
        }
        // Zero marks "handle unknown". If reflection fails, or no typeface was made, nothing is
        // added to the map.
        long nativeInstance = 0;
        if (typeface != null) {
            try {
                // native_instance is private, so it is read by reflection with access forced on.
                Field declaredField = Typeface.class.getDeclaredField("native_instance");
                declaredField.setAccessible(true);
                nativeInstance = ((Number) declaredField.get(typeface)).longValue();
            } catch (NoSuchFieldException e) {
                Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", e);
            } catch (IllegalAccessException e) {
                Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", e);
            }
        }
        if (nativeInstance != 0) {
            ((ConcurrentHashMap) this.value).put(Long.valueOf(nativeInstance), family);
        }
        return typeface;
    }

    @Override
    public final com.bumptech.glide.load.data.k_2 createAssetFetcher(AssetManager assetManager, String path) {
        return new com.bumptech.glide.load.data.k_2(assetManager, path, 1);
    }

    /**
     * Requires value to be a TypeBinder. Every signature of the provider's package goes into one
     * inner list, wrapped as the single certificate set of the request. A NameNotFoundException
     * from the lookup passes to the caller.
     */
    public final FontRequestSpec createEmojiFontRequest(ProviderInfo providerInfo, PackageManager packageManager) throws PackageManager.NameNotFoundException {
        String authority = providerInfo.authority;
        String packageName = providerInfo.packageName;
        Signature[] signatures = ((TypeBinder) this.value).getSignatures(packageManager, packageName);
        ArrayList arrayList = new ArrayList();
        for (Signature signature : signatures) {
            arrayList.add(signature.toByteArray());
        }
        return new FontRequestSpec(authority, packageName, "emojicompat-emoji-font", Collections.singletonList(arrayList));
    }

    @Override
    public final Object createStreamPair() {
        // Requires value to be a ValuePair whose first item is a BufferPool and whose second is an
        // ArrayPool.
        ValuePair pair = (ValuePair) this.value;
        return new StreamPair((BufferPool) pair.first, (ArrayPool) pair.second);
    }

    /**
     * The lock covers only creating the view. The result is a live read-only view of the same set,
     * so later changes show through, and iterating it is not covered by this lock.
     */
    public final Set getUnmodifiableView() {
        synchronized ((Set) this.value) {
            return Collections.unmodifiableSet((Set) this.value);
        }
    }

    @Override
    public final void logEvent(String appId, String name, Bundle params) {
        // TextUtils.isEmpty also treats null as empty. Such events are never posted: a warning is
        // logged when a service is present, otherwise the event is dropped silently.
        if (TextUtils.isEmpty(appId)) {
            MeasurementService measurementService = ((MeasurementRecorder) this.value).service;
            if (measurementService != null) {
                EventLogger logger = measurementService.logger;
                MeasurementService.ensureInitialized(logger);
                logger.warning.log("AppId not known when logging event", name);
                return;
            }
            return;
        }
        ((MeasurementRecorder) this.value).getScheduler().post(new EventTask(this, appId, name, params, 7));
    }

    /**
     * value is cast both to InsetsLayout and to NavigationView, so it must be a navigation view
     * that is also an InsetsLayout.
     */
    @Override
    public final WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper windowInsets) {
        InsetsLayout layout = (InsetsLayout) this.value;
        // The rect is created lazily on first use and then reused, being overwritten with the
        // newest insets each time.
        if (layout.insets == null) {
            layout.insets = new Rect();
        }
        ((InsetsLayout) this.value).insets.set(windowInsets.getLeft(), windowInsets.getTop(), windowInsets.getRight(), windowInsets.getBottom());
        MenuPresenter presenter = ((NavigationView) this.value).d0;
        // Fails fast with NullPointerException if the presenter is null.
        presenter.getClass();
        int top = windowInsets.getTop();
        // Menu top padding is recomputed only when the top inset changes. Example: top 48, empty
        // header and applyTopInset true gives 48; a header with any child or applyTopInset false
        // gives 0.
        if (presenter.topInset != top) {
            presenter.topInset = top;
            int paddingTop = (presenter.headerLayout.getChildCount() > 0 || !presenter.applyTopInset) ? 0 : presenter.topInset;
            View menuView = presenter.menuView;
            menuView.setPadding(0, paddingTop, 0, menuView.getPaddingBottom());
        }
        // Unlike the top, the bottom inset is applied as menu bottom padding on every call.
        presenter.menuView.setPadding(0, presenter.menuView.getPaddingTop(), 0, windowInsets.getBottom());
        MapProvider.dispatchApplyWindowInsets(presenter.headerLayout, windowInsets);
        ((InsetsLayout) this.value).setWillNotDraw(windowInsets.impl.getInsets().equals(EdgeInsets.NONE) || ((InsetsLayout) this.value).insetForeground == null);
        ((InsetsLayout) this.value).postInvalidateOnAnimation();
        return windowInsets.impl.consume();
    }

    @Override
    public final void onFailure(Throwable throwable) {
        // Only logs; no state changes here.
        CameraLog.error("SurfaceProcessorNode", "Downstream node failed to provide Surface.", throwable);
    }

    @Override
    public final void onFinish() {
        InstallerState.DEFAULT.onFinish();
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onStateChanged(int state) {
    }

    /**
     * Requires value to be an AnchorView whose target is a SurfaceProcessor.
     */
    @Override
    public final void releaseResource(Object obj) {
        SurfaceResult result = (SurfaceResult) obj;
        result.getClass();
        SurfaceProcessor processor = (SurfaceProcessor) (ProcessorHandle) ((AnchorView) this.value).target;
        // Once the processor is released, the output is closed right away and never passed to
        // execute.
        if (processor.released.get()) {
            ((SurfaceOutput) result).close();
        } else {
            processor.execute(new DispatchTask(processor, 25, result), new androidx.activity.d_2(result, 15));
        }
    }

    @Override
    public final Object onRequest(Task task) {
        return null;
    }

    /**
     * Requires value to be RequestData, the client to be a ServiceClient whose service is a
     * ServiceProxy, and obj to be a TaskSource.
     */
    @Override
    public final void sendTransaction(ApiClient apiClient, Object obj) {
        try {
            RequestData request = (RequestData) this.value;
            BaseClient client = (ServiceClient) apiClient;
            TaskSource source = (TaskSource) obj;
            BinderProxy proxy = (ServiceProxy) client.getService();
            Parcel parcel = Parcel.obtain();
            parcel.writeInterfaceToken(proxy.descriptor);
            ParcelHelper.writeParcelable(parcel, request);
            try {
                // Code 1 with flag 1 (IBinder.FLAG_ONEWAY) sends a one-way call, which is why no
                // reply parcel is passed.
                proxy.remote.transact(1, parcel, null, 1);
            } finally {
                // The parcel is recycled even if transact throws.
                parcel.recycle();
            }
            // The task is completed only after transact returns; if transact throws, the task is
            // left unset and the exception is rethrown.
            source.task.setResult(null);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public FontInfo selectFontInfo(int style, FontInfo[] fonts) {
        return (FontInfo) selectBestEntry(fonts, style, new FontInfoStyle(this, 7));
    }

    @Override
    public final void setResult(int code, Object data) {
        InstallerState.DEFAULT.setResult(code, data);
        ((ProfileInstallReceiver) this.value).setResultCode(code);
    }

    /**
     * Shared best-match rule. Style bit 0 targets weight 700 instead of 400, and bit 1 asks for
     * italic. An empty array gives null.
     */
    public static Object selectBestEntry(Object[] entries, int style, StyleExtractor extractor) {
        int targetWeight = (style & 1) == 0 ? 400 : 700;
        boolean italic = (style & 2) != 0;
        Object best = null;
        int bestScore = Integer.MAX_VALUE;
        for (Object entry : entries) {
            // Weight distance is doubled, so any weight difference of 1 or more costs at least 2
            // and outweighs the one-point italic mismatch; italic only breaks ties in distance.
            // Example: style 3 (bold italic) scores upright 700 as 1 and italic 600 as 200.
            int score = (Math.abs(extractor.getWeight(entry) - targetWeight) * 2) + (extractor.isItalic(entry) == italic ? 0 : 1);
            // The strict comparison keeps the earliest entry on equal scores.
            if (best == null || bestScore > score) {
                best = entry;
                bestScore = score;
            }
        }
        return best;
    }

    public TaggedDelegate(Uri uri, ClipDescription clipDescription, Uri linkUri) {
        this.kind = 11;
        // From API 25 the content info object is used; earlier versions keep the three values in a
        // TaggedTriple.
        if (Build.VERSION.SDK_INT >= 25) {
            this.value = new ContentInfoApi25(uri, clipDescription, linkUri);
        } else {
            this.value = new TaggedTriple(18, uri, clipDescription, linkUri);
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 20:
                // Only kind 20 adds the fragment to the text; it requires value to be an l_2.
                return super.toString() + "{fragment=" + ((com.bumptech.glide.manager.l_2) this.value) + "}";
            default:
                return super.toString();
        }
    }

    public TaggedDelegate(int limit, byte[] bytes) {
        this.kind = 19;
        // Calling limit through Buffer and casting back works whether limit returns Buffer or
        // ByteBuffer. A limit larger than the array throws IllegalArgumentException.
        this.value = (ByteBuffer) ((Buffer) ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN)).limit(limit);
    }

    public final short readShort(int offset) {
        // Absolute reads never move the position, which stays 0, so remaining() is the limit.
        // Example: limit 10 reads offsets 0 through 8 and returns -1 for offset 9. A stored value
        // of 0xFFFF also reads as -1.
        return ((ByteBuffer) this.value).remaining() - offset >= 2 ? ((ByteBuffer) this.value).getShort(offset) : (short) -1;
    }

    public final Object queryMap() {
        j4_2 provider = (j4_2) this.value;
        Cursor cursor = provider.S.query(provider.T, j4_2.a0, null, null, null);
        Map map = Collections.EMPTY_MAP;
        // A null cursor or zero rows returns the shared immutable empty map, not a new one.
        if (cursor == null) {
            return map;
        }
        try {
            int count = cursor.getCount();
            if (count == 0) {
                return map;
            }
            // Up to 256 rows go into a CompactMap sized to the row count. Larger results use a
            // HashMap with load factor 1.0, so count entries fit without resizing.
            Map values = count <= 256 ? new CompactMap(count) : new HashMap(count, 1.0f);
            while (cursor.moveToNext()) {
                // Column 0 is the key and column 1 the value; with a repeated key the last row
                // wins.
                values.put(cursor.getString(0), cursor.getString(1));
            }
            return values;
        } finally {
            cursor.close();
        }
    }

    public TaggedDelegate(int kind) {
        this.kind = kind;
        // Kind 7 makes the set used by addLensFacing and copyToHolder, and kind 10 the map that
        // createTypeface fills. Kind 23 leaves value null, and any other kind gets a HashSet.
        switch (kind) {
            case 6:
                this.value = (ExtensionQuirk) QuirkRegistry.INSTANCE.get(ExtensionQuirk.class);
                return;
            case 7:
                this.value = new LinkedHashSet();
                return;
            case 10:
                this.value = new ConcurrentHashMap();
                return;
            case 23:
                return;
            default:
                this.value = new HashSet();
                return;
        }
    }

    public TaggedDelegate() {
        this.kind = 12;
        // Picks d_2 from API 28 on and c_2 before that.
        this.value = Build.VERSION.SDK_INT >= 28 ? new androidx.emoji2.text.d_2() : new androidx.emoji2.text.c_2();
    }

    public TaggedDelegate(Class cls) {
        this.kind = 28;
        this.value = cls;
    }

    public TaggedDelegate(LinkedHashSet linkedHashSet) {
        this.kind = 7;
        // Copies the given set, so later changes by the caller do not reach this instance.
        this.value = new LinkedHashSet(linkedHashSet);
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // After erasure the cast to T is unchecked, so the original throwable leaves unchanged.
        // The declared return type exists only so callers can write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
