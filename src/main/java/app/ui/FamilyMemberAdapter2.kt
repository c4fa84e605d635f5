/*
 * Feeds a paginated list of family members into one of two row layouts, chosen by isSelectMode
 * when each holder is created. In consent mode, bindItem maps each member's patientStatus and
 * consentStatus to a set of action labels, and taps on them reach onItemClick with a numeric
 * action code. The consent row can also expand and swipe. Expansion is shared adapter state:
 * expandedPosition holds the single expanded row, and ConsentViewHolder.updateExpandState reads it
 * to show the actions and to lock or free the swipe layout. In select mode, rows show profile
 * details and an edit icon that reports code 2.
 */
package app.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProfileCardBinding
import app.databinding.SwipeRevealBinding
import app.helpers.PatientUtils
import app.helpers.hide
import app.helpers.inflateView
import app.helpers.loadImage
import app.helpers.setAbhaText
import app.helpers.setVerificationIcon
import app.helpers.setVisibleIf
import app.helpers.showView
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.familyconsent.FamilyMember

class FamilyMemberAdapter2 :
    PaginatedAdapter<FamilyMember>() {
    /**
     * Receives the member and an action code: codes 0, 1, 4 and 5 come from the consent row
     * labels, and code 2 comes from the select-mode edit icon.
     */
    var onItemClick: (FamilyMember?, Int) -> Unit = { _, _ -> }
    var onMemberSelected: (FamilyMember) -> Unit = { _ -> }
    var onAddMember: () -> Unit = {}

    /**
     * Read only in createItemViewHolder, so holders created before a change keep their layout and
     * holder type; bindItem dispatches on that type, not on this flag.
     */
    var isSelectMode: Boolean = false
    var minSelection: Int? = null
    var maxSelection: Int? = null
    /**
     * Adapter position of the one expanded consent row, or NO_POSITION when no row is expanded;
     * iconOne toggles it and updateExpandState reads it.
     */
    var expandedPosition = RecyclerView.NO_POSITION


    /**
     * Inflates row_select_family_members into a ProfileCardBinding for select mode, otherwise
     * row_family_member_consent into a SwipeRevealBinding for the swipeable consent row.
     */
    override fun createItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return if (isSelectMode) {
            val binding = ProfileCardBinding.bind(
                parent.inflateView(R.layout.row_select_family_members)
            )
            SelectFamilyViewHolder(binding)
        } else {
            val binding = SwipeRevealBinding.bind(
                parent.inflateView(R.layout.row_family_member_consent)
            )
            ConsentViewHolder(binding)
        }

    }

    override fun bindItem(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        when (holder) {
            is ConsentViewHolder -> {
                // A null entry skips all content binding, but updateExpandState still runs further
                // down.
                val item = items[position]
                if (item != null) {
                    // Expansion is allowed unless either status equals 2; for example,
                    // patientStatus 0 with consentStatus 1 gives true.
                    item.allowExpand =
                        item.consentStatus != 2 &&
                                item.patientStatus != 2

                    // Branches are tried in order and the first match picks the actions; each sets
                    // labelOne, textOne and textTwo, so a recycled row keeps none of another
                    // member's; a row matching none hides all three.
                    when {
                        (item.patientStatus == 0 && item.consentStatus == 2) ||
                                (item.patientStatus == 4 && item.consentStatus == 2) -> {
                            // Matches consentStatus 2 with patientStatus 0 or 4; labelOne reports
                            // code 0 and textOne shows the received label.
                            holder.binding.apply {
                                labelOne.run {
                                    showView()
                                    this.text =
                                        holder.itemView.context.getString(R.string.give_my_consent)
                                    setOnClickListener {
                                        onItemClick(item, 0)
                                    }
                                }
                                textTwo.hide()

                                textOne.showView()
                                textOne.text =
                                    holder.itemView.context.getString(R.string.consent_received)
                            }
                        }

                        // Tested only after the branch above, so both statuses are exactly 2 here;
                        // labelOne reports code 1.
                        item.consentStatus == 2 && item.patientStatus == 2 -> {
                            holder.binding.apply {
                                labelOne.run {
                                    showView()
                                    this.text =
                                        holder.itemView.context.getString(R.string.revoke_my_consent)
                                    setOnClickListener {
                                        onItemClick(item, 1)
                                    }
                                }
                                textTwo.hide()
                                textOne.showView()
                                textOne.text =
                                    holder.itemView.context.getString(R.string.consent_received)
                            }
                        }

                        (item.patientStatus == 2 && item.consentStatus == 0) ||
                                (item.patientStatus == 2 && item.consentStatus == 4) ||
                                item.consentStatus == 5 -> {
                            // Reached for patientStatus 2 with consentStatus 0 or 4, or for
                            // consentStatus 5 with any patientStatus, since neither branch above
                            // matches a consentStatus of 5; labelOne reports 1 and textTwo reports
                            // 4.
                            holder.binding.apply {
                                labelOne.run {
                                    showView()
                                    this.text =
                                        holder.itemView.context.getString(R.string.revoke_my_consent)
                                    setOnClickListener {
                                        onItemClick(item, 1)
                                    }
                                }
                                textOne.hide()
                                with(textTwo) {
                                    showView()
                                    this.text =
                                        holder.itemView.context.getString(R.string.send_consent_req)
                                    setOnClickListener {
                                        onItemClick(item, 4)
                                    }
                                }
                            }
                        }

                        // Only patientStatus 0 with consentStatus 1 lands here; textTwo is the
                        // single visible action and reports code 5.
                        item.patientStatus == 0 && item.consentStatus == 1 -> {
                            holder.binding.apply {
                                labelOne.hide()
                                textOne.hide()
                                textTwo.showView()
                                textTwo.text =
                                    holder.itemView.context.getString(R.string.remind_consent)
                                textTwo.setOnClickListener {
                                    onItemClick(item, 5)
                                }
                            }
                        }


                        else -> {
                            // For example, patientStatus 1 with consentStatus 1 matches no branch
                            // above and ends here.
                            holder.binding.apply {
                                textTwo.hide()
                                labelOne.hide()
                                textOne.hide()
                            }
                        }

                    }
                    // Chooses one of two fixed resource ids by gender == 0 before loadImage is
                    // asked for the profile picture; a null consentPatientId takes the second id.
                    holder.binding.avatarImage.setImageResource(
                        if (item.consentPatientId?.gender == 0) 2131231692 else 2131231589
                    )
                    loadImage(
                        holder.binding.avatarImage,
                        item.consentPatientId?.profilePic
                    ) {}
                    with(holder.binding) {
                        textThree.text = PatientUtils.getFullName(item.consentPatientId)
                        textFour.text =
                            item.consentPatientId?.getPatientRelGenDobInLine(item.relationType)
                        // Formatting with "%s" writes the text "null" if the category comes back
                        // null.
                        textFive.text = String.format(
                            "%s",
                            PatientUtils.getPatientCategory(item.consentPatientId)
                        )
                        // This replaces the onAddMember listener set in the holder's init, so on a
                        // bound row iconOne expands this row (or collapses it when it is the
                        // expanded one), re-applies the expand state and locks dragging only on
                        // the expanded row.
                        iconOne.setOnClickListener {
                            // Tapping the expanded row sets NO_POSITION (collapse); tapping any
                            // other row makes it the expanded one. For example, expandedPosition 3
                            // tapped at position 5 becomes 5.
                            expandedPosition = if (expandedPosition == holder.bindingAdapterPosition) RecyclerView.NO_POSITION else holder.bindingAdapterPosition
                            holder.updateExpandState()
                                if(holder.bindingAdapterPosition == expandedPosition) {
                                    holder.binding.swipeLayout.setLockDrag(true)
                                } else {
                                    holder.binding.swipeLayout.setLockDrag(false)
                                }

                                // Calling updateExpandState again after the lock change means its
                                // own rules decide the final lock state: a member with
                                // isPhoneNumberSame stays locked and a non-expanded row ends
                                // unlocked.
                                holder.updateExpandState()

                        }
                        // actionIconOne is shown only when patientType equals 2; its click goes to
                        // FamilyConsentClickListener with the item, the holder and this adapter.
                        actionIconOne.setVisibleIf(
                            item.consentPatientId?.patientType == 2
                        )
                        actionIconOne.setVerificationIcon(
                            item.consentPatientId
                        )
                        actionIconOne.setOnClickListener(FamilyConsentClickListener(item, holder, this@FamilyMemberAdapter2))
                    }
                    with(holder.binding) {
                        nameText.setAbhaText(
                            item.consentPatientId?.abhaData
                        )
                    }
                }
                // Runs for every consent row, null items included, so a recycled holder takes this
                // position's expanded look rather than its previous one.
                holder.updateExpandState()
            }

            is SelectFamilyViewHolder -> {
                // A null entry returns early and leaves the recycled row's views as they were.
                val item = items[position] ?: return

                holder.binding.ivAddFamilyRadio.apply{
                    setImageResource(R.drawable.ic_edit)
                    // The edit icon is hidden when relationType is "self" in any letter case, for
                    // example "SELF", and shown for other values.
                    setVisibleIf(!item.relationType.equals("self",true))
                    setOnClickListener {
                        onItemClick.invoke(item, 2)
                    }
                }

                holder.binding.apply {

                    tvFamilyMemberName.text =
                        PatientUtils.getFullName(item.consentPatientId)

                    loadImage(
                        civFamilyMember,
                        item.consentPatientId?.profilePic
                    ) {}

                    ivMerge.setVisibleIf(
                        item.consentPatientId?.isLinked
                    )
                    tvPatientType.text = PatientUtils.getPatientCategory(item.consentPatientId)

                    // Unlike the consent row, this call passes no relation type.
                    tvRelation.text =
                        item.consentPatientId?.getPatientRelGenDobInLine()

                    ivStatus.setVisibleIf(item.consentPatientId?.patientType == 2)
                    ivStatus.setVerificationIcon(
                        item.consentPatientId
                    )
                    tvAbhaId.setAbhaText(
                        item.consentPatientId?.abhaData
                    )
                    // A tap on ivStatus goes to ActionClickListener4 with the item, the holder,
                    // this adapter and 0.
                    ivStatus.setOnClickListener(ActionClickListener4(item, holder, this@FamilyMemberAdapter2, 0))
                }
            }
        }
    }


    /**
     * Sets hasFooter, then appends a FamilyMember built with default fields at the end of items.
     */
    fun addEmptyMember() {
        hasFooter = true
        items.add(FamilyMember())
    }

    inner class ConsentViewHolder(val binding: SwipeRevealBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * These listeners are set once per holder and look up the member from
         * bindingAdapterPosition at tap time, returning without action when getItem gives null;
         * iconTwo and contentLayout both pass the member to onMemberSelected.
         */
        init {
            binding.actionIconTwo.setOnClickListener {
                val item = getItem(bindingAdapterPosition) ?: return@setOnClickListener
                // Revoke Consent Action
            }
            binding.iconTwo.setOnClickListener {
                val item = getItem(bindingAdapterPosition) ?: return@setOnClickListener
                onMemberSelected(item)
            }
            binding.contentLayout.setOnClickListener {
                val item = getItem(bindingAdapterPosition) ?: return@setOnClickListener
                onMemberSelected(item)
            }
            binding.iconOne.setOnClickListener {
                onAddMember()
            }
        }

        /**
         * When the member's isPhoneNumberSame is true, the row is forced shut whatever
         * expandedPosition says: drag locked, swipe closed without animation, arrow-right icon,
         * and the actions and textOne hidden. Otherwise the expanded row shows its actions with
         * drag locked, and every other row hides them, frees drag and closes the swipe. A null
         * item counts as not same. Example: expandedPosition 5 with the member at 5 not same gives
         * the collapse icon and visible actions.
         */
        fun updateExpandState() {
            val item = getItem(bindingAdapterPosition)
            val isSame = item?.isPhoneNumberSame ?: false
            if(isSame) {
                binding.swipeLayout.setLockDrag(true)
                binding.swipeLayout.close(false)
                binding.iconOne.setImageResource(R.drawable.ic_arrow_right)
                binding.actionsContainer.hide()
                binding.textOne.hide()
            } else {
                if (expandedPosition == bindingAdapterPosition) {
                    binding.actionsContainer.showView()
                    binding.swipeLayout.setLockDrag(true)
                    binding.iconOne.setImageResource(R.drawable.ic_collapse_more)
                } else {
                    binding.iconOne.setImageResource(R.drawable.ic_expand_more)
                    binding.actionsContainer.hide()
                    binding.swipeLayout.setLockDrag(false)
                    binding.swipeLayout.close(false)
                }
            }
        }
    }

    /**
     * Holds only the ProfileCardBinding; bindItem sets every listener for this row type.
     */
    inner class SelectFamilyViewHolder(val binding: ProfileCardBinding) : RecyclerView.ViewHolder(binding.root)

}
