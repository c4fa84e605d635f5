/*
 * Provides arithmetic in a binary Galois field of size elements, built from a primitive polynomial
 * given as a bit mask. The constructor fills exponent and log tables so that multiply can turn a
 * product into an addition of logs. GaloisPoly reads logTable and calls multiply for its own
 * operations.
 */
package galois;

public final class GaloisField {

    public final int primitive;
    public final int size;
    public final int generatorBase;
    public final int[] expTable;
    public final int[] logTable;
    public final GaloisPoly zero;

    public GaloisField(int primitive, int size, int generatorBase) {
        this.primitive = primitive;
        this.size = size;
        this.generatorBase = generatorBase;

        expTable = new int[size];
        logTable = new int[size];
        // Example for FIELD_16 with primitive 0x13 (19): x runs 1, 2, 4, 8, then reaches 16; 16 ^
        // 19 = 3 and 3 & 15 = 3, so expTable[4] = 3.
        int x = 1;
        for (int i = 0; i < size; i++) {
            expTable[i] = x;
            x <<= 1;
            // In every constant below, the top bit of primitive equals size, so the XOR clears the
            // overflow bit.
            if (x >= size) {
                x ^= primitive;
                x &= size - 1;
            }
        }
        // Stops at size - 2, so each nonzero element keeps a log in 0..size-2. logTable[0] stays
        // 0, which is not a real log.
        for (int i = 0; i < size - 1; i++) {
            logTable[expTable[i]] = i;
        }

        zero = new GaloisPoly(this, new int[] { 0 });
        new GaloisPoly(this, new int[] { 1 });
    }

    /**
     * Zero is handled first because it has no log. Example in FIELD_16: 2 and 8 have logs 1 and 3,
     * so the product is expTable[4] = 3.
     */
    public final int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        return expTable[(logTable[a] + logTable[b]) % (size - 1)];
    }

    public static final GaloisField FIELD_4096 = new GaloisField(0x1069, 4096, 1);
	
	public static final GaloisField FIELD_1024 = new GaloisField(0x409, 1024, 1);
	
	public static final GaloisField FIELD_64 = new GaloisField(0x43, 64, 1);
	
	public static final GaloisField FIELD_16 = new GaloisField(0x13, 16, 1);
	
    public static final GaloisField FIELD_256_BASE0 = new GaloisField(0x11D, 256, 0);
	
    public static final GaloisField FIELD_256_BASE1 = new GaloisField(0x12D, 256, 1);
	
    /**
     * Prints the mask in hex, for example GF(0x13,16) for FIELD_16.
     */
    @Override
	public final String toString() {
        return "GF(0x" + Integer.toHexString(primitive) + ',' + size + ')';
    }
}
