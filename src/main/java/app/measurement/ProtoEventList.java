/*
 * Message type holding a name and a repeated list of ProtoEvent entries. Its dispatch method
 * serves the inherited message machinery by operation index: new instances, builders, schema info
 * that includes ProtoEvent.class, the shared default and a lazily created parser. The static
 * initializer creates and registers the default instance that getDefaultInstance returns and every
 * Builder starts from.
 */
package app.measurement;

public final class ProtoEventList extends MessageBase<ProtoEventList, ProtoEventList.Builder> implements MessageOrBuilder {
	private static final ProtoEventList DEFAULT_INSTANCE;
	private String name;
	private static volatile MessageParser<ProtoEventList> PARSER;
	private int bitField0;
	private ProtobufList<ProtoEvent> events;

	public ProtoEventList() {
		name = "";
		// events starts as the shared ProtobufLists.EMPTY_LIST instead of a new list; the cast is
		// unchecked and getEvents returns it as a raw type.
		events = (ProtobufList<ProtoEvent>) (ProtobufList) ProtobufLists.EMPTY_LIST;
	}

	@Override
	public final Object dispatch(int i) {
        // i is one-based; an i of 0 throws ArrayIndexOutOfBoundsException from CASES.
        switch (EventListSwitchMap.CASES[i - 1]) {
            case 1:
                return (ProtoEventList) new ProtoEventList();
            case 2:
                return (ProtoEventList.Builder) new ProtoEventList.Builder();
            case 3:
                Object [] objects = {"", "", "", ProtoEvent.class};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                if (PARSER == null) {
                    synchronized (ProtoEventList.class) {
                        // The second null check under the class lock, with PARSER volatile, keeps
                        // concurrent first calls to one parser.
                        if (PARSER == null) {
                            PARSER = new MessageBase.DefaultParser<>();
                        }
                    }
                }
                return PARSER;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
	public static final class Builder extends MessageBase.BuilderBase<ProtoEventList, ProtoEventList.Builder> implements MessageOrBuilder {
		public Builder() {
			// Relies on DEFAULT_INSTANCE, which the enclosing class's static initializer sets
			// before getDefaultInstance can return it.
			super(ProtoEventList.getDefaultInstance());
		}
	}

	static {
		ProtoEventList instance = new ProtoEventList();
		DEFAULT_INSTANCE = instance;
		registerDefaultInstance(ProtoEventList.class, instance);
	}

	public final String getName() {
		return name;
	}

	public final ProtobufList getEvents() {
		return events;
	}

	public static ProtoEventList getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}
}
