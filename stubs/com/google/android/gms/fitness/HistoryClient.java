// Stand-in for Google Play services Fitness (play-services-fitness, not served by any public registry): com.google.android.gms.fitness.HistoryClient.
// The history is kept in this process: inserted data points are stored, and aggregate reads sum the stored
// points of each asked type into the asked time buckets (a point counts in the bucket its start falls in).
// No activity segments are recorded, so a read bucketed by activity segment has no buckets.
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class HistoryClient {
    /**
     * Static, so every HistoryClient in the process shares one history, and nothing ever removes
     * points from it. It lasts only as long as the process, whereas Google Fit keeps history
     * beyond it.
     */
    private static final List<DataPoint> STORE = new ArrayList<>();

    HistoryClient() {
    }

    public Task<Void> insertData(DataSet dataSet) {
        for (DataPoint point : dataSet.getDataPoints()) {
            if (point.getEndTime(TimeUnit.MILLISECONDS) <= 0 || point.getEndTime(TimeUnit.MILLISECONDS) < point.getStartTime(TimeUnit.MILLISECONDS)) {
                return Tasks.forException(new IllegalArgumentException("Data point has no valid time interval"));
            }
        }
        synchronized (STORE) {
            STORE.addAll(dataSet.getDataPoints());
        }
        return Tasks.forResult(null);
    }

    public Task<DataReadResponse> readData(DataReadRequest request) {
        List<Bucket> buckets = new ArrayList<>();
        if (request.getBucketType() == DataReadRequest.BUCKET_TYPE_TIME) {
            long end = request.getEndTime(TimeUnit.MILLISECONDS);
            long step = request.getBucketDuration(TimeUnit.MILLISECONDS);
            for (long start = request.getStartTime(TimeUnit.MILLISECONDS); start < end; start += step) {
                long bucketEnd = Math.min(start + step, end);
                List<DataSet> dataSets = new ArrayList<>();
                for (DataReadRequest.Aggregate aggregate : request.getAggregates()) dataSets.add(aggregate(aggregate, start, bucketEnd));
                buckets.add(new Bucket(start, bucketEnd, dataSets));
            }
        }
        return Tasks.forResult(new DataReadResponse(buckets, new ArrayList<>()));
    }

    private static DataSet aggregate(DataReadRequest.Aggregate aggregate, long start, long end) {
        DataSource source = new DataSource.Builder().setDataType(aggregate.outputType).setType(DataSource.TYPE_DERIVED)
                .setStreamName("aggregated").setAppPackageName("com.google.android.gms").build();
        DataSet result = DataSet.create(source);
        double sum = 0;
        boolean any = false;
        synchronized (STORE) {
            for (DataPoint point : STORE) {
                long pointStart = point.getStartTime(TimeUnit.MILLISECONDS);
                // Only the data type is matched; aggregate.source is ignored. A read built with
                // aggregate(DataSource, ...) therefore sums points from every source, unlike
                // Google Fit, which reads only the given source.
                if (point.getDataType() != aggregate.inputType || pointStart < start || pointStart >= end) continue;
                for (Field field : point.getDataType().getFields()) {
                    if (!point.getValue(field).isSet()) continue;
                    sum += field.getFormat() == Field.FORMAT_INT32 ? point.getValue(field).asInt() : point.getValue(field).asFloat();
                    any = true;
                }
            }
        }
        if (any) {
            DataPoint total = result.createDataPoint().setTimeInterval(start, end, TimeUnit.MILLISECONDS);
            for (Field field : aggregate.outputType.getFields()) {
                if (field.getFormat() == Field.FORMAT_INT32) total.getValue(field).setInt((int) Math.round(sum));
                else total.getValue(field).setFloat((float) sum);
            }
            result.add(total);
        }
        return result;
    }
}
