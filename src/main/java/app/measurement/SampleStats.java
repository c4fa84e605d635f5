/*
 * Accessors for a sample's rate, count, start and end times, label and sampled flag.
 */
package app.measurement;

public interface SampleStats {
    double getRate();

    long getCount();

    long getStartTime();

    long getEndTime();

    String getLabel();

    boolean isSampled();
}
