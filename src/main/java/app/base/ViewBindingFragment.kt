/*
 * Bottom sheet base that inflates its view through a ViewBinding supplied by the subclass. It
 * drops the binding when the view is destroyed, so _binding is non-null only between onCreateView
 * and onDestroyView.
 */
package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.viewbinding.ViewBinding

abstract class ViewBindingFragment<VB : ViewBinding> : BottomSheetDialogFragment() {

    var _binding: VB? = null

    abstract fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): VB

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = inflateBinding(inflater, container)
        return _binding!!.root
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the view hierarchy be garbage-collected while the fragment
        // itself stays alive.
        _binding = null
    }
}
