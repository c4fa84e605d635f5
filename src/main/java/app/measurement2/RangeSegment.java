/*
 * Segment whose size is its ValueSource's count, read fresh on each call rather than cached. It
 * reports itself persistent and not transient.
 */
package app.measurement2;

import app.measurement.ValueSource;

public final class RangeSegment extends BaseSegment {
  public ValueSource source;

  @Override
  public final int size() {
    return source.getCount();
  }

  @Override
  public final boolean isPersistent() {
    return true;
  }

  @Override
  public final boolean isTransient() {
    return false;
  }

  public RangeSegment(SegmentHolder holder, String id, int generation, ValueSource source) {
    super(id, generation);
    this.source = source;
  }
}
