/*
 * Holds a session's converter, type store and listener list, starting with defaults and
 * registering a callback on a deferred dependency for when it becomes available.
 */
package app.session;

import java.util.ArrayList;

import app.common.TypeBinder;

import app.convert.Converter;
import app.convert.DefaultConverter;

import app.deferred.DeferredHolder;

import app.events.EventLogger;

import app.inject.Deferred;

public final class SessionHost {
    public volatile EventLogger store;
    public final ArrayList listeners;
    public volatile Converter converter;

    /**
     * Defaults are set before the callback is registered, so the callback finds every field
     * initialized; the volatile fields make later writes visible across threads.
     */
    public SessionHost(Deferred media) {
        DefaultConverter converter2 = new DefaultConverter();
        TypeBinder store = new TypeBinder(29);
        converter = converter2;
        listeners = new ArrayList<>();
        this.store = store;
        HostCallback callback = new HostCallback(this);
        ((DeferredHolder) media).whenAvailable(callback);
    }
}
