/*
 * Client-side proxy that turns each MeasurementService call into a Binder transaction on the
 * wrapped IBinder, addressed with the interface descriptor given to the base class. Each method
 * obtains a parcel, writes its arguments in a fixed order and sends it under a numeric transaction
 * code. Calls with a result use transactForResult, read the reply with the matching creator or
 * reader, then recycle the reply before returning. Void calls use transact and read nothing back.
 * Write order and codes must match what the remote side reads, or the arguments are misread.
 */
package app.measurement2;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import app.measurement.ParcelUtils;
import app.measurement.RemoteProxyBase;

public final class MeasurementServiceProxy extends RemoteProxyBase implements MeasurementService  {
  public MeasurementServiceProxy(IBinder binder) {
    // The descriptor goes to the base class together with the binder; it must match the remote
    // interface's descriptor for the transactions to be accepted.
    super(binder, "com.google.android.gms.measurement.internal.IMeasurementService");
  }

  @Override
  public final AppInstanceId getAppInstanceId(ServiceCallback cb) throws RemoteException {
    Parcel data = obtainParcel();
    ParcelUtils.writeParcelable(data, cb);
    Parcel reply = transactForResult(data, 21);
    // The reply is read before recycle, because a recycled parcel must not be read again.
    AppInstanceId instanceId = ParcelUtils.readParcelable(reply, AppInstanceId.CREATOR);
    reply.recycle();
    return instanceId;
  }

  @Override
  public final List<ConditionalUserProperty> getConditionalUserProperties(
      String packageName, String key, ServiceCallback callback) throws RemoteException {
    Parcel data = obtainParcel();
    data.writeString(packageName);
    data.writeString(key);
    ParcelUtils.writeParcelable(data, callback);
    Parcel reply = transactForResult(data, 16);
    // createTypedArrayList returns null when the remote side wrote a null list, so callers can get
    // null as well as an empty list.
    ArrayList<ConditionalUserProperty> properties = reply.createTypedArrayList(ConditionalUserProperty.CREATOR);
    reply.recycle();
    return properties;
  }

  @Override
  public final List<UserPropertyParcel> getUserProperties(String packageName, String key,
      boolean checkInternal, ServiceCallback callback) throws RemoteException {
    Parcel data = obtainParcel();
    data.writeString(packageName);
    data.writeString(key);
    ClassLoader loader = ParcelUtils.classLoader;
    // The boolean travels as an int, 1 for true and 0 for false, placed between the two strings
    // and the callback.
    data.writeInt(checkInternal ? 1 : 0);
    ParcelUtils.writeParcelable(data, callback);
    Parcel reply = transactForResult(data, 14);
    ArrayList<UserPropertyParcel> properties = reply.createTypedArrayList(UserPropertyParcel.CREATOR);
    reply.recycle();
    return properties;
  }

  @Override
  public final List<UserPropertyParcel> getUserPropertiesFor(String appId, String packageName,
      String key, boolean checkInternal) throws RemoteException {
    // Same layout as getUserProperties, but with an app id string in front and no callback, sent
    // under code 15.
    Parcel data = obtainParcel();
    data.writeString(appId);
    data.writeString(packageName);
    data.writeString(key);
    ClassLoader loader = ParcelUtils.classLoader;
    data.writeInt(checkInternal ? 1 : 0);
    Parcel reply = transactForResult(data, 15);
    ArrayList<UserPropertyParcel> properties = reply.createTypedArrayList(UserPropertyParcel.CREATOR);
    reply.recycle();
    return properties;
  }

  @Override
  public final void initialize(ServiceCallback anonymousClass) throws RemoteException {
    Parcel parcel = obtainParcel();
    // Only the callback is written, and nothing is read back from this transaction.
    ParcelUtils.writeParcelable(parcel, anonymousClass);
    transact(parcel, 4);
  }

  @Override
  public final void logEvent(
      EventParcel band, ServiceCallback callback) throws RemoteException {
    Parcel parcel = obtainParcel();
    // The event parcel is written before the callback, and the receiving side must read them in
    // that order.
    ParcelUtils.writeParcelable(parcel, band);
    ParcelUtils.writeParcelable(parcel, callback);
    transact(parcel, 1);
  }

  @Override
  public final byte[] runEventForBytes(EventParcel data, String packageName) throws RemoteException {
    Parcel parcel = obtainParcel();
    ParcelUtils.writeParcelable(parcel, data);
    parcel.writeString(packageName);
    Parcel reply = transactForResult(parcel, 9);
    // createByteArray returns null if the remote side wrote a null array.
    byte[] results = reply.createByteArray();
    reply.recycle();
    return results;
  }

