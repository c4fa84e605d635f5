/*
 * Contract for code that receives an Android Bundle of extras.
 */
package extras;

import android.os.Bundle;

public interface ExtrasHandler
{
  void handleExtras(Bundle extras);
}
