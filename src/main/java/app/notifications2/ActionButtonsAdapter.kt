/*
 * Shows one tinted button per action in a RecyclerView and routes each tap back to the
 * onActionClick callback through ActionButtonClickListener. Each row inflates a two-button layout,
 * but only secondButton gets text, tint and a listener. firstButton is used only as the context
 * for resolving colors.
 */
package app.notifications2

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DualButtonBinding
import zalberen.com.zalberen.R
import zalberen.com.zalberen.data.ActionsData

class ActionButtonsAdapter(
    private val actions: List<ActionsData>,
    val onActionClick: (ActionsData) -> Unit
) : RecyclerView.Adapter<ActionButtonsAdapter.ActionButtonViewHolder>() {

    inner class ActionButtonViewHolder(val binding: DualButtonBinding) :
            RecyclerView.ViewHolder(binding.root) {
    }

    override fun getItemCount(): Int {
        return actions.size
    }

    override fun onBindViewHolder(holder: ActionButtonViewHolder, position: Int) {
        val btn = holder.binding.secondButton
        actions[position].let { action ->
            btn.text = action.displayName
            val colorStateList: ColorStateList?
            // Alternate button styles when more than one action is shown
            if (holder.absoluteAdapterPosition % 2 == 0 && actions.size > 1) {
                btn.setTextColor(Color.BLACK)
                colorStateList =
                    ContextCompat.getColorStateList(
                        holder.binding.firstButton.context,
                        R.color.colorActionButton
                    )
            } else {
                btn.setTextColor(Color.WHITE)
                colorStateList =
                    ContextCompat.getColorStateList(
                        holder.binding.firstButton.context,
                        R.color.colorPeacockBlue
                    )
            }

            btn.backgroundTintList = colorStateList
            // Rebinding replaces the previous listener, so a recycled button fires only for the
            // action currently bound to it.
            btn.setOnClickListener(ActionButtonClickListener(this, action))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActionButtonsAdapter.ActionButtonViewHolder {
        return ActionButtonViewHolder(
            DualButtonBinding.bind(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.notification_item_action_buttons,
                    parent,
                    false
                )
            )
        )
    }



}
