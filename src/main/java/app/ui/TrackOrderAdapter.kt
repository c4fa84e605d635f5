/*
 * Renders an order-tracking stepper in a RecyclerView, one row per TrackOrderItem. Each bind picks
 * a branch by the item's subtype and fills the row's date, time, title, message and description
 * through the view binding. A step shows as reached by setting isSelected on the connecting line
 * and title, mostly when its date is non-empty. Later text reads that flag, so it must be set
 * first. The last row drops its connecting line, and the track link calls onClickAction.
 */
package app.ui

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.OrderStepperItemBinding
import app.helpers.DateTimeUtils
import app.helpers.hide
import app.helpers.setVisibleIf
import app.helpers.showView
import zalberen.com.zalberen.R
import zalberen.com.zalberen.models.TrackOrderItem

class TrackOrderAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Defaults to a no-op so the track link can be clicked before a caller assigns an action; the
     * click handler reads this property at click time, so later assignments take effect.
     */
    var onClickAction : () -> Unit = NoOpUnitCallback

    private object NoOpUnitCallback : () -> Unit {
        override fun invoke() {}
    }

    /**
     * Null shows no rows, since getItemCount treats it as zero.
     */
    var items: List<TrackOrderItem>? = null

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TrackOrderViewHolder) {
            // Reads the item by bindingAdapterPosition and skips binding when items is null.
            items?.get(holder.bindingAdapterPosition)?.let { item ->
                val v = holder.itemView



                //Hide the connecting line and the description for the last item
                if (items != null && holder.bindingAdapterPosition == items?.size!! - 1){
                    // For five items only position 4 hides both; other rows only re-show the line
                    // here and leave the description to each subtype's branch.
                    holder.binding.viewLine?.hide()
                    holder.binding.tvOrderDescription?.hide()
                } else {
                    holder.binding.viewLine?.showView()
                }

                when (item) {
                    is TrackOrderItem.OrderBookingInfo -> {
                        holder.binding.tvDate?.text = item.date
                        holder.binding.tvEstTime?.text = item.time
                        // TextUtils.isEmpty is true for null and for an empty string, so either
                        // leaves the step unreached.
                        holder.binding.viewLine?.isSelected = !TextUtils.isEmpty(item.date)
                        holder.binding.tvTitleText?.isSelected = !TextUtils.isEmpty(item.date)
                        holder.binding.tvTitleText?.text =
                            v.context.getString(R.string.order_booked)
                        holder.binding.tvOrderMsg?.text =
                            v.context.getString(R.string.order_placed_at)

                    }
                    is TrackOrderItem.OrderConfirmInfo -> {

                        holder.binding.tvDate?.text = item.date
                        holder.binding.tvEstTime?.text = item.fromTime

                        holder.binding.viewLine?.isSelected = !TextUtils.isEmpty(item.date)
                        holder.binding.tvTitleText?.isSelected = !TextUtils.isEmpty(item.date)

                        // The second time group is shown whenever endTime is anything other than
                        // the empty string.
                        if (item.endTime != "") {
                            holder.binding.group1?.showView()
                            holder.binding.tvEstTime2?.text = item.endTime
                        }


                        holder.binding.tvTitleText?.text =
                            v.context.getString(R.string.order_scheduled)


                        // A missing slot or end time is passed as an empty string, and an empty
                        // result drops the "to" part below.
                        val formattedTime = DateTimeUtils.formatTo12Hour(item.slotInfo?.toTime ?: "")

                        // True only if the date set above is non-empty, so the pickup message is
                        // written just for reached steps.
                        if (holder.binding.viewLine?.isSelected == true) {
                            // Joins the lab or home-collection pickup text, the slot date turned
                            // from yyyy-MM-dd into dd-MM-yyyy, the 12-hour start time and an
                            // optional "to <end time>", separated by single spaces.
                            holder.binding.tvOrderMsg?.text =String.format("%s %s %s %s",
                                if(item?.isLabVisit == true) v.context.getString(R.string.msg_lab_order_pickup) else v.context.getString(R.string.msg_hc_order_pickup),
                        DateTimeUtils.convertDateFormat(
                                "yyyy-MM-dd",
                                "dd-MM-yyyy",
                                item?.slotInfo?.slotDate ?: "",
                                false
                            ),
                                DateTimeUtils.formatTo12Hour(item?.slotInfo?.fromTime ?: ""),
                                if(formattedTime.isNotEmpty()) "to $formattedTime" else "")

                        }
                    }
                    is TrackOrderItem.PhleboAssignedInfo -> {
                        holder.binding.tvDate.text = item.date
                        holder.binding.tvEstTime.text = item.time
                        // Here the step counts as reached when a technician name is present, not
                        // by date.
                        holder.binding.viewLine.isSelected = !item.phleboName.isNullOrEmpty()
                        holder.binding.tvTitleText.isSelected = !item.phleboName.isNullOrEmpty()
                        holder.binding.tvTitleText.text =
                            v.context.getString(R.string.lab_technician_assigned)
                        if (!item?.phleboName.isNullOrEmpty()) {

                             holder.binding.tvOrderMsg.text = String.format("%s will reach your address at",item?.phleboName)


                            // The track link is visible only when phleboTrack is true.
                            holder.binding.tvTrackPhlebo.setVisibleIf(item.phleboTrack)
                            holder.binding.tvOrderDescription.showView()
                            // Empty unless a pending amount is given; in that case the description
                            // ends with a payment note.
                            val paymentText =
                                if (!item?.pendingAmount.isNullOrEmpty()) "You can make your payment for Rs ${item?.pendingAmount} via cash/card/PayTm" else ""
                            holder.binding.tvOrderDescription?.text = String.format("Expect a call from %s prior to your confirmed slot to brief you about test preparations. %s",item?.phleboName,paymentText)
                            holder.binding.tvTrackPhlebo?.setOnClickListener {
                                onClickAction?.invoke()
                            }
                        }
                    }
                    is TrackOrderItem.SampleCollectedInfo -> {
                        holder.binding.tvDate?.text = item.date
                        holder.binding.tvEstTime?.text = item.time
                        holder.binding.viewLine?.isSelected = !TextUtils.isEmpty(item.date)
                        holder.binding.tvTitleText?.isSelected = !TextUtils.isEmpty(item.date)
                        holder.binding.tvTitleText?.text =
                            v.context.getString(R.string.sample_collected)
                        holder.binding.tvOrderMsg?.text =
                            v.context.getString(R.string.sample_collected_on)


                    }
                    is TrackOrderItem.SampleSubmittedInfo -> {
                        holder.binding.tvDate?.text = item.date
                        holder.binding.tvEstTime?.text = item.time

                        holder.binding.viewLine?.isSelected = !TextUtils.isEmpty(item.date)
                        holder.binding.tvTitleText?.isSelected = !TextUtils.isEmpty(item.date)
                        holder.binding.tvTitleText?.text =
                            v.context.getString(R.string.sample_submitted_at_lab)
                        // The report-availability note appears only once the submission date is
                        // set.
                        if (holder.binding.viewLine?.isSelected == true) {
                            holder.binding.tvOrderDescription?.showView()
                            holder.binding.tvOrderDescription?.text =
                                v.context.getString(R.string.report_availabilty_msg)
                        }else{
                            holder.binding.tvOrderDescription?.hide()
                        }
                    }

                    is TrackOrderItem.ReportsAvailable -> {
                        // This step has no date or time; its reached state comes from the
                        // reportsAvailable flag alone.
                        if (item.reportsAvailable) {
                            holder.binding.viewLine?.isSelected = true
                            holder.binding.tvTitleText?.isSelected = true
                            holder.binding.tvOrderDescription?.showView()
                            holder.binding.tvOrderDescription?.text = v.context.getString(R.string.you_can_view_reports)
                        }else{
                            holder.binding.tvOrderDescription?.hide()
                        }
                        holder.binding.tvTitleText?.text = v.context.getString(R.string.reports_available)
                    }
                }

            }
        }
    }

    /**
     * Every item uses one row layout, so viewType is ignored; the row is inflated unattached
     * because RecyclerView adds it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TrackOrderViewHolder(
            OrderStepperItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    inner class TrackOrderViewHolder(val binding: OrderStepperItemBinding) : RecyclerView.ViewHolder(binding.root)
}
