/*
 * Keeps one process-wide instance behind a static lock. getInstance fails until that instance is
 * set, and get fails once this object is no longer the current instance or has no registry.
 */
package app.support;

import android.content.Context;

import checks.Preconditions;
import components.ComponentRuntime;

/**
 * Holds the component registry through which ML Kit components are looked up.
 */
public final class MlKitContext {
    public static final Object lock = new Object();
    public static MlKitContext instance;

    public ComponentRuntime componentRegistry;

    public static MlKitContext getInstance() {
        MlKitContext current;
        synchronized(lock) {
            Preconditions.checkState("MlKitContext has not been initialized", instance != null);
            current = instance;
            Preconditions.checkNotNull(current);
        }

        return current;
    }

    public final Object get(Class type) {
        Preconditions.checkState("MlKitContext has been deleted", instance == this);
        Preconditions.checkNotNull(componentRegistry);
        // Lookups go to the component registry by class, and getApplicationContext is such a
        // lookup for Context.
        return componentRegistry.get(type);
    }

    public final Context getApplicationContext() {
        return (Context)this.get(Context.class);
    }
}
