/*
 * Base class for fragments that own a view binding. Subclasses build the binding in createBinding,
 * onCreateView stores it and returns its root, and onDestroyView clears it. So binding is non-null
 * only between those two calls.
 */
package app.booktest

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import zalberen.com.zalberen.ui.notifications.viewModels.NotificationViewModel

abstract class BaseBindingFragment<VB : ViewBinding> : Fragment() {
    protected val vtm: NotificationViewModel by activityViewModels()
    private val intent = Intent()
    var binding: VB? = null

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // onCreateView is final, so every subclass goes through createBinding; the !! below cannot
        // fail because binding was just assigned.
        binding = createBinding(inflater, container)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
