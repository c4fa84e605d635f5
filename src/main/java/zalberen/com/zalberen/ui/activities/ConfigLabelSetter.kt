package zalberen.com.zalberen.ui.activities

import android.widget.EditText
import zalberen.com.zalberen.database.ConfigEntity

/**
 * Writes the entity's label into the field; does nothing when the field is null.
 */
class ConfigLabelSetter(private val text: EditText?) : (ConfigEntity) -> Unit {
    override fun invoke(entity: ConfigEntity) {
        text?.setText(entity.configLabel)
    }
}
