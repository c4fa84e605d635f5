/*
 * Ties the location API to a BaseActivity by passing the activity and
 * ActionButtonClickListener.API to the base API client constructor.
 */
package location.internal;

import base.BaseActivity;

public final class LocationClient extends com.google.android.gms.common.api.b_2 {
    public LocationClient(BaseActivity activity) {
        super(activity, ActionButtonClickListener.API, com.google.android.gms.common.api.a_2.c_2.a, com.google.android.gms.common.api.b_2.a_2.c);
    }
}
