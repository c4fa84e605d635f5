/*
 * String preference with a lazily loaded cache. The first getValue reads the key from the owner's
 * SharedPreferences, getting null if the key is absent, and later calls return the cached value,
 * even a null one. setValue writes through apply and updates the cache.
 */
package app.measurement2;

import android.content.SharedPreferences;
import util.Preconditions;

public final class StringPreference {
  public final PreferenceOwner owner;
  public final String key;
  public boolean loaded;
  public String value;

  public StringPreference(PreferenceOwner owner, String key) {
    this.owner = owner;
    Preconditions.checkNotNull(key);
    this.key = key;
  }

  public final String getValue() {
    if (!loaded) {
      loaded = true;
      value = owner.getPreferences().getString(key, null);
    }
    return value;
  }

  public final void setValue(String val) {
    SharedPreferences.Editor editor = owner.getPreferences().edit();
    editor.putString(key, val);
    editor.apply();
    value = val;
  }
}
