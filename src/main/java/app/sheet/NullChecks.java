/*
 * Many aliases lead to three checks: a null parameter, a null expression result and an
 * uninitialized property, and each one throws with the given name in its message. The other
 * members compare values or pass them through unchanged.
 */
package app.sheet;

import kotlin.UninitializedPropertyAccessException;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's null checks (kotlin.jvm.internal.Intrinsics) under the names and argument order the
 * app's code calls them with: the name or expression text first, then the value.
 */
public final class NullChecks {
    /**
     * No instances are made, and every member is static.
     */
    private NullChecks() {
    }

    public static void checkNotNull(Object value) {
        // Throws NullPointerException without a name when value is null.
        Intrinsics.checkNotNull(value);
    }

    public static void checkNotNull(String expression, Object value) {
        // Does the same check as checkNotNullExpressionValue and the other expression aliases
        // below, and a non-null value passes silently.
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNullParameter(String name, Object value) {
        // Every parameter alias below reaches this same call, so they differ only in name.
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkParameter(String name, Object value) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkParameterIsNotNull(String name, Object value) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkParameterNotNull(String name, Object value) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void requireParameter(String name, Object value) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNullExpressionValue(String expression, Object value) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNullExpression(String expression, Object value) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkExpression(String expression, Object value) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkExpressionNotNull(String expression, Object value) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkExpressionValueIsNotNull(String expression, Object value) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNullValue(String expression, Object value) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkValue(String expression, Object value) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void requireValue(String expression, Object value) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static boolean areEqual(Object first, Object second) {
        // Null-aware equals: two nulls are equal, and a null never equals a non-null value.
        return Intrinsics.areEqual(first, second);
    }

    public static boolean isSameInstance(Object first, Object second) {
        // Uses reference identity, unlike areEqual, so two equal but distinct strings give false
        // here.
        return first == second;
    }

    public static void throwUninitializedPropertyAccessException(String name) {
        // Always throws UninitializedPropertyAccessException naming the property, and the three
        // aliases below do the same.
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }

    public static void throwUninitialized(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }

    public static void throwUninitializedProperty(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }

    public static void throwNotInitialized(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }

    public static String formatMessage(String message) {
        // Returns the message unchanged.
        return message;
    }

    public static <T extends Throwable> T sanitizeStackTrace(String className, T throwable) {
        // Returns the throwable as given and leaves its stack trace as it is.
        return throwable;
    }
}
