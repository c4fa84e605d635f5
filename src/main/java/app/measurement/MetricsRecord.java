/*
 * A lite protobuf-style metrics message with label, count, timestamp, category and two numeric
 * values. Presence of each field is tracked by one bit in bitField. Static setters write a field
 * and set its bit, and clear methods unset the bit and reset the field. o(i) supplies instances,
 * builders, schema info and a lazily created shared parser, and the static block registers the
 * default instance.
 */
package app.measurement;

import java.util.Objects;

public final class MetricsRecord extends GeneratedMessageLite<MetricsRecord, MetricsRecord.Builder> implements MessageLiteOrBuilder {
  private static final MetricsRecord DEFAULT_INSTANCE;
  private static volatile Provider<MetricsRecord> PARSER = null;
  private String label_ = "";
  // Presence bits of the optional fields.
  private int bitField;
  private long count_;
  private long timestamp_;
  private String category_ = "";
  private double value_;
  private float extraValue_;

  public final float getValueFloat() {
    return this.extraValue_;
  }

  public final long getTimestampMillis() {
    return this.timestamp_;
  }

  /**
   * Builder method
   */
  public static Builder newBuilder() {
    // The builder comes from the default instance and is cast to Builder.
    return (Builder) DEFAULT_INSTANCE.s();
  }

  public final String getLabel() {
    return this.label_;
  }

  public final String getCategory() {
    return this.category_;
  }

  /**
   * Message builder for MetricsRecord
   */
  public static final class Builder extends GeneratedMessageLite.Builder<MetricsRecord, Builder> implements MessageLiteOrBuilder {
    public Builder() {
      super(MetricsRecord.getDefaultInstance());
    }
  }

  public final boolean hasCategory() {
    return (this.bitField & 4) != 0;
  }

  // Generated-message operations, selected by index.
  @Override
  public final Object o(int i) {
    switch (MetricsRecordSwitchMap.METHODS[i - 1]) {
      case 1:
        return new MetricsRecord();
      case 2:
        return new Builder();
      case 3:
        return new RawMessageInfo(
            DEFAULT_INSTANCE,
            "",
            new Object[]{"", "", "", "", "", "", ""}
        );
      case 4:
        return DEFAULT_INSTANCE;
      case 5:
        // Double-checked locking on the volatile PARSER gives every caller the same parser.
        Provider<MetricsRecord> parser = PARSER;
        if (parser == null) {
          synchronized (MetricsRecord.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new GeneratedMessageLite.a_2<>();
              PARSER = parser;
            }
          }
        }
        return parser;
      case 6:
        return (byte) 1;
      case 7:
        return null;
      default:
        throw new UnsupportedOperationException();
    }
  }

  public final boolean hasValueFloat() {
    return (this.bitField & 16) != 0;
  }

  public final long getCount() {
    return this.count_;
  }

  public final boolean hasCount() {
    return (this.bitField & 1) != 0;
  }

  /**
   * Gets the default instance for MetricsRecord
   */
  public static MetricsRecord getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public final double getValueDouble() {
    return this.value_;
  }

  public final boolean hasValueDouble() {
    return (this.bitField & 32) != 0;
  }

  public final boolean hasTimestampMillis() {
    return (this.bitField & 8) != 0;
  }

  static {
    MetricsRecord defaultInstance = new MetricsRecord();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(MetricsRecord.class, defaultInstance);
  }

  /**
   * A null label throws before the presence bit changes, so a failed call leaves the record
   * untouched.
   */
  public static void setLabel(MetricsRecord record, String label) {
    Objects.requireNonNull(label);
    record.bitField |= 2;
    record.label_ = label;
  }

  public static void clearValueDouble(MetricsRecord record) {
    // -33 is the mask with every bit but 32 set; for example, bitField 45 (32+8+4+1) becomes 13.
    record.bitField &= -33;
    record.value_ = 0.0d;
  }

  public static void clearTimestampMillis(MetricsRecord record) {
    // -9 clears only bit 8, the timestamp presence bit.
    record.bitField &= -9;
    record.timestamp_ = 0L;
  }

  public static void setCount(MetricsRecord record, long count) {
    record.bitField |= 1;
    record.count_ = count;
  }

  public static void setCategory(MetricsRecord record, String category) {
    Objects.requireNonNull(category);
    record.bitField |= 4;
    record.category_ = category;
  }

  public static void clearCategory(MetricsRecord record) {
    // -5 clears bit 4; the value is reset to the category the default instance holds.
    record.bitField &= -5;
    record.category_ = getDefaultInstance().getCategory();
  }

  public static void setValueDouble(MetricsRecord record, double valueDouble) {
    // Setting the double value marks bit 32, which hasValueDouble reads, independently of the
    // float value's bit 16.
    record.bitField |= 32;
    record.value_ = valueDouble;
  }

  public static void setTimestampMillis(MetricsRecord record, long timestampMillis) {
    record.bitField |= 8;
    record.timestamp_ = timestampMillis;
  }
}
