/*
 * Sends a tapped row's fromDays and toDays, with null becoming 0, along with its position and the
 * adapter, to onSelectionChanged.
 */
package app.ui

import android.view.View

class ParameterClickListener(val adapter: ParametersAdapter2, val holder: ParametersAdapter2.LmpDateViewHolder):View.OnClickListener {
	override fun onClick(view: View?) {
		val item = adapter.getParameter(holder.bindingAdapterPosition) ?: return
		adapter.onSelectionChanged((item.fromDays ?: 0), (item.toDays ?: 0), holder.bindingAdapterPosition, adapter)
	}
}
