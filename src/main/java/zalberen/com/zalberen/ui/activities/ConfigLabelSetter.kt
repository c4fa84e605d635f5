/*
 * Callback that copies a config entity's label into the given text field, and does nothing when
 * the field is null.
 */
package zalberen.com.zalberen.ui.activities

import android.widget.EditText
import zalberen.com.zalberen.database.ConfigEntity

class ConfigLabelSetter(private val editText: EditText?) : (ConfigEntity) -> Unit {
    override fun invoke(entity: ConfigEntity) {
        editText?.setText(entity.configLabel)
    }
}
