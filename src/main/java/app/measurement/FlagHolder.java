/*
 * Holds a shared volatile Boolean-typed flag and a lock object, both initialized at class load.
 */
package app.measurement;

public final class FlagHolder {
	public static final Object lock;
	public static volatile za.i_2<Boolean> flag;
	static {
		 flag = (za.i_2<Boolean>) (za.i_2) za.a_2.a;
		 lock = new Object();
	}
}
