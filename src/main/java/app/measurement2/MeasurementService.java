/*
 * Binder interface for the remote measurement service. Each method is a remote call that can throw
 * RemoteException. The calls cover event logging, user and conditional user properties, the
 * current screen, default event params, data reset, app sessions, activity pause and resume, and
 * triggers. Most methods send a ServiceCallback with the request. getUserPropertiesFor,
 * runEventForBytes, setCurrentScreen and queryConditionalProperties take none.
 */
package app.measurement2;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface MeasurementService extends IInterface {
  AppInstanceId getAppInstanceId(ServiceCallback callback) throws RemoteException;
  List<ConditionalUserProperty> getConditionalUserProperties(String packageName, String tag,
      ServiceCallback callback) throws RemoteException;
  List<UserPropertyParcel> getUserProperties(String subuserId, String tag,
      boolean map, ServiceCallback callback) throws RemoteException;
  /**
   * Unlike getUserProperties, this takes an extra leading app id string and no callback.
   */
  List<UserPropertyParcel> getUserPropertiesFor(String appId, String subuserId,
      String tag, boolean map) throws RemoteException;
  String getCurrentScreenName(ServiceCallback cb) throws RemoteException;
  void initialize(ServiceCallback callback) throws RemoteException;
  void logEvent(EventParcel band, ServiceCallback callback) throws RemoteException;
  byte[] runEventForBytes(EventParcel data, String packageName) throws RemoteException;
  /**
   * The long cookie travels with the three screen strings; the proxy writes it before them.
   */
  void setCurrentScreen(String screen, String label, String app, long cookie) throws RemoteException;
  void setConditionalUserProperty(ConditionalUserProperty band, ServiceCallback callback) throws RemoteException;
  void setUserProperty(UserPropertyParcel data, ServiceCallback callback) throws RemoteException;
  void setDefaultEventParams(Bundle band, ServiceCallback callback) throws RemoteException;
  void resetData(ServiceCallback callback) throws RemoteException;
  void beginAppSession(ServiceCallback callback) throws RemoteException;
  void endAppSession(ServiceCallback callback) throws RemoteException;
  List<ConditionalUserProperty> queryConditionalProperties(String packageName, String tag, String app) throws RemoteException;
  List queryTriggeredEvents(Bundle data, ServiceCallback callback) throws RemoteException;
  void onActivityPaused(ServiceCallback callback) throws RemoteException;
  void onActivityResumed(ServiceCallback callback) throws RemoteException;
  void unregisterTrigger(ServiceCallback callback) throws RemoteException;
}
