/*
 * Static holder for a weak reference, so the referenced object can still be garbage collected.
 */
package inapp;

import java.lang.ref.WeakReference;

public final class CurrentActivityHolder {
    public static CurrentActivityHolder instance;
    public WeakReference activityRef;
}
