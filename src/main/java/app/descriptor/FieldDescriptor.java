/*
 * Holds a field name together with a map of properties keyed by annotation class, and compares,
 * hashes and prints descriptors by those two values. Descriptors come from the constructor, from
 * of, which pairs a name with an empty map, or from withName, which starts a builder for the name.
 */
package app.descriptor;

import java.lang.annotation.Annotation;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;

import encoding.DescriptorBuilder;

public final class FieldDescriptor {
    public final String name;
    public final Map properties;


    public FieldDescriptor(String name, Map properties) {
        this.name = name;
        this.properties = properties;
    }

    public static DescriptorBuilder withName(String name) {
        return new DescriptorBuilder(name, 1);
    }

    public static FieldDescriptor of(String name) {
        return new FieldDescriptor(name, Collections.emptyMap());
    }
    /**
     * Looks up the value stored under the class key and casts it; a stored value that is not an
     * Annotation throws ClassCastException, and a descriptor made by of returns null.
     */
    public final Annotation getAnnotation(Class type) {
        return (Annotation)this.properties.get(type);
    }
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            boolean result;
            label27: {
                if (other instanceof FieldDescriptor) {
                    FieldDescriptor descriptor = (FieldDescriptor)other;
                    // Both fields must match, so two descriptors with the same name but different
                    // properties are unequal; a null name throws NullPointerException here.
                    if (this.name.equals(descriptor.name) && this.properties.equals(descriptor.properties)) {
                        result = true;
                        break label27;
                    }
                }

                result = false;
            }

            return result;
        }
    }
    @Override
    public final int hashCode() {
        int nameHash = this.name.hashCode();
        // Combines the same two values that equals compares, so equal descriptors always hash
        // alike; for example, a name hash of 2 and a map hash of 5 give 2 * 31 + 5 = 67.
        return nameHash * 31 + this.properties.hashCode();
    }

    @Override
    public final String toString() {
        String name = this.name;
        // Only the map's values are printed, so the annotation class keys never appear in the
        // text.
        Collection values = this.properties.values();
        StringBuilder builder = new StringBuilder();
        builder.append("FieldDescriptor{name=");
        builder.append(name);
        builder.append(", properties=");
        builder.append(values);
        builder.append("}");
        return builder.toString();
    }
}
