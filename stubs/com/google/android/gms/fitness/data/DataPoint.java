// Stand-in for Google Play services Fitness (play-services-fitness, not served by any public registry): com.google.android.gms.fitness.data.DataPoint.
package com.google.android.gms.fitness.data;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class DataPoint {
    private final DataSource dataSource;
    private final Map<Field, Value> values = new LinkedHashMap<>();
    private long startNanos;
    private long endNanos;

    /**
     * Package-private in this stub, so only code in this package can create a point; the library
     * offers DataPoint.builder for that.
     */
    DataPoint(DataSource dataSource) {
        this.dataSource = dataSource;
        for (Field field : dataSource.getDataType().getFields()) values.put(field, new Value(field.getFormat()));
    }

    public DataPoint setTimeInterval(long startTime, long endTime, TimeUnit timeUnit) {
        startNanos = timeUnit.toNanos(startTime);
        endNanos = timeUnit.toNanos(endTime);
        return this;
    }

    public long getStartTime(TimeUnit timeUnit) {
        return timeUnit.convert(startNanos, TimeUnit.NANOSECONDS);
    }

    public long getEndTime(TimeUnit timeUnit) {
        return timeUnit.convert(endNanos, TimeUnit.NANOSECONDS);
    }

    public DataType getDataType() {
        return dataSource.getDataType();
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    public Value getValue(Field field) {
        Value value = values.get(field);
        if (value == null) throw new IllegalArgumentException(field.getName() + " is not a field of " + getDataType().getName());
        return value;
    }
}
