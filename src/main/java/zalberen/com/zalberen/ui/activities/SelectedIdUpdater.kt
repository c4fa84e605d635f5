/*
 * When the view is reported as selected, stores its id as the repository's selected id; false
 * leaves the stored id unchanged.
 */
package zalberen.com.zalberen.ui.activities

import android.view.View
import app.helpers.TestCartRepository

class SelectedIdUpdater(private val view: View) : (Boolean) -> Unit {
  override fun invoke(selected: Boolean) {
    if (selected) {
      TestCartRepository.selectedId = view.id
    }
  }
}
