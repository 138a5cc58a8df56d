package app.wrapper;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.d_2;
import androidx.databinding.e_2;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.w_2;

import com.bumptech.glide.load.data.o_2;
import com.bumptech.glide.manager.n_2;
import com.bumptech.glide.manager.v_2;
import com.google.android.gms.internal.measurement.c5_2;
import com.google.android.gms.internal.measurement.i7_2;
import com.google.android.gms.internal.measurement.l5_2;
import com.google.android.gms.internal.measurement.n5_2;
import com.google.android.gms.internal.measurement.w6_2;
import com.google.android.gms.internal.measurement.y5_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.q0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s2_2;
import com.google.android.material.navigation.NavigationView;
import com.syrivik.qbonos.ui.main.MainFragment;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeoutException;

import app.binding.LoginBindingImpl;
import app.bitmap.ByteReader;
import app.bitmap.EndOfStreamException;
import app.bitmap.Guards;
import app.camera.OptionVisitor;
import app.camera3.CaptureHelper;
import app.camera3.LockHolder;
import app.camera3.OptionBundle;
import app.camera3.OptionKey;
import app.camera3.OptionLevel;
import app.camera3.OptionReader;
import app.camera3.OptionSet;
import app.components.ComponentContainerProvider;
import app.content.CompatContentBuilder;
import app.content.PlatformContentBuilder;
import app.crash.CrashController;
import app.crash.CrashTask;
import app.crash.TaskAwait;
import app.encoding.EncoderConfig;
import app.encoding.JsonEncoderContext;
import app.engine.JobListener;
import app.engine.LoadJob;
import app.engine.ResourceListener;
import app.events.EventSink;
import app.executor.TaskExecutor;
import app.loader.ByteConverter;
import app.loader.ContentUriLoader;
import app.loader.Loader;
import app.loader.LoaderFactory;
import app.loader.LoaderRegistry;
import app.loader.PassThroughLoader;
import app.loader.ResourceLoader;
import app.loader.UriFetcherFactory;
import app.login.observers.LoginViewModel;
import app.menu.MenuCallback;
import app.menu.MenuModel;
import app.navigation.NavigationListener;
import app.net.Route;
import app.pool.InstanceFactory;
import app.pools.ObjectPool;
import app.records.RecordSupport;
import app.reflection.ReflectionHelper;
import app.settings.SettingsSource;
import app.sheet.NullChecks;
import app.state.StateHolder;
import app.support.DelegatingWrapper;
import app.tasks.CompletedTask;
import app.util.EventTarget;
import app.widget.Callback;
import app.widget.Delegate;
import app.widget.JobArguments;

