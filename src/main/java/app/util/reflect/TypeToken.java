/*
 * Holds a Java type, possibly generic, as a value: the constructor canonicalizes it through
 * TypeUtils and computes its raw class and hash once, and equality compares the canonical types.
 * The no-argument constructor takes the type from the type argument of an anonymous subclass, such
 * as new TypeToken<List<String>>() {}.
 */
package app.util.reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

import types.TypeUtils;

/**
 * Holds a generic type, either given directly or captured from the type argument
 * of a direct anonymous subclass.
 *
 * @param <T> the represented type
 */
public class TypeToken<T>
{

    public final Class<?> rawType;

    public final Type type;

    public final int hash;

    public TypeToken(Type type)
    {
        // A null type fails right away with NullPointerException, before any work is done.
        Objects.requireNonNull(type);
        this.type = TypeUtils.canonicalize(type);
        this.rawType = TypeUtils.getRawType(this.type);
        // The hash is cached because the type never changes after construction.
        this.hash = this.type.hashCode();
    }

    public TypeToken()
    {
        // getGenericSuperclass keeps the type argument only when the subclass declared one, for
        // example List<String> in new TypeToken<List<String>>() {}.
        Type superClass = this.getClass().getGenericSuperclass();

        if (superClass instanceof ParameterizedType)
        {
            ParameterizedType parameterized = (ParameterizedType) superClass;

            // Only direct subclasses count: a deeper subclass has another raw superclass and falls
            // through to the last throw.
            if (parameterized.getRawType() == TypeToken.class)
            {
                this.type = TypeUtils.canonicalize(parameterized.getActualTypeArguments()[0]);
                this.rawType = TypeUtils.getRawType(this.type);
                this.hash = this.type.hashCode();
                return;
            }
        } else if (superClass == TypeToken.class)
        {
            // Reached when the superclass comes back as the plain class, as for new TypeToken() {}
            // with no argument or when the generic signature was removed.
            throw new IllegalStateException("TypeToken must be created with a type argument: new TypeToken<...>() {}; When using code shrinkers (ProGuard, R8, ...) make sure that generic signatures are preserved.");
        }

        throw new IllegalStateException("Must only create direct subclasses of TypeToken");
    }

    @Override
    public final String toString()
    {
        return TypeUtils.typeToString(type);
    }

    @Override
    public final int hashCode()
    {
        return hash;
    }

    @Override
    public final boolean equals(Object o)
    {
        // Any TypeToken with an equal type compares equal, whichever constructor or subclass built
        // it.
        return o instanceof TypeToken && TypeUtils.typesEqual(type, ((TypeToken<?>) o).type);
    }

}
