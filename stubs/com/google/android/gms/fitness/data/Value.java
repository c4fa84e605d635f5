// Stand-in for Google Play services Fitness (play-services-fitness, not served by any public registry): com.google.android.gms.fitness.data.Value: one field's value in a data point.
package com.google.android.gms.fitness.data;

public final class Value {
    private final int format;
    private boolean set;
    private float value;

    Value(int format) {
        this.format = format;
    }

    public boolean isSet() {
        return set;
    }

    public void setInt(int value) {
        if (format != Field.FORMAT_INT32) throw new IllegalStateException("Value is not in int format");
        // Ints are kept as plain floats, so values above 16,777,216 lose precision, while Google
        // Fit stores the int's bits exactly.
        this.value = value;
        set = true;
    }

    public void setFloat(float value) {
        if (format != Field.FORMAT_FLOAT) throw new IllegalStateException("Value is not in float format");
        this.value = value;
        set = true;
    }

    public int asInt() {
        if (format != Field.FORMAT_INT32) throw new IllegalStateException("Value is not in int format");
        return (int) value;
    }

    public float asFloat() {
        if (format != Field.FORMAT_FLOAT) throw new IllegalStateException("Value is not in float format");
        return value;
    }

    @Override
    public String toString() {
        if (!set) return "unset";
        return format == Field.FORMAT_INT32 ? Integer.toString((int) value) : Float.toString(value);
    }
}
