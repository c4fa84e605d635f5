package app.data;

import app.keys.DataCollectionStatus;

import java.util.List;
import java.util.Objects;

/**
 * <b>Class:</b> A final immutable data class that holds a set of {@linkplain KeyInfo entries}
 * and a corresponding set of {@linkplain ImmutableStringMap annotations}.
 *
 * <p> This class provides an {@linkplain Object#equals(Object) `equals`} method,
 * and a {@linkplain Object#hashCode() `hashCode`} method.
 */
public final class AnnotatedEntries
{
    /**
     * All three fields are public and final, but the map and list are held by reference, so equals
     * and hashCode follow any later change to them.
     */
    public final ImmutableStringMap annotations;
    public final List<KeyInfo> entries;
    /**
     * This is the only field that may be null, which is why equals compares it with
     * Objects.equals.
     */
    public final Integer primaryKeyId;

    /**
     * Constructs a new {@code AnnotatedEntries} instance with the provided entries, annotations, and primary key ID.
     * @param annotations the {@link ImmutableStringMap} containing the annotations. <br>
     * May be empty but must not be {@code null}.
     * @param entries the {@link List<KeyInfo>} of entries. <br>
     * May be empty but must not be {@code null}.
     * @param primaryKeyId the {@link Integer} representing the primary key ID. <br>
     * May be {@code null} if not applicable.
     */
    public AnnotatedEntries(final ImmutableStringMap annotations, final List<KeyInfo> entries, final Integer primaryKeyId)
    {
        // No copies and no null checks; callers must pass non-null annotations and entries.
        this.annotations = annotations;
        this.entries = entries;
        this.primaryKeyId = primaryKeyId;
    }

    /**
     * This class provides an {@linkplain Object#equals(Object) `equals`} method,
     * and a {@linkplain Object#hashCode() `hashCode`} method.
     */
    public static final class KeyInfo
    {
        public final DataCollectionStatus status;
        public final int keyId;
        public final String keyType;
        public final String keyPrefix;

        /**
         * Constructs a new {@code KeyInfo} instance with the provided attributes.
         *
         * @param status    the {@link DataCollectionStatus} of the key.
         * @param keyId     the integer ID of the key.
         * @param keyType   the {@link String} type of the key.
         * @param keyPrefix the {@link String} prefix of the key.
         */
        public KeyInfo(final DataCollectionStatus status, final int keyId, final String keyType, final String keyPrefix)
        {
            // keyType and keyPrefix must not be null, because equals calls methods on them for the
            // receiving instance.
            this.status = status;
            this.keyId = keyId;
            this.keyType = keyType;
            this.keyPrefix = keyPrefix;
        }

        /**
         * Compares the specified object with this object for equality.
         * This implementation compares the {@code status}, {@code keyId}, {@code keyType}
         * and {@code keyPrefix} of the two objects.
         *
         * @param rhs the reference object with which to compare.
         * @return {@code true} if the specified object is equal to this object; {@code false} otherwise.
         */
        @Override
        public final boolean equals(final Object rhs)
        {
            if (!(rhs instanceof KeyInfo)) return false;
            final KeyInfo that = (KeyInfo) rhs;
            // status is compared with ==, so the two values match only when they hold the same
            // status instance.
            return this.status == that.status &&
                this.keyId == that.keyId &&
                this.keyType.equals(that.keyType) &&
                this.keyPrefix.equals(that.keyPrefix);
        }

        /**
         * Returns a hash code value for this object.
         * This implementation computes the hash code using the {@code status}, {@code keyId}, {@code keyType} and {@code keyPrefix} fields.
         *
         * @return a hash code value for this object.
         */
        @Override
        public final int hashCode()
        {
            // Objects.hash boxes keyId and accepts null fields, and equal objects get equal
            // hashes.
            return Objects.hash(status, keyId, keyType, keyPrefix);
        }

        /**
         * Returns a string representation of this object.
         * The string representation consists of the string representation of each field,
         * enclosed in parentheses.
         *
         * @return a string representation of this object.
         */
        @Override
        public final String toString()
        {
            // keyType and keyPrefix are quoted so empty strings stay visible, e.g. keyType=''.
            return String.format
            (
                "(status=%s, keyId=%s, keyType='%s', keyPrefix='%s')",
                this.status, this.keyId, this.keyType, this.keyPrefix
            );
        }
    }

    /**
     * Compares the specified object with this object for equality.
     * This implementation compares the {@code annotations}, {@code entries} and {@code primaryKeyId} of the two objects.
     *
     * @param rhs the reference object with which to compare.
     * @return {@code true} if the specified object is equal to this object; {@code false} otherwise.
     */
    @Override
    public final boolean equals(final Object rhs)
    {
        // Null and other types return false.
        if (!(rhs instanceof AnnotatedEntries)) return false;
        final AnnotatedEntries that = (AnnotatedEntries) rhs;
        // annotations and entries are dereferenced directly, so both must be non-null;
        // primaryKeyId may be null.
        return this.annotations.equals(that.annotations)
                && this.entries.equals(that.entries)
                &&  Objects.equals(this.primaryKeyId, that.primaryKeyId);
    }

    /**
     * Returns a hash code value for this object.
     * This implementation computes the hash code using the {@code annotations} and {@code entries} fields.
     *
     * @return a hash code value for this object.
     */
    @Override
    public final int hashCode()
    {
        // primaryKeyId is left out of the hash. This still agrees with equals, but objects that
        // differ only in primaryKeyId share a hash code.
        return Objects.hash(this.annotations, this.entries);
    }

    /**
     * Returns a string representation of this object.
     * The string representation consists of the string representation of each field,
     * enclosed in parentheses.
     *
     * @return a string representation of this object.
     */
    @Override
    public final String toString()
    {
        return String.format
        (
            "(annotations=%s, entries=%s, primaryKeyId=%s)",
            this.annotations, this.entries, this.primaryKeyId
        );
    }

    /**
     * Always throws a {@link NullPointerException}.
     */
    public AnnotatedEntries()
    {
        // Throws NullPointerException, so an instance can never be created without its fields.
        throw null;
    }
}