public class TypedWrapper
        implements Delegate, Callback, OptionReader, e_2, InstanceFactory, ByteConverter, LoaderFactory,
        UriFetcherFactory, ByteReader, n_2, EventSink, MenuCallback, ComponentContainerProvider, d_2 {

    // selects which of the behaviours below this instance provides
    public final int kind;
    public Object target;

    /**
     * Each method casts target to the type it expects, so kind and the target type must match;
     * calling a method meant for another kind fails with a ClassCastException.
     */
    public TypedWrapper(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object retrieveOption(OptionKey key) {
        return CaptureHelper.getValue(this, key);
    }

    @Override
    public final void C() {
        TextView usernameInput = (TextView) ((LoginBindingImpl) target).emailInput;

        final String newUsername = usernameInput.getText().toString();
        LoginViewModel viewModel = ((LoginBindingImpl) target).viewModel;
        if (viewModel != null) {
            // Get the live data object for the username
            final MutableLiveData username = viewModel.username;
            // If not null, set new username
            if (username != null) {
                username.setValue(newUsername);
            }
        }
    }

    @Override
    public final boolean containsOption(OptionKey key) {
        return CaptureHelper.containsOption(this, key);
    }

    @Override
    public final Object retrieveOptionWithPriority(OptionKey key, OptionLevel valueToReplace) {
        return CaptureHelper.replaceOption(this, key, valueToReplace);
    }

    @Override
    public final Loader build(LoaderRegistry registry) {
        // Kind 14 loads from Resources. Every other kind gets a content-URI loader that uses this
        // object as its fetcher factory.
        switch (kind) {
            case 14:
                return new ResourceLoader((Resources) target, PassThroughLoader.INSTANCE);

            default:
                return new ContentUriLoader(this);
        }
    }

    @Override
    public final com.bumptech.glide.load.data.e_2 buildFetcher(Uri uri) {
        // The target must be a ContentResolver for this kind.
        return new o_2((ContentResolver) target, uri, 1);
    }

    @Override
    public final void findOptions(OptionVisitor optionsBundle) {
        CaptureHelper.applyOption(this, optionsBundle);
    }

    @Override
    public final Set getPriorities(OptionKey key) {
        return CaptureHelper.getOptionKeys(this, key);
    }

    @Override
    public final Object construct() {
        try {
            return ((Constructor) target).newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString((Constructor) target) + "' with no args", e);
        } catch (InvocationTargetException e) {
            // The constructor's own exception is passed as the cause instead of the reflective
            // wrapper.
            throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString((Constructor) target) + "' with no args", e.getCause());
        } catch (IllegalAccessException e) {
            RecordSupport recordSupport = ReflectionHelper.RECORD_SUPPORT;
            throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.10.1). " + "Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e);
        }
    }

    @Override
    public final boolean onMenuItemSelected(MenuModel menu, MenuItem menuItem) {
        NavigationListener listener = ((NavigationView) target).e0;
        if (listener == null) return false;
        return ((MainFragment) listener).onNavigationItemSelected(menuItem);
    }

    @Override
    public final OptionSet getConfig() {
        return OptionBundle.EMPTY;
    }

    @Override
    public final void X(w_2 owner) {
    }

    /**
     * Synchronized on this wrapper, so removals from the shared set are serialized.
     */
    public final synchronized void removeRoute(Route route) {
        NullChecks.checkNotNull("route", route);
        ((Set) this.target).remove(route);
    }

    @Override
    public final Class getDataClass() {
        return ByteBuffer.class;
    }

    public  final String toJson(Object src) {
        StringWriter writer = new StringWriter();
        try {
            writeJson(src, writer);
        } catch (IOException e) {
            /**never. An exception is only thrown by writer, which is us. */
        }
        return writer.toString();
    }

    @Override
    public  final long skip(long n) throws IOException {
        // A negative count skips nothing. A count of 0 returns 0 without touching the stream.
        if (n < 0) return 0;
        long skipped = n;
        while (skipped > 0) {
            long skipCount = ((InputStream) target).skip(skipped);
            /** InputStream may skip count <= 0 even if there are still bytes left.*/
            if (skipCount <= 0) {
                if (((InputStream) target).read() == -1) {
                    break;  // the end of the stream has been reached.
                } else {  skipCount = 1;
                }
            }
            skipped -= skipCount;
        }
        // Less than n comes back only when the stream ends first. For example, n = 10 with 4 bytes
        // left returns 4.
        return n - skipped; // return number of bytes skipped.
    }

    @Override
    public final Object create() {
        JobArguments arguments = (JobArguments) target;
        return new LoadJob(
                (TaskExecutor) arguments.firstExecutor, (TaskExecutor) arguments.secondExecutor,
                (TaskExecutor) arguments.thirdExecutor, (TaskExecutor) arguments.fourthExecutor,
                (JobListener) arguments.jobListener, (ResourceListener) arguments.resourceListener,
                (ObjectPool) arguments.pool
        );
    }

    @Override
    public final void onEvent(int cause)  {
        ((EventTarget) this.target).onEvent(cause);
    }

    @Override
    public final void d0(Object obj) {
        Guards.check(obj);
        throw null;
    }

    @Override
    public final void onFinish() {
        ((EventTarget) this.target).onFinish();
    }

    public final void writeJson(Object src, Writer writer) throws IOException {
        EncoderConfig config = (EncoderConfig) this.target;
        JsonEncoderContext context = new JsonEncoderContext(writer,
                config.objectEncoders,
                config.valueEncoders,
                config.fallbackEncoder,
                config.ignoreNullValues
        );
        context.add(src);
        context.finish();
        // Flush after finish. Otherwise anything still buffered would be missing when toJson reads
        // the StringWriter.
        context.jsonWriter.flush();
    }

    @Override
    public  final int getUInt16() throws IOException {
        // Big-endian: bytes 0x12 then 0x34 give 0x1234 = 4660. End of stream on either byte
        // throws.
        int b1 = getUInt8() << 8;
        int b2 = getUInt8();
        return (b1 | b2);
    }

    public final void reportUncaughtException(SettingsSource settingsData, Thread thread, Throwable ex) {
        CrashController controller = (CrashController) target;
        // Holding the controller's lock makes crashes reported from several threads run one at a
        // time.
        synchronized (controller) {
            StringBuilder append = new StringBuilder().append("Handling uncaught exception \"").append(ex).append("\" from thread " );
            String name = thread.getName();
            String concat = append.append(name).toString();
            // Level 3 is Log.DEBUG.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", concat, null);
            }
            long currentTimeMillis = System.currentTimeMillis();
            CrashTask crashTask = new CrashTask(
                    controller, currentTimeMillis, ex, thread, settingsData
            );
            CompletedTask task = controller.worker.submitTask(crashTask);

            // Both timeouts and other failures are only logged and never rethrown, so this method
            // always returns normally.
            try {
                // block until the task has finished
                TaskAwait.await(task);
            } catch (TimeoutException e) {

                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null);
            } catch (Exception e1) {

                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e1);
            }
        }
    }

    @Override
    public  final int read(int n, byte[] buffer) throws IOException {
        int offset = 0;
        int result = 0;
        // n = 0 reads nothing and returns 0 without throwing, since result stays 0.
        while(offset < n) {
            /**returns -1 when there is nothing more to read.*/
            result = ((InputStream) target).read(buffer, offset, n - offset);
            if (result == -1) {
                //done reading
                break;
            }
            offset += result;
        }
        /** if read == -1, it means we reached end of file. Reaching it before any byte
         * was read is a failure. */
        if (offset == 0 && result == -1) {
            throw new EndOfStreamException();
        }
        return offset;
    }

    public final void endGroup(int i) {
        ((n5_2) this.target).d0(i, 4);
    }

    public  final void writeDouble(int i, double d) {
        n5_2 output = (n5_2) this.target;
        output.getClass();
        // The raw variant keeps NaN payload bits unchanged instead of collapsing every NaN to one
        // value.
        long doubleToRawLongBits = Double.doubleToRawLongBits(d);
        output.d0(i, 1);
        output.P(doubleToRawLongBits);
    }

    public final void writeFloat(int i, float f) {
        n5_2 output = (n5_2) this.target;
        output.getClass();
        int floatToRawIntBits = Float.floatToRawIntBits(f);
        output.d0(i, 5);
        output.O(floatToRawIntBits);
    }

    @Override
    public  final void onMenuModeChange(MenuModel menu) {
    }

    /**
     * The number passed after the field number follows the protobuf wire types: 0 varint, 1 fixed
     * 64-bit, 2 length-delimited, 3 group start, 4 group end, 5 fixed 32-bit.
     */
    public final void writeInt32(int i, int i2) {
        ((n5_2) this.target).d0(i, 0);
        ((n5_2) this.target).Y(i2);
    }

    public final void writeFixed64(int i, long j) {
        ((n5_2) this.target).d0(i, 1);
        ((n5_2) this.target).P(j);
    }


    public final void writeBytes(int i, l5_2 value) {
        ((n5_2) this.target).d0(i, 2);
        ((n5_2) this.target).Q(value);
    }

    @Override
    public  final OptionLevel getOptionPriority(OptionKey key) {
        return CaptureHelper.getOption(this, key);
    }

    public final void writeGroup(int i, i7_2 schema, Object obj) {
        n5_2 output = (n5_2) this.target;
        w6_2 message = (w6_2) obj;
        // A group has no length prefix. The body is bracketed by start and end markers that carry
        // the same field number.
        output.d0(i, 3);
        schema.f(message, output.c);
        output.d0(i, 4);
    }

    @Override
    public  final Object convert(byte[] bArr) {
        return ByteBuffer.wrap(bArr);
    }

    public final void writeBool(int i, boolean z) {
        ((n5_2) this.target).d0(i, 0);
        ((n5_2) this.target).N(z ? (byte) 1 : (byte) 0);
    }

    @Override
    public  final Set listOptions() {
        return CaptureHelper.getAllKeys(this);
    }

    public final void startGroup(int i) {
        ((n5_2) this.target).d0(i, 3);
    }

    public final void writeFixed32(int i, int i2) {
        ((n5_2) this.target).d0(i, 5);
        ((n5_2) this.target).O(i2);
    }

    @Override
    public  final void q(Object obj) {
        Guards.check(obj);
        throw null;
    }

    public final void writeUInt64(int i, long j) {
        ((n5_2) this.target).d0(i, 0);
        ((n5_2) this.target).Z(j);
    }

    public  final void writeMessage(int i, i7_2 schema, Object obj) {
        n5_2 output = (n5_2) this.target;
        w6_2 message = (w6_2) obj;
        output.d0(i, 2);
        // A wire type 2 field is length-prefixed, so this value goes out before the body.
        output.c0(((c5_2) message).a(schema));
        schema.f(message, output.c);
    }

    /**
     * Pushes a rope onto the stack, merging it with shorter ropes on top of the stack.
     */
    public  final void pushRope(q0_2 newRope) {
        //a rope is a binary tree of substrings.
        if (newRope.o()) {
            int nodeS = newRope.i();
            int binarySearch = Arrays.binarySearch(s2_2.Z, nodeS);
            if (binarySearch < 0) {
                // A miss from binarySearch returns -(insertion point) - 1, and this turns it into
                // the index of the last table entry below the value. A value between entries 2 and
                // 3 gives -4, which becomes 2.
                binarySearch = -(binarySearch + 1) - 1;
            }
            int nodeN = s2_2.J(binarySearch + 1); // minimum length for the next depth.
            if (!((ArrayDeque)target).isEmpty() && ((q0_2) ((ArrayDeque)target).peek())
                    .i() < nodeN) {
                /** the rope on top of the stack is too short for the new node, so we must rebalance.*/
                int nodeS_Minimum = s2_2.J(binarySearch);
                // The popped rope was pushed earlier, so it sits before newRope in sequence order.
                // Every merge below keeps it on the left.
                q0_2 smallRope = (q0_2) ((ArrayDeque)target).pop();
                /**while the next subrope is shorter than the minimum, pop it and
                 * combine it with the small rope.*/
                while (!((ArrayDeque)target).isEmpty() && ((q0_2) ((ArrayDeque)target).peek()).i() < nodeS_Minimum) {
                    q0_2 largeRope = (q0_2) ((ArrayDeque)target).pop();
                    // The rope from deeper in the stack comes earlier in the sequence, so it
                    // becomes the left child.
                    smallRope = new s2_2(largeRope, smallRope);
                }
                s2_2 joined = new s2_2(smallRope, newRope);
                // Merging continues until the stack is empty or its top is at least the threshold
                // for the joined rope's next depth. Only then is the joined rope pushed.
                while (!((ArrayDeque)target).isEmpty()) {
                    int depth = Arrays.binarySearch(s2_2.Z, joined.U);
                    if (depth < 0) {
                        depth = -(depth + 1) - 1;
                    }
                    int k = s2_2.J(depth + 1);
                    if (((q0_2) ((ArrayDeque)target).peek()).i() >= k) {
                        break;
                    }
                    q0_2 pop = (q0_2) ((ArrayDeque)target).pop();
                    // The popped rope comes before the joined rope, so it goes on the left again.
                    joined = new s2_2(pop, joined);
                }
                ((ArrayDeque)target).push(joined);
                return;
            } else {
                ((ArrayDeque)target).push(newRope);
                return;
            }
        } else {
            // A concatenation node is split, and its left half is pushed before its right half.
            // This keeps the stack in sequence order. Any other type is rejected.
            if (newRope instanceof s2_2) {
                s2_2 ropeNode = (s2_2) newRope;
                pushRope(ropeNode.V);  //recursive call
                pushRope(ropeNode.W);
                return;
            }
            String valueOf = String.valueOf(newRope.getClass());
            // 49 is the length of the literal appended next, so the builder never grows.
            StringBuilder sb = new StringBuilder(valueOf.length() + 49);
            sb.append("Has a new type of ByteString been created? Found ");
            sb.append(valueOf);
            throw new IllegalArgumentException(sb.toString());
        }
    }

    public final void writeEnum(int i, int i2) {
        ((n5_2) this.target).d0(i, 0);
        ((n5_2) this.target).Y(i2);
    }

    @Override
    public  final String toString() {
        switch (kind) {
            // Only kind 17 adds its fragment to the string. Every other kind uses the default
            // Object form.
            case 17:
                String simpleName = super.toString();
                v_2 fragment = (v_2) target;
                return simpleName + "{fragment=" + fragment + "}";
        }
        return super.toString();
    }

    public final void writeSFixed64(int i, long j) {
        ((n5_2) this.target).d0(i, 1);
        ((n5_2) this.target).P(j);
    }

    public final void writeSFixed32(int i, int i2) {
        ((n5_2) this.target).d0(i, 5);
        ((n5_2) this.target).O(i2);
    }

    /** reads one byte from the input stream
     * @return the next byte of data; throws if the end of stream is reached.*/
    @Override
    public  final short getUInt8() throws IOException {
        int ch = ((InputStream)this.target).read();
        if (ch == -1) {
            throw new EndOfStreamException();
        }
        // read() returns 0..255 or -1, so once -1 is excluded the cast never goes negative.
        return (short) ch;
    }

    public final void writeSInt64(int i, long j) {
        ((n5_2) this.target).d0(i, 0);
        ((n5_2) this.target).Z((j >> 63) ^ (j << 1));
    }

    @Override
    public  final Object retrieveOptionOrDefault(OptionKey key, Object obj) {
        return CaptureHelper.getValueOrDefault(this, key, obj);
    }

    public final void writeSInt32(int i, int i2) {
        ((n5_2) this.target).d0(i, 0);
        ((n5_2) this.target).c0(i2 >> 31 ^ (i2 << 1));
    }

    public final void writeInt64(int i, long j) {
        ((n5_2) this.target).d0(i, 0);
        ((n5_2) this.target).Z(j);
    }

    public final void writeUInt32(int i, int i2) {
        ((n5_2) this.target).d0(i, 0);
        ((n5_2) this.target).c0(i2);
    }

    //----------------------- constructors ---------------------------

    public TypedWrapper(n5_2 output) {
        kind = 20;
        Charset charset = y5_2.a;
        if (output != null) {
            target = output;
            // The back-reference lets schema.f write nested messages through this same wrapper.
            output.c = this;
            return;
        }
        throw new NullPointerException("output");
    }

    public TypedWrapper() {
        kind = 21;
        // Used as a stack: push, pop and peek all work on the head.
        this.target = new ArrayDeque<q0_2>();
    }

    public TypedWrapper(ViewGroup host) {
        kind = 10;
        this.target = host.getOverlay();
    }

    public TypedWrapper(DelegatingWrapper delegatingWrapper) {
        kind = 4;
        StateHolder holder = (StateHolder) delegatingWrapper.findInstanceOf(StateHolder.class);
        // With no StateHolder found, target stays null.
        if (holder == null) {
            target = null;
        } else {
            target = holder.value;
        }
    }

    public TypedWrapper(Set defaultProviders) {
        kind = 0;
        this.target = new HashMap<>();
        for (FactoryEntry entry : (Set<FactoryEntry>) defaultProviders) {
            Map factories = (Map) this.target;
            factories.put(entry.factory.getClass(), entry.factory);
        }
    }

    public TypedWrapper(int type) {
        kind = type;
        switch (type) {
            case 18:
                target = null;
                break;
            // target keeps its default of null.
            case 22:
                // no target
                break;
            case 29:
                // Insertion-ordered, so iteration follows the order in which routes were added.
                target = new LinkedHashSet<>();
                break;
            // Every type not listed above gets a LockHolder around a fresh lock object.
            default:
                Object lock = new Object();
                target = new LockHolder(lock);
        }
    }

    public TypedWrapper(ClipData data, int flags) {
        kind = 7;
        // API 31 and above use the platform builder; older releases use the compat builder.
        if (Build.VERSION.SDK_INT >= 31) {
            target = new PlatformContentBuilder(data, flags);
        } else {
            target = new CompatContentBuilder(data, flags);
        }
    }

}
