/*
 * Message type with two string fields, name and value, read through getters. The inherited message
 * machinery reaches it through dispatch, which by operation index returns a fresh instance, a
 * builder, schema info, the shared default instance or a lazily built parser.
 */
package app.measurement;

public final class AppInfo extends MessageBase<AppInfo, AppInfo.Builder> implements MessageOrBuilder {
	private static final AppInfo DEFAULT_INSTANCE;
	public static final class Builder extends MessageBase.BuilderBase<AppInfo, AppInfo.Builder> implements MessageOrBuilder {
		public Builder() {
			super(AppInfo.getDefaultInstance());
		}
	}

	private String name;
	private int bitField0;
	private String value;
	private static volatile MessageParser<AppInfo> PARSER;

	/**
	 * Both strings start empty rather than null, so getValue and getName on a new or default
	 * instance return empty strings.
	 */
	public AppInfo() {
		name = "";
		value = "";
	}

	@Override
	public final Object dispatch(int i) {
		// i is one-based because it is shifted by one to index CASES, so an i of 0 throws
		// ArrayIndexOutOfBoundsException before any case is chosen.
		switch (AppInfoSwitchMap.CASES[i - 1]) {
			case 1: {
				return (AppInfo) new AppInfo();
			}
			case 2: {
				return (AppInfo.Builder) new AppInfo.Builder();
			}
			case 3: {
				Object [] objects = {"", "", ""};
				return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
			}
			case 4: {
				return DEFAULT_INSTANCE;
			}
			case 5: {
				if (PARSER == null) {
					synchronized (AppInfo.class) {
						// PARSER is volatile and checked again under the class lock, so concurrent
						// first calls create only one parser.
						if (PARSER == null) {
							PARSER = new MessageBase.DefaultParser<>();
						}
					}
				}
				return PARSER;
			}
			case 6: {
				return (byte) 1;
			}
			case 7: {
				return null;
			}
			default:
				throw new UnsupportedOperationException();
		}
	}
	static {
		AppInfo instance = new AppInfo();
		DEFAULT_INSTANCE = instance;
		registerDefaultInstance(AppInfo.class, instance);
	}

	public final String getValue() {
		return value;
	}
	public final String getName() {
		return name;
	}
	public static AppInfo getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}
}
