package bits;

import java.util.Arrays;

/**
 * A simple, fast array of bits, represented compactly by an array of ints internally.
 */
public final class BitArray implements Cloneable {

    /**
     * Bit i is stored in word i / 32 at position i % 32, lowest bit first. Words beyond size bits
     * are spare capacity.
     */
    public int[] bits;
    public int size;

    public BitArray() {
        this.size = 0;
        this.bits = new int[1];
    }

    /**
     * Grows storage if needed, then sets the next bit. A false bit only advances size.
     */
    public final void appendBit(boolean bit) {
        ensureCapacity(size + 1);
        if (bit) {
            bits[size / 32] |= 1 << (size & 0x1F);
        }
        size++;
    }

    /**
     * Appends the least-significant bits, from value, in order from most-significant to
     * least-significant. For example, appending 6 bits from 0x000001E will append the bits
     * 0, 1, 1, 1, 1, 0 in that order.
     *
     * @param value {@code int} containing bits to append
     * @param numBits bits from value to append
     */
    public final void appendBits(int value, int numBits) {
        // 0 appends nothing and 32 takes the whole int. Example: value 6 with numBits 3 appends 1,
        // 1, 0.
        if (numBits < 0 || numBits > 32) {
            throw new IllegalArgumentException("Num bits must be between 0 and 32");
        }
        ensureCapacity(size + numBits);
        for (int numBitsLeft = numBits; numBitsLeft > 0; numBitsLeft--) {
            appendBit(((value >> (numBitsLeft - 1)) & 0x01) == 1);
        }
    }

    /**
     * Grows to exactly ceil(newSize / 32) words, so newSize 33 gives 2 words. bits.length << 5 is
     * the current capacity in bits.
     */
    public final void ensureCapacity(int newSize) {
        if (newSize > bits.length << 5) {
            int[] newBits = new int[(newSize + 31) / 32];
            System.arraycopy(bits, 0, newBits, 0, bits.length);
            bits = newBits;
        }
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // The word array is copied, so the clone shares no storage with this array.
        return new BitArray(bits.clone(), size);
    }

    /**
     * @param i bit to get
     * @return true iff bit i is set
     */
    public final boolean getBit(int i) {
        return (bits[i / 32] & (1 << (i & 0x1F))) != 0;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof BitArray)) {
            return false;
        }
        BitArray other = (BitArray) o;
        // Both size and the whole word array must match, including its length.
        return size == other.size && Arrays.equals(bits, other.bits);
    }

    @Override
    public final int hashCode() {
        return 31 * size + Arrays.hashCode(bits);
    }

    @Override
    public final String toString() {
        // Prints X for a set bit and . for a clear one, with a space before each group of 8 bits.
        StringBuilder result = new StringBuilder(1 + size/8 + size);
        for (int i = 0; i < size; i++) {
            if ((i & 0x07) == 0) {
                result.append(' ');
            }
            result.append(getBit(i) ? 'X' : '.');
        }
        return result.toString();
    }

    /**
     * Keeps the given array itself, not a copy. Bits up to size are read from it directly.
     */
    public BitArray(int[] bits, int size) {
        this.bits = bits;
        this.size = size;
    }

}
