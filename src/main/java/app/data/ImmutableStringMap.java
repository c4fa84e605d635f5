package app.data;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * <b>Class:</b> A final immutable data class that holds a {@link Map<String, String>}.
 *
 * <p> This class provides an {@linkplain ImmutableStringMap#equals(Object) `equals`} method,
 * and an {@linkplain ImmutableStringMap#hashCode() `hashCode`} method.
 */
public final class ImmutableStringMap
{
    /**
     * The backing {@link Map<String, String>} holding the key-value pairs of this annotations.
     */
    public final Map<String, String> map;

    /**
     * A static constant representing an empty set of string annotations.
     */
    public static final ImmutableStringMap EMPTY =
        new ImmutableStringMap(Collections.unmodifiableMap(new HashMap<>()));

    /**
     * Constructs a new {@code ImmutableStringMap} instance by initializing its
     * backing map with the provided {@link Map<String, String>}.
     *
     * @param backingMap the {@link Map<String, String>} to include. <br>
     *                   May be empty but must not be {@code null}.
     */
    public ImmutableStringMap(Map<String, String> backingMap)
    {
        // The map is kept by reference, not copied, so an instance stays unchanged only while no
        // one modifies the map that was passed in.
        this.map = backingMap;
    }

    /**
     * Compares the specified object with this annotations for equality.
     * This implementation compares the backing {@link Map<String, String>}.
     *
     * @param rhs the reference object with which to compare.
     * @return {@code true} if the specified object is equal to this annotations; {@code false} otherwise.
     */
    @Override
    public final boolean equals(Object rhs)
    {
        // A null argument also returns false, because instanceof is false for null.
        if (!(rhs instanceof ImmutableStringMap)) return false;
        ImmutableStringMap that = (ImmutableStringMap) rhs;
        // Equality is that of the backing maps, so two instances holding equal entries are equal
        // even if the map classes differ.
        return this.map.equals(that.map);
    }

    /**
     * Returns a hash code value for this annotations.
     * This implementation computes the hash code using the backing {@link Map<String, String>}.
     *
     * @return a hash code value for this annotations.
     */
    @Override
    public final int hashCode()
    {
        // Matches equals: equal backing maps give equal hash codes.
        return map.hashCode();
    }

    /**
     * Returns a string representation of this annotations.
     * <p> The string representation is the same as that produced by the
     * {@link #toString()} method of the backing {@link Map<String, String>}.
     *
     * @return a string representation of this annotations.
     */
    @Override
    public final String toString()
    {
        return this.map.toString();
    }

    /**
     * Always throws a {@link NullPointerException}.
     */
    public ImmutableStringMap()
    {
        // Throws NullPointerException, so an instance can never be created without a backing map.
        throw null;
    }
}
