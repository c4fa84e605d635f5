/*
 * Wraps an IBinder as a StringProvider, passing the binder and its interface descriptor to
 * RemoteProxyBase.
 */
package app.measurement;

import android.os.IBinder;

public final class StringProviderProxy extends RemoteProxyBase implements StringProvider {
	public StringProviderProxy(IBinder binder) {
		super(binder, "com.google.android.gms.measurement.api.internal.IStringProvider");
	}
}
