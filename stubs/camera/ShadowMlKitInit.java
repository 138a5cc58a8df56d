/*
 * STAND-IN for ML Kit's init provider (com.google.mlkit.common.internal.MlKitInitProvider, declared
 * in the manifest): Robolectric does not start the app's content providers, so ML Kit's context is
 * never initialised and InputImage.fromBitmap fails. This Robolectric shadow of MlKitContext does
 * what the provider would have done at app start, on first use: MlKitContext.initializeIfNeeded
 * with the application (its registrars come from the manifest, as on a phone).
 */
package camera;

import static org.robolectric.util.reflector.Reflector.reflector;

import com.google.mlkit.common.sdkinternal.MlKitContext;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

@Implements(MlKitContext.class)
public class ShadowMlKitInit {
    private static final ThreadLocal<Boolean> initializing = new ThreadLocal<>();

    @Implementation
    protected static MlKitContext getInstance() {
        // ML Kit's own getInstance throws when nothing has initialised the context; here the first
        // call initialises it, and the thread-local stops any getInstance call made during that
        // initialisation from starting it again.
        if (initializing.get() == null) {
            initializing.set(Boolean.TRUE);
            try {
                MlKitContext.initializeIfNeeded(RuntimeEnvironment.getApplication());
            } finally {
                initializing.remove();
            }
        }
        return reflector(MlKitContextReflector.class).getInstance();
    }

    @ForType(MlKitContext.class)
    interface MlKitContextReflector {
        @Static
        @Direct
        MlKitContext getInstance();
    }
}
