/*
 * Adapts one object, fixed at construction, to several interfaces: each method casts `wrapped` to
 * the type it needs and forwards to it or reads its fields. Only methods matching the held
 * object's type work; the others throw ClassCastException. Subclasses supply map value creation
 * and a readiness fallback.
 */
package app.camera3;

import android.content.Context;
import android.graphics.Rect;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import app.animation.AnimatedValue;
import app.clock.Clock;
import app.futures.FutureResult;
import app.jobs.Job;
import app.loading.Loader;
import app.loading.LoaderFactory;
import app.loading.LoaderRegistry;
import app.loading.LoaderSource;
import app.loading.SourceLoader;
import app.options.FrameEntry;
import app.platform.PlatformInfo;
import app.text.Matcher;
import app.util.CharTable;

import app.guards.Guards;

import app.service.BufferQueue;
import app.service.CameraHost;
import app.service.ConfigStore;
import app.service.FrameSink;
import app.service.Lifecycle;
import app.service.PoolHolder;
import app.service.RequestTracker;
import app.service.StatsCounter;

public abstract class AbstractDelegate implements CameraControl, AnimatedValue, LoaderFactory, Lifecycle
{
	
	// Tells which kind of object is held in `wrapped`
	public final int kind;
	public final Object wrapped;
	
	public AbstractDelegate(Object wrapped, int kind) {
		this.kind = kind;
		this.wrapped = wrapped;
	}
	
	@Override
	public FutureResult setEnabled(boolean enabled) {
		return ((CameraControl) wrapped).setEnabled(enabled);
	}
	
	@Override
	public final void clearConfig() {
		((CameraControl) wrapped).clearConfig();
	}
	
	@Override
	public final Loader build(LoaderRegistry registry) {
		return new SourceLoader((LoaderSource) wrapped, 2);
	}
	
	@Override
	public final Context getContext() {
		return ((CameraHost) wrapped).context;
	}
	
	@Override
	public final ConfigStore getConfigStore() {
		ConfigStore configStore = ((CameraHost) wrapped).configStore;
		// Unlike plain getters such as getClock, this passes the store through
		// CameraHost.ensureInitialized first; getRequestTracker and getFrameSink use ensureActive
		// instead.
		CameraHost.ensureInitialized(configStore);
		return configStore;
	}
	
	@Override
	public final void addConfig(OptionMap config) {
		((CameraControl) wrapped).addConfig(config);
	}
	
	@Override
	public final BufferQueue getBufferQueue() {
		BufferQueue bufferQueue = ((CameraHost) wrapped).bufferQueue;
		CameraHost.ensureInitialized(bufferQueue);
		return bufferQueue;
	}
	
	@Override
	public final Clock getClock() {
		return ((CameraHost) wrapped).clock;
	}
	
	@Override
	public final PlatformInfo getPlatformInfo() {
		return ((CameraHost) wrapped).platformInfo;
	}
	
	@Override
	public final List getEntries() {
		return (List) wrapped;
	}
	
	@Override
	public final OptionMap getConfig() {
		return ((CameraControl) wrapped).getConfig();
	}
	
	@Override
	public final boolean isStatic() {
		// An empty list counts as static, a single entry defers to that entry, and two or more
		// entries are never static.
		return ((List) wrapped).isEmpty() || ((List) wrapped).size() == 1 && ((FrameEntry) ((List) wrapped).get(0)).isStatic();
	}
	
	@Override
	public final void applySettings(SessionSettings settings) {
		((CameraControl) wrapped).applySettings(settings);
	}
	
	@Override
	public final Rect getSensorRect() {
		return ((CameraControl) wrapped).getSensorRect();
	}
	
	@Override
	public final void setMode(int mode) {
		((CameraControl) wrapped).setMode(mode);
	}
	
	public final Object getOrCreate(Object key) {
		Object value;
		// Check and create run under the map's lock, so createValue runs at most once per absent
		// key; a key already holding null counts as present and returns null.
		synchronized((Map) wrapped) {
			if(!((Map) wrapped).containsKey(key)) {
				Object created = createValue(key);
				((Map) wrapped).put(key, created);
				return created;
			}
			value = ((Map) wrapped).get(key);
		}
		return value;
	}
	
	public final boolean matchesAt(CharSequence source, int start) {
		// Start may equal the length: for length 5, start 5 passes, but start 6 gives 5 - 6 = -1
		// and throws.
		if(source == null || start < 0 || source.length() - start < 0) throw new IllegalArgumentException();
		
		Matcher matcher = (Matcher) wrapped;
		
		// Result 0 is a match and 1 is not; any other result, or no matcher at all, falls back to
		// isReady().
		return matcher != null
			? switch(matcher.match(source, start)) {
					case 0 -> true;
					case 1 -> false;
					default -> isReady();
			}
			: isReady();
		
	}
	
	public final void enqueue(Job action) {
		// Holds at most 20 jobs; when the queue is full, new jobs are dropped silently.
		if(((Queue) wrapped).size() < 20) {
			((Queue) wrapped).offer(action);
		}
	}
	
	public final PoolHolder getPoolHolder() {
		return ((CameraHost) wrapped).poolHolder;
	}
	
	@Override
	public final String toString() {
		// Only kind 3 has a custom form: a non-empty list prints as values=[a, b], and an empty
		// one as an empty string.
		switch(kind) {
			case 3: {
				StringBuilder builder = new StringBuilder();
				if(!((List) wrapped).isEmpty()) {
					builder.append("values=");
					builder.append(Arrays.toString(((List) wrapped).toArray()));
				}
				return builder.toString();
			}
			default:
				return super.toString();
		}
	}
	
	public final StatsCounter getStatsCounter() {
		return ((CameraHost) wrapped).statsCounter;
	}
	
	@Override
	public FutureResult submitRequests(int first, int second, List requests) {
		return ((CameraControl) wrapped).submitRequests(first, second, requests);
	}
	
	public final RequestTracker getRequestTracker() {
		RequestTracker requestTracker = ((CameraHost) wrapped).requestTracker;
		CameraHost.ensureActive(requestTracker);
		return requestTracker;
	}
	
	public final FrameSink getFrameSink() {
		FrameSink frameSink = ((CameraHost) wrapped).frameSink;
		CameraHost.ensureActive(frameSink);
		return frameSink;
	}

	public void flushTarget() {
		// Going through getBufferQueue runs the ensureInitialized step before the flush.
		final BufferQueue wrapper = getBufferQueue();
		wrapper.flushTarget();
	}
	
	/**
	 * Kind 7 gets an empty HashMap for getOrCreate; any other kind gets an ArrayDeque sized 20 for
	 * enqueue.
	 */
	public AbstractDelegate(int kind) {
		this.kind = kind;
		if(kind != 7) {
			char[] chars = CharTable.CHARS;
			this.wrapped = new ArrayDeque<>(20);
			return;
		}
		this.wrapped = new HashMap<>();
	}
	
	public AbstractDelegate(CameraHost wrapper) {
		this.kind = 6;
		Guards.check(wrapper);
		this.wrapped = wrapper;
	}
	
	/**
	 * Called under the map lock for each absent key; its result, even null, is stored.
	 */
	public abstract Object createValue(Object key);
	
	/**
	 * What matchesAt returns when no matcher is held or the matcher returns neither 0 nor 1.
	 */
	public abstract boolean isReady();
}
