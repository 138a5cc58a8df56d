/*
 * A multi-purpose holder keeps two untyped slots, first and second, plus an integer kind, and
 * serves many unrelated roles. Each constructor fills the slots for one role, and each method
 * casts them to the types its own role needs. A method called on a holder built for a different
 * role therefore fails with a ClassCastException. Kind only steers the int constructor,
 * createInstance and toString; the other methods ignore it. The roles include a parameter list
 * printer, a cached availability lookup, a string resource lookup, a cross-process file lock,
 * macro evaluation over two sorted maps, HTTP response delivery and a multipart file upload.
 */
package app.util

import analytics.MeasurementService
import analytics.NetworkCallback
import analytics.UploadHandler
import android.app.AlertDialog
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.os.Parcel
import android.text.TextUtils
import android.util.Log
import android.util.SparseIntArray
import androidx.camera.extensions.internal.sessionprocessor.f_2
import api.ApiCallback
import api.ApiClient
import api.TempFileService
import availability.AvailabilityChecker
import availability.DefaultAvailabilityChecker
import binder.BinderProxy
import binder.ParcelHelpers
import checks.Checks
import client.BaseClient
import client.ClientHandle
import com.google.android.gms.internal.measurement.c_2
import com.google.android.gms.internal.measurement.g_2
import com.google.android.gms.internal.measurement.n4_2
import com.google.android.gms.internal.measurement.o_2
import com.google.android.gms.internal.measurement.w7_2
import com.syrivik.bono_xunta.R
import com.syrivik.qbonos.core.StateLiveData
import dialogs.DialogController
import eval.EvalState
import events.EventReceiver
import instances.Allocators
import instances.ComponentContainerProvider
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.Collections
import java.util.Locale
import java.util.TreeMap
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicInteger
import lib.Fatals
import lib.HttpCall
import lib.ResponseCallback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody
import ranges.RangeValue
import remote.RemoteClient
import remote.RemoteRequest
import remote.RemoteService
import remote.ResultCallback
import rollouts.RolloutAssignment
import runtime.ScriptRuntime
import serialization.JsonIoException
import settings.ReportController
import tasks.CompletionSource
import tasks.ResultTask
import tasks.Task
import tasks.TaskCallable
import tasks.TaskContinuation
import worker.TaggedRunnable

/**
 * Both slots stay mutable so that secondary constructors can fill them after delegating to this
 * primary constructor with nulls.
 */