  @Override
  public final void setCurrentScreen(String screenName, String pkg, String label, long observerId) throws RemoteException {
    Parcel parcel = obtainParcel();
    // The long is written first even though it is the last parameter, followed by the three
    // strings in argument order; changing this shifts every field on the receiving side.
    parcel.writeLong(observerId);
    parcel.writeString(screenName);
    parcel.writeString(pkg);
    parcel.writeString(label);
    transact(parcel, 10);
  }

  @Override
  public final String getCurrentScreenName(ServiceCallback cb) throws RemoteException {
    Parcel data = obtainParcel();
    ParcelUtils.writeParcelable(data, cb);
    Parcel reply = transactForResult(data, 11);
    // readString returns null if the remote side wrote a null string.
    String screenName = reply.readString();
    reply.recycle();
    return screenName;
  }

  @Override
  public final void setConditionalUserProperty(
      ConditionalUserProperty band, ServiceCallback cb) throws RemoteException {
    Parcel parcel = obtainParcel();
    ParcelUtils.writeParcelable(parcel, band);
    ParcelUtils.writeParcelable(parcel, cb);
    transact(parcel, 12);
  }

  @Override
  public final void setUserProperty(UserPropertyParcel band, ServiceCallback cb) throws RemoteException {
    Parcel parcel = obtainParcel();
    ParcelUtils.writeParcelable(parcel, band);
    ParcelUtils.writeParcelable(parcel, cb);
    transact(parcel, 2);
  }

  @Override
  public final void setDefaultEventParams(Bundle band, ServiceCallback cb) throws RemoteException {
    Parcel parcel = obtainParcel();
    ParcelUtils.writeParcelable(parcel, band);
    ParcelUtils.writeParcelable(parcel, cb);
    transact(parcel, 19);
  }

  @Override
  public final void resetData(ServiceCallback cb) throws RemoteException {
    Parcel parcel = obtainParcel();
    ParcelUtils.writeParcelable(parcel, cb);
    transact(parcel, 6);
  }

  @Override
  public final void beginAppSession(final ServiceCallback callback) throws RemoteException {
    Parcel parcel = obtainParcel();
    ParcelUtils.writeParcelable(parcel, callback);
    transact(parcel, 27);
  }

  @Override
  public final void endAppSession(final ServiceCallback callback) throws RemoteException {
    Parcel parcel = obtainParcel();
    ParcelUtils.writeParcelable(parcel, callback);
    transact(parcel, 25);
  }

  @Override
  public final List<ConditionalUserProperty> queryConditionalProperties(
      String origin, String key, String tag) throws RemoteException {
    Parcel data = obtainParcel();
    // No callback here; the three strings are written in argument order under code 17.
    data.writeString(origin);
    data.writeString(key);
    data.writeString(tag);
    Parcel reply = transactForResult(data, 17);
    ArrayList<ConditionalUserProperty> properties = reply.createTypedArrayList(ConditionalUserProperty.CREATOR);
    reply.recycle();
    return properties;
  }

  @Override
  public final List queryTriggeredEvents(Bundle band, ServiceCallback cb) throws RemoteException {
    Parcel data = obtainParcel();
    // Unlike the other methods here, the callback is written before the Bundle, so the remote side
    // must read it first.
    ParcelUtils.writeParcelable(data, cb);
    ParcelUtils.writeParcelable(data, band);
    Parcel reply = transactForResult(data, 24);
    // Elements are built with TriggeredEventParcel.CREATOR, and the list is returned raw.
    ArrayList job = reply.createTypedArrayList(TriggeredEventParcel.CREATOR);
    reply.recycle();
    return job;
  }

  @Override
  public final void onActivityPaused(ServiceCallback cb) throws RemoteException {
    Parcel parcel = obtainParcel();
    ParcelUtils.writeParcelable(parcel, cb);
    transact(parcel, 20);
  }

  @Override
  public final void onActivityResumed(ServiceCallback cb) throws RemoteException {
    Parcel parcel = obtainParcel();
    ParcelUtils.writeParcelable(parcel, cb);
    transact(parcel, 26);
  }

  @Override
  public final void unregisterTrigger(ServiceCallback cb) throws RemoteException {
    Parcel parcel = obtainParcel();
    ParcelUtils.writeParcelable(parcel, cb);
    transact(parcel, 18);
  }
}
