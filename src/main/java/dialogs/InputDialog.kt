/*
 * A dialog fragment that inflates DialogInputBinding and gives its submit button a
 * ViewClickHandler built with this dialog and code 2. It drops the binding when the view is
 * destroyed. onSubmit starts as a lambda that does nothing.
 */
package dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.databinding.DialogInputBinding
import app.listeners2.ViewClickHandler

/** Dialog with one text field; its submit button hands the typed text to onSubmit. */
class InputDialog : DialogFragment() {
    var onSubmit: (String) -> Unit = {}
    var binding: DialogInputBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogInputBinding.inflate(inflater, container, false)
        binding!!.btnSubmit.setOnClickListener(ViewClickHandler(this, 2))
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no views after they are destroyed; any binding!! use after
        // this point throws.
        binding = null
    }
}
