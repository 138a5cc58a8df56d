/*
 * Packages reading a Listing's networkState field as a one-argument Kotlin function; INSTANCE is
 * built once with the owner class, getter name and JVM signature given to FunctionReferenceImpl.
 */
package app.poster;

import app.listing.Listing;

import app.sheet.NullChecks;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class NetworkStateProperty extends FunctionReferenceImpl implements Function1 {
    public static final NetworkStateProperty INSTANCE = new NetworkStateProperty(1, Listing.class, "getNetworkState", "getNetworkState()Landroidx/lifecycle/MutableLiveData;", 0);

    public NetworkStateProperty(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object p0) {
        Listing listing = (Listing) p0;
        NullChecks.checkNotNullParameter("p0", listing);
        // Reads the field directly rather than calling the getter named in INSTANCE.
        return listing.networkState;
    }
}
