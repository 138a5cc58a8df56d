/*
 * Caches load paths keyed by the decode, transcode and decode-resource classes. A null result is
 * stored as EMPTY_PATH, so a lookup that found nothing still leaves an entry in the map.
 */
package registry;

import collection.LookupMap;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import key.ClassKey;

import load.DecodePath;
import load.LoadPath;

import transcode.EmptyTranscoder;

public final class TranscoderRegistry {
	/**
	 * Signal that we know there are no transcode path for the accept parameters.
	 */
	public static final LoadPath EMPTY_PATH =
			new LoadPath(
					Object.class,
					Object.class,
					Object.class,
					Collections.singletonList(
							new DecodePath(
									Object.class,
									Object.class,
									Object.class,
									Collections.emptyList(),
									new EmptyTranscoder(),
									null)),
					null);

	/**
	 * Allows Transcoder lookups to be cached.
	 */
	public final LookupMap cache = new LookupMap();
	public final AtomicReference pendingPath = new AtomicReference<>();

	public final void putPath(
			Class<?> decode, Class<?> transcode, Class<?> decodeResource, LoadPath result) {
		// The put holds the cache's own monitor, so concurrent putPath calls never write to the
		// map at the same time.
		synchronized (cache) {
			// The key is built from all three classes, so changing any one of them gives a
			// separate entry.
			cache.put(
					new ClassKey(decode, transcode, decodeResource),
					result == null ? EMPTY_PATH : result);
		}
	}
}
