/*
 * Lite protocol-buffer style event message with scalars, nested messages, strings and repeated
 * lists, plus a Builder that starts from the shared default instance. bitField tracks presence of
 * some scalars, and unset nested messages read as their default instances. Repeated lists start as
 * a shared immutable empty list and are copied before the first in-place write. invokeOperation
 * dispatches framework operations such as instance, builder, schema and parser creation.
 */
package app.measurement;

import java.util.List;

public final class ProtoEvent extends LiteMessage<ProtoEvent, ProtoEvent.Builder> implements MessageView {
    /**
     * Created lazily in invokeOperation. It is volatile so that a parser published by one thread
     * is seen fully built by other threads.
     */
    private static volatile MessageParser<ProtoEvent> PARSER;
    private static final ProtoEvent DEFAULT_INSTANCE = new ProtoEvent();
    private int bitField;
    private long timestamp;
    private int eventCode;
    private boolean hasFlag;
    private SourceInfo sourceInfo;
    private UserInfo userInfo;
    private AppMetadata appInfo;
    private EventDetails eventDetails;
    private EventOptions eventOptions;
    private String name = "";
    /**
     * Every list field below starts as this same shared empty list, whether assigned directly or
     * through another field, so none may be written in place before a copy is made.
     */
    private MessageList<AppInfo> eventsList = (MessageList<AppInfo>) (MessageList) ArrayMessageList.EMPTY;
    private MessageList<SelectableItemAdapter> itemsList = (MessageList<SelectableItemAdapter>) (MessageList) eventsList;
    private MessageList<ParametersAdapter2> paramsList = (MessageList<ParametersAdapter2>) (MessageList) eventsList;
    private String description = "";
    private MessageList<ExtraValue> extrasList = (MessageList<ExtraValue>) (MessageList) eventsList;
    private MessageList<SessionEntry> sessionsList = (MessageList<SessionEntry>) (MessageList) extrasList;
    private String tag = "";
    private String note = "";

    public static final class Builder extends LiteMessage.MessageBuilder<ProtoEvent, Builder> implements MessageView {
        public Builder() {
            super(ProtoEvent.defaultInstance());
        }
    }

    static {
        LiteMessage.registerDefaultInstance(ProtoEvent.class, DEFAULT_INSTANCE);
    }

    public static void setItem(ProtoEvent event, int index, SelectableItemAdapter item) {
        MessageList<SelectableItemAdapter> items = event.itemsList;
        // Copy-on-write: an immutable list, including the shared empty one, is replaced by a
        // mutable copy before set, so other messages holding the old list are not changed.
        if (!items.isMutable()) {
            event.itemsList = LiteMessage.mutableCopy(items);
        }
        event.itemsList.set(index, item);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ProtoEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void clearParams(ProtoEvent event) {
        // Resets the field to the shared empty list rather than clearing the current list, so any
        // list instance it held before is left as it was.
        event.paramsList = (MessageList<ParametersAdapter2>) (MessageList) ArrayMessageList.EMPTY;
    }

    public final int getItemsCount() {
        return this.itemsList.size();
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final SourceInfo getSourceInfo() {
        SourceInfo info = this.sourceInfo;
        // An unset field reads as SourceInfo's default instance, so callers never get null here;
        // getAppInfo does the same.
        return info == null ? SourceInfo.getDefaultInstance() : info;
    }

    public final AppMetadata getAppInfo() {
        AppMetadata metadata = this.appInfo;
        return metadata == null ? AppMetadata.getDefaultInstance() : metadata;
    }

    public final String getName() {
        return this.name;
    }

    public final String getTag() {
        return this.tag;
    }

    public final List<ParametersAdapter2> getParamsList() {
        return this.paramsList;
    }

    public final MessageList getSessionsList() {
        return this.sessionsList;
    }

    public final MessageList getExtrasList() {
        return this.extrasList;
    }

    public final MessageList getEventsList() {
        return this.eventsList;
    }

    public final boolean hasFlagBit7() {
        // Each has-method tests one bit of bitField: 0x80 is bit 7, 2 is bit 1 for the timestamp,
        // 0x200 is bit 9 and 1 is bit 0.
        return (this.bitField & 0x80) != 0;
    }

    public final boolean hasTimestamp() {
        return (this.bitField & 2) != 0;
    }

    public final boolean hasFlagBit9() {
        return (this.bitField & 0x200) != 0;
    }

    public final boolean hasFlagBit0() {
        return (this.bitField & 1) != 0;
    }

    public final Object invokeOperation(int i) {
        // The operation number is 1-based and mapped through ORDINALS to a case. Case 1 gives a
        // new message, 2 a new builder, 3 schema info, 4 the default instance, 5 the shared
        // parser, 6 the constant byte 1 and 7 null; any other ordinal throws.
        switch (MessageOperations.ORDINALS[i - 1]) {
            case 1:
                return new ProtoEvent();
            case 2:
                return new Builder();
            case 3:
                Object[] objects = {"", "", "", "", "", AppInfo.class, "", SelectableItemAdapter.class, "", ParametersAdapter2.class,
                        "", "", "", ExtraValue.class, "", SessionEntry.class, "", "", "", "", "",
                        "", ""};
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objects);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                MessageParser<ProtoEvent> parser = PARSER;
                if (parser == null) {
                    // Double-checked locking: the field is read again inside the lock, so only one
                    // parser is created when threads race.
                    synchronized (ProtoEvent.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new LiteMessage.DefaultParser<>();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 6:
                return Byte.valueOf((byte) 1);
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final int getExtrasCount() {
        return this.extrasList.size();
    }

    public final SelectableItemAdapter getItems(int i) {
        return this.itemsList.get(i);
    }

    public static ProtoEvent defaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
