/*
 * Deprecated single-method interface for objects that can supply a Uri.
 */
package app.links;

import android.net.Uri;

@Deprecated
public interface UriProvider {

    @Deprecated
    Uri getUri();
}
