/*
 * Builds components for a container, choosing the route by kind. Kind 0 treats payload as a
 * version extractor and returns a LibraryVersion for libraryName, whose version string is read
 * from the app's Context and package manager according to the extractor's own kind. Any other kind
 * treats payload as a ComponentDefinition and runs its factory inside a system trace section named
 * libraryName.
 */
package r8;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Trace;

import base.ComponentContainer;

import com.google.firebase.FirebaseCommonRegistrar;

import components.ComponentDefinition;
import components.ComponentFactory;

import lambdas.KindedExtractor;

public final class VersionComponent implements ComponentFactory {
    /**
     * Zero selects the version-extraction path; any other value selects the delegating path.
     */
    public final int kind;
    public final String libraryName;
    public final Object payload;

    public VersionComponent(int kind, Object payload, String libraryName) {
        this.kind = kind;
        this.libraryName = libraryName;
        this.payload = payload;
    }

    @Override
    public final Object create(ComponentContainer container) {
        String installerPackageName;
        String version;
        switch (this.kind) {
            case 0:
                // payload must be both a VersionExtractor and a KindedExtractor; the second kind
                // picks what is reported.
                VersionExtractor extractor = (VersionExtractor) this.payload;
                Context context = (Context) container.get(Context.class);
                // Starts as an empty string, never null, because LibraryVersion rejects null;
                // every branch returns a version even when nothing is found.
                version = "";
                switch (((KindedExtractor) extractor).kind) {
                    case 24:
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        if (applicationInfo != null) {
                            // Example: a target SDK of 34 is reported as "34".
                            version = String.valueOf(applicationInfo.targetSdkVersion);
                        }
                        return new LibraryVersion(this.libraryName, version);
                    case 25:
                        ApplicationInfo applicationInfo2 = context.getApplicationInfo();
                        // ApplicationInfo.minSdkVersion exists only from API 24, so older devices
                        // report an empty string.
                        if (applicationInfo2 != null && Build.VERSION.SDK_INT >= 24) {
                            version = String.valueOf(applicationInfo2.minSdkVersion);
                        }
                        return new LibraryVersion(this.libraryName, version);
                    case 26:
                        int sdkInt = Build.VERSION.SDK_INT;
                        // Checked in order tv, watch, auto, embedded, and the first match wins;
                        // embedded is tried only from API 26, and no match leaves the empty
                        // string.
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                            version = "tv";
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                            version = "watch";
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                            version = "auto";
                        } else if (sdkInt >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                            version = "embedded";
                        }
                        return new LibraryVersion(this.libraryName, version);
                    default:
                        installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                        // With no installer package the version stays empty; otherwise the name is
                        // passed through FirebaseCommonRegistrar.a.
                        if (installerPackageName != null) {
                            version = FirebaseCommonRegistrar.a(installerPackageName);
                        }
                        return new LibraryVersion(this.libraryName, version);
                }
            default:
                ComponentDefinition componentDefinition = (ComponentDefinition) this.payload;
                try {
                    // endSection in finally closes the trace section on this thread even when the
                    // factory throws.
                    Trace.beginSection(this.libraryName);
                    return componentDefinition.factory.create(container);
                } finally {
                    Trace.endSection();
                }
        }
    }
}