class TaggedHolder(@JvmField var first: Any?, @JvmField val kind: Int, @JvmField var second: Any?) :
    ParcelWriter, NetworkCallback, TaskContinuation, TaskCallable,
    ComponentContainerProvider {

    /**
     * The second int is ignored, and both slots stay null.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(kind: Int, unused: Int) : this(null, kind, null)

    /**
     * The dialog goes in first and the controller in second, with kind 0, so failUnsupported finds
     * the controller where it expects it.
     */
    constructor(controller: DialogController, dialog: AlertDialog) : this(dialog, 0, controller)

    /**
     * The argument order is swapped relative to the primary constructor: second is passed before
     * first.
     */
    constructor(second: Any?, first: Any?, kind: Int) : this(first, kind, second)

    /**
     * Kind 1 starts first as an empty list that addParam fills and toString prints, prefixed by
     * the simple class name of the owner kept in second.
     */
    constructor(owner: Any?) : this(ArrayList<String>(), 1, owner) {
        Checks.notNull(owner)
    }

    constructor(service: MeasurementService) : this(null, 8, service)

    /**
     * Kind 2 pairs an empty cache in first, keyed by minimum APK version, with the default checker
     * in second that resolveAvailability asks on a cache miss.
     */
    constructor() : this(SparseIntArray(), 2, DefaultAvailabilityChecker.INSTANCE)

    /**
     * Kind 16 gets two counters, and 17 and 18 leave both slots null. Kind 22 gets the state and
     * upload service that uploadFile uses. Every other kind gets two empty TreeMaps in the shape
     * that evaluateMacros reads.
     */
    constructor(kind: Int) : this(null, kind, null) {
        when (kind) {
            16 -> {
                first = AtomicInteger()
                second = AtomicInteger()
            }
            17, 18 -> {
            }
            22 -> {
                first = StateLiveData<Any?>()
                second = ApiClient.create().create(TempFileService::class.java)
            }
            else -> {
                first = TreeMap<Any, Any>()
                second = TreeMap<Any, Any>()
            }
        }
    }

    /**
     * Kind 7 keeps the Resources in first and the lookup package in second. A null or empty
     * packageName falls back to resolveResourcePackage.
     */
    constructor(context: Context, packageName: String?) : this(null, 7, null) {
        Checks.notNull(context)
        first = context.resources
        second = if (!TextUtils.isEmpty(packageName)) packageName else resolveResourcePackage(context)
    }

    constructor(start: RangeValue, end: RangeValue) : this(null, 10, null) {
        f_2.c(0.0f <= 0.0f)
        first = start
        second = end
    }

    /**
     * Both slots are read as nullable strings, and each null one adds its name to the message. For
     * example, both null gives "Missing required properties: rolloutId variantId", while only
     * second null gives "Missing required properties: variantId".
     */
    fun build(): RolloutAssignment {
        var missing = if (first as String? == null) " rolloutId" else ""
        if (second as String? == null) missing = missing + " variantId"
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        }
        return RolloutAssignment(first as String?, second as String?)
    }

    /**
     * The incoming value is cast to Boolean? and handed, with this holder, to a kind 4
     * TaggedRunnable on the executor of the ReportController in second. The returned task is
     * whatever that submit yields.
     */
    override fun continueWith(value: Any?): ResultTask {
        val flag = value as Boolean?
        return (second as ReportController).executor.submit(TaggedRunnable(this, 4, flag))
    }

    /**
     * Kind 20 treats first as a Class and allocates it through Allocators.DEFAULT, wrapping any
     * failure with a hint. Every other kind throws JsonIoException with first as its message, so
     * first must then be a String or null.
     */
    override fun createInstance(): Any? {
        return when (kind) {
            20 -> {
                try {
                    val clazz = first as Class<*>
                    Allocators.DEFAULT.newInstance(clazz)
                } catch (e: Exception) {
                    throw RuntimeException(
                        "Unable to create instance of $first." +
                            " Registering an InstanceCreator or a TypeAdapter" +
                            " for this type, or adding a no-args constructor" +
                            " may fix this problem.",
                        e,
                    )
                }
            }
            else -> {
                throw JsonIoException(first as String?)
            }
        }
    }

    /**
     * The parcel is filled positionally with the interface token, a callback binder wrapping the
     * CompletionSource, the request from second and a trailing null binder. Reordering these
     * writes would change what the remote side reads. The parcel is sent with transaction code 2.
     */
    override fun writeToParcel(client: ClientHandle, result: Any?) {
        val request = second as RemoteRequest
        val baseClient: BaseClient = client as RemoteClient
        val source = result as CompletionSource
        val callback = ResultCallback(source, 1)
        val service: BinderProxy = baseClient.getService() as RemoteService
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(service.descriptor)
        ParcelHelpers.writeBinder(parcel, callback)
        ParcelHelpers.writeParcelable(parcel, request)
        ParcelHelpers.writeBinder(parcel, null)
        service.transact(parcel, 2)
    }

    /**
     * Each call appends one "name=value" entry. For example, addParam("id", 5) adds "id=5", and a
     * null value adds "id=null".
     */
    fun addParam(param: String, value: Any?) {
        (first as MutableList<String>).add(param + "=" + value)
    }

    fun failUnsupported() {
        (second as DialogController).target as InitialViewModel
        throw NullPointerException()
    }

    /**
     * An identifier of 0 means no such string exists in the package from second. That case, and a
     * NotFoundException when reading, both yield null.
     */
    fun getStringResource(stringKey: String): String? {
        val resourceId = (first as Resources).getIdentifier(stringKey, "string", (second as String?))
        if (resourceId == 0) return null
        return try {
            (first as Resources).getString(resourceId)
        } catch (unused: Resources.NotFoundException) {
            null
        }
    }

    /**
     * The success flag passed on is always true, whatever the response code. eventName and the
     * headers are dropped.
     */
    override fun onNetworkResult(
        eventName: String?, responseCode: Int, analyticsConnectionError: Throwable?,
        responseBody: ByteArray?, responseHeaders: MutableMap<String, MutableList<String>>?
    ) {
        (second as UploadHandler).onUploadResult(
            true,
            responseCode, analyticsConnectionError, responseBody
        )
    }

    /**
     * Priority 2 is Log.VERBOSE, so the message is built every time but logged only when verbose
     * logging is enabled for the tag. A bundle without "name" is ignored, missing params become an
     * empty Bundle, and a null receiver drops the event.
     */
    fun onAnalyticsMessage(id: Int, bundle: Bundle) {
        val format =
            String.format(Locale.US, "Analytics listener received message. ID: %d, Extras: %s", id, bundle)
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", format, null)
        }
        val string = bundle.getString("name")
        if (string != null) {
            var bundle2 = bundle.getBundle("params")
            if (bundle2 == null) {
                bundle2 = Bundle()
            }
            // events whose origin is "clx" go to the first receiver
            val receiver: EventReceiver? = if ("clx" == bundle2.getString("_o")) {
                first as EventReceiver?
            } else {
                second as EventReceiver?
            }
            receiver?.onEvent(bundle2, string)
        }
    }

    /**
     * The loading state is posted before the upload starts. The file goes out as a wildcard media
     * type part named "file" that carries the file's own name, and ApiCallback receives this
     * holder to report back.
     */
    fun uploadFile(temporaryFile: File) {
        (first as StateLiveData<*>).postLoading()
        val n: String = temporaryFile.name

        val file = temporaryFile.asRequestBody("*/*".toMediaTypeOrNull())

        val part = MultipartBody.Part.createFormData("file", n, file)
        (second as TempFileService).uploadTempFile(part).enqueue(
            ApiCallback(
                this, 0
            )
        )
    }

    @Throws(Exception::class)
    override fun call(task: Task): Any? {
        return (first as Callable<*>).call()
    }

    /**
     * Anything the callback throws goes to Fatals.throwIfFatal and is then printed, so a failing
     * callback is not passed back to the caller.
     */
    fun reportFailure(error: Throwable) {
        try {
            (first as ResponseCallback).onFailure((second as HttpCall), error)
        } catch (t: Throwable) {
            Fatals.throwIfFatal(t)
            t.printStackTrace()
        }
    }

    /**
     * A parse failure is routed to reportFailure and returns early, so onResponse only ever sees a
     * successfully parsed value. Errors thrown by onResponse itself are printed, not sent to
     * onFailure.
     */
    fun deliverResponse(response: ResponseBody) {
        val parsed = try {
            (second as HttpCall).parseResponse(response)
        } catch (error: Throwable) {
            Fatals.throwIfFatal(error)
            reportFailure(error)
            return
        }
        try {
            (first as ResponseCallback).onResponse((second as HttpCall), parsed)
        } catch (t: Throwable) {
            Fatals.throwIfFatal(t)
            t.printStackTrace()
        }
    }

    /**
     * The lock is released before its channel is closed. If release throws an IOException, close
     * is skipped and only a log entry remains.
     */
    fun release() {
        try {
            (second as FileLock).release()
            (first as FileChannel).close()
        } catch (e: IOException) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e)
        }
    }

    /**
     * For kind 1, an owner of class Foo with entries ["a=1", "b=2"] prints "Foo{a=1, b=2}", and an
     * empty list prints "Foo{}". Other kinds use the default Object form.
     */
    override fun toString(): String {
        when(kind) {
            1 -> {
                val buffer = StringBuilder(100)
                buffer.append(second!!.javaClass.simpleName)
                buffer.append('{')
                val size = (first as MutableList<*>).size
                for (i in 0..< size) {
                    buffer.append((first as MutableList<*>)[i] as String)
                    if (i < size - 1) {
                        buffer.append(", ")
                    }
                }
                buffer.append('}')
                return buffer.toString()
            }
            else -> {
                return super.toString()
            }
        }
    }

    /**
     * Entries in the first map each run against a snapshot of state.values taken just before that
     * entry, so a rollback undoes only that entry's changes. An outcome that is not g_2 counts as
     * -1 and also rolls back. Entries in the second map run without a snapshot, and their results
     * are discarded.
     */
    fun evaluateMacros(runtime: ScriptRuntime, state: EvalState) {
        val wrapper = w7_2(state)

        for (key in (first as TreeMap<*, *>).keys) {
            val clone = (state.values as c_2).clone() as c_2
            val outcome = ((first as TreeMap<*, *>)[key] as o_2).a(runtime, Collections.singletonList(wrapper))
            val result = if (outcome is g_2) n4_2.B(outcome.h()) else -1
            // only results 2 and -1 roll the state back
            if (result != 2 && result != -1) continue
            state.values = clone
        }

        for (key in (second as TreeMap<*, *>).keys) {
            val outcome = ((second as TreeMap<*, *>)[key] as o_2).a(runtime, Collections.singletonList(wrapper))
            if (outcome is g_2) {
                n4_2.B(outcome.h())
            }
        }
    }

    /**
     * A cached status is returned directly. On a miss, the ascending key scan returns 0 without
     * asking the checker if any larger cached version has status 0. For example, with a cache of
     * {200: 0}, a minVersion of 150 yields 0. Otherwise the checker decides, and the status is
     * cached under minVersion either way.
     */
    fun resolveAvailability(context: Context, client: ClientHandle): Int {
        Checks.notNull(context)
        Checks.notNull(client)
        val minVersion = client.getMinApkVersion()

        var statusCode = (first as SparseIntArray).get(minVersion, -1)
        if (statusCode == -1) {
            statusCode = 0
            var i = 0
            while (true) {
                if (i >= (first as SparseIntArray).size()) {
                    statusCode = -1
                    break
                }
                val keyAt = (first as SparseIntArray).keyAt(i)
                if (keyAt > minVersion && (first as SparseIntArray).get(keyAt) == 0) {
                    break
                }
                i++
            }
            if (statusCode == -1) {
                statusCode = (second as AvailabilityChecker).getAvailability(context, minVersion)
            }
            (first as SparseIntArray).put(minVersion, statusCode)
            return statusCode
        }
        return statusCode
    }

    companion object {
        @JvmStatic
        fun acquireLock(context: Context): TaggedHolder? {
            var channel: FileChannel? = null
            var lock: FileLock? = null
            try {
                val file = File(context.filesDir, "generatefid.lock")
                channel = RandomAccessFile(file, "rw").channel
                lock = channel.lock()
                return TaggedHolder(channel, 19, lock)
            } catch (e: Throwable) {
                // only I/O failures, errors and overlapping locks are swallowed
                if (e !is IOException && e !is Error && e !is OverlappingFileLockException) throw e
                Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e)
                if (lock != null) {
                    try {
                        lock.release()
                    } catch (ignored: IOException) {
                    }
                }
                if (channel != null) {
                    try {
                        channel.close()
                    } catch (ignored: IOException) {
                    }
                }
                return null
            }
        }

        @JvmStatic
        fun resolveResourcePackage(context: Context): String {
            return try {
                context.resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue)
            } catch (e: Resources.NotFoundException) {
                context.packageName
            }
        }
    }
}
