/*
 * A lite protobuf-style message with a name, a repeated list of HealthEntry items and a boolean
 * flag. All generic message work goes through o(i), which builds instances, builders, schema info
 * and a shared parser. The static block creates the default instance and registers it before any
 * other use.
 */
package app.measurement;

public final class HealthRecord extends GeneratedMessageLite<HealthRecord, HealthRecord.Builder> implements MessageLiteOrBuilder {
  private static final HealthRecord DEFAULT_INSTANCE;
  private static volatile Provider<HealthRecord> PARSER = null;
  // Presence bits of the optional fields.
  private int bitField;
  private String name_ = "";
  /**
   * New records start with the shared empty list rather than each allocating their own.
   */
  private ProtobufList<HealthEntry> items_ = (ProtobufList<HealthEntry>) (ProtobufList) ArrayBackedList.EMPTY;
  private boolean toBeDeprecatedActive_ = false;

  /** Builder for [HealthRecord] */
  public static final class Builder extends GeneratedMessageLite.Builder<HealthRecord, Builder> implements MessageLiteOrBuilder {
    public Builder() {
      super(HealthRecord.getDefaultInstance());
    }
  }

  public final String getName() {
    return this.name_;
  }

  /**
   * Gets the default instance for HealthRecord
   */
  public static HealthRecord getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  // Generated-message operations, selected by index.
  @Override
  public final Object o(int i) {
    // The index is 1-based: i is mapped through METHODS[i - 1], so a value of i outside the table
    // throws ArrayIndexOutOfBoundsException.
    switch (HealthRecordSwitchMap.METHODS[i - 1]) {
      case 1:
        return new HealthRecord();
      case 2:
        return new Builder();
      case 3:
        // The schema info is tied to the default instance and lists HealthEntry as the element
        // type of the repeated field.
        return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", HealthEntry.class, ""});
      case 4:
        return DEFAULT_INSTANCE;
      case 5:
        // This is double-checked locking: PARSER is volatile and is re-read under the class lock,
        // so concurrent first callers all get one parser instance.
        Provider<HealthRecord> parser = PARSER;
        if (parser == null) {
          synchronized (HealthRecord.class) {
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

  static {
    // DEFAULT_INSTANCE must be assigned before registration, because the Builder constructor and
    // o(4) both read it.
    HealthRecord defaultInstance = new HealthRecord();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(HealthRecord.class, defaultInstance);
  }
}
