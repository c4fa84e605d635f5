// Stand-in for Google Play services Fitness (play-services-fitness, not served by any public registry): com.google.android.gms.fitness.request.DataReadRequest (aggregate reads bucketed by time).
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class DataReadRequest {
    public static final int BUCKET_TYPE_TIME = 1;
    public static final int BUCKET_TYPE_ACTIVITY_SEGMENT = 4;

    /** One aggregate: data of inputType (from source when given) summed into outputType. */
    public static final class Aggregate {
        public final DataType inputType;
        public final DataSource source;
        public final DataType outputType;

        Aggregate(DataType inputType, DataSource source, DataType outputType) {
            this.inputType = inputType;
            this.source = source;
            this.outputType = outputType;
        }
    }

    private final List<Aggregate> aggregates;
    private final int bucketType;
    private final long bucketMillis;
    private final long startMillis;
    private final long endMillis;

    private DataReadRequest(Builder builder) {
        aggregates = Collections.unmodifiableList(new ArrayList<>(builder.aggregates));
        bucketType = builder.bucketType;
        bucketMillis = builder.bucketMillis;
        startMillis = builder.startMillis;
        endMillis = builder.endMillis;
    }

    public List<Aggregate> getAggregates() {
        return aggregates;
    }

    public int getBucketType() {
        return bucketType;
    }

    public long getBucketDuration(TimeUnit timeUnit) {
        return timeUnit.convert(bucketMillis, TimeUnit.MILLISECONDS);
    }

    public long getStartTime(TimeUnit timeUnit) {
        return timeUnit.convert(startMillis, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit timeUnit) {
        return timeUnit.convert(endMillis, TimeUnit.MILLISECONDS);
    }

    public static final class Builder {
        private final List<Aggregate> aggregates = new ArrayList<>();
        private int bucketType;
        private long bucketMillis;
        private long startMillis;
        private long endMillis;

        public Builder aggregate(DataSource source, DataType outputType) {
            aggregates.add(new Aggregate(source.getDataType(), source, outputType));
            return this;
        }

        public Builder aggregate(DataType inputType, DataType outputType) {
            aggregates.add(new Aggregate(inputType, null, outputType));
            return this;
        }

        public Builder bucketByTime(int duration, TimeUnit timeUnit) {
            bucketType = BUCKET_TYPE_TIME;
            bucketMillis = timeUnit.toMillis(duration);
            return this;
        }

        public Builder bucketByActivitySegment(int minDuration, TimeUnit timeUnit) {
            bucketType = BUCKET_TYPE_ACTIVITY_SEGMENT;
            bucketMillis = timeUnit.toMillis(minDuration);
            return this;
        }

        public Builder setTimeRange(long start, long end, TimeUnit timeUnit) {
            startMillis = timeUnit.toMillis(start);
            endMillis = timeUnit.toMillis(end);
            return this;
        }

        public DataReadRequest build() {
            // An equal start and end pass here and give a read with no buckets, while Google Fit
            // requires the end to lie after the start.
            if (startMillis <= 0 || endMillis < startMillis) throw new IllegalStateException("Invalid time range");
            if (aggregates.isEmpty()) throw new IllegalStateException("Must add at least one aggregate");
            // Bucketing is not required here. If neither bucketBy method is called, bucketType
            // stays 0 and HistoryClient returns no buckets, whereas Google Fit refuses aggregation
            // without a bucketing strategy.
            if (bucketType == BUCKET_TYPE_TIME && bucketMillis <= 0) throw new IllegalStateException("Invalid bucket duration");
            return new DataReadRequest(this);
        }
    }
}
