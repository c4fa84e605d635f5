/*
 * Abstract flag settings type with a label, limit, count and enabled state, plus apply and reset
 * operations; the static initializer builds DEFAULT.
 */
package app.measurement;

public abstract class FlagConstants {
	public static final FlagConstants DEFAULT;
	static {
		FlagBuilder builder0 = new FlagBuilder();
		builder0.label = "";
		builder0.bitField |= 1;
		builder0.limit = 1;
		builder0.count = 1;
		builder0.build();

		FlagBuilder builder1 = new FlagBuilder();
		builder1.label = "";
		builder1.bitField |= 1;
		builder1.limit = 4;
		builder1.count = 1;
		// DEFAULT is the instance built with limit 4 and count 1; the other two builders differ
		// from it only in limit.
		DEFAULT = builder1.build();

		FlagBuilder builder2 = new FlagBuilder();
		builder2.label = "";
		builder2.bitField |= 1;
		builder2.limit = 2;
		builder2.count = 1;
		builder2.build();
	}

	public abstract void apply();

	public abstract void reset();

	public abstract int getLimit();

	public abstract int getCount();

	public abstract String getLabel();

	public abstract boolean isEnabled();
}
