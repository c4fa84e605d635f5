/*
 * Recycler adapter that shows test parameters either as an LMP date row (testDateMandatory == 1)
 * or as a result entry row. A result entry row has an optional spinner of instant result codes and
 * a text field. Binding a result entry row first clears state left by recycling. It then builds
 * the spinner list from the testInfos entry whose testCode matches the parameter's itemId, and
 * builds a hint from the unit and the min/max range. Last, it attaches one of three text watchers,
 * chosen by parameter ID and range settings. Each watcher is kept in the EditText's tag so the
 * next bind can detach it. Date rows show the stored LMP date or a prompt.
 */
package app.ui

import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.recyclerview.widget.RecyclerView
import app.helpers.DateTimeUtils
import app.helpers.hide
import app.helpers.isNumeric
import app.helpers.showView
import kotlin.jvm.internal.Ref
import zalberen.com.zalberen.R
import zalberen.com.zalberen.databinding.ItemOtherParamEditTextBinding
import zalberen.com.zalberen.databinding.ItemOtherParamSpinnerBinding
import zalberen.com.zalberen.network.request.order.update.TestInfoItem
import zalberen.com.zalberen.network.response.tests.InstantResultsItem
import zalberen.com.zalberen.network.response.tests.ParametersItem

class ParametersAdapter2 : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Row data read directly by getItemCount and getParameter, so the adapter must be notified
     * after this list is replaced or changed.
     */
    var parameters = ArrayList<ParametersItem>()
    /**
     * Source of spinner options: an entry is matched to a row when its testCode equals the
     * parameter's itemId.
     */
    var testInfos: List<TestInfoItem> = arrayListOf()

    override fun getItemCount(): Int = parameters.size

    /**
     * Returns null only for NO_POSITION; any other out-of-range index throws from the ArrayList.
     */
    fun getParameter(position: Int): ParametersItem? {
        if (position == RecyclerView.NO_POSITION) return null
        return parameters[position]
    }

    var onSelectionChanged: (Int, Int, Int, rowItem: ParametersAdapter2) -> Unit = { _, _, _, _ -> }

    override fun getItemViewType(position: Int): Int {
        val item = getParameter(position)
        // A null item, which comes from NO_POSITION, falls through to the result entry type.
        val isDate = item != null && item.testDateMandatory == 1

        // 1101: LMP date row, 1100: result entry row
        return when {
            isDate -> 1101
            else -> 1100
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Any type other than 1100, which means 1101, inflates the spinner layout used for LMP
        // date rows.
        return when (viewType) {
            1100 -> EditTextViewHolder(
                ItemOtherParamEditTextBinding.inflate(inflater, parent, false)
            )

            else -> LmpDateViewHolder(
                ItemOtherParamSpinnerBinding.inflate(inflater, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (holder) {

            is EditTextViewHolder -> {
                // A recycled holder may still carry another row's state, so controls are
                // re-enabled, the watcher saved in the tag by the previous bind is detached, and
                // length filters are cleared.
                holder.binding.edtOtherDetail.isEnabled = true
                holder.binding.spnOtherParameters.isEnabled = true
                holder.binding.spnLayout.isEnabled = true
                (holder.binding.edtOtherDetail.tag as? TextWatcher)?.let {
                    holder.binding.edtOtherDetail.removeTextChangedListener(it)
                }
                holder.binding.edtOtherDetail.tag = null
                holder.binding.edtOtherDetail.filters = arrayOf<InputFilter>()

                // The holder's current adapter position is read instead of the position argument.
                val item = getParameter(holder.bindingAdapterPosition)
                if (item != null) {
                    holder.binding.tvParamTestName.text = item.itemId
                    // The text is set while no watcher is attached, so loading the stored result
                    // does not trigger this row's watcher.
                    holder.binding.edtOtherDetail
                        .setText(item.result?.trim())

                    holder.binding.spnOtherParameters.isEnabled = true
                    holder.binding.spnLayout.setOnClickListener {
                        holder.binding.spnOtherParameters.performClick()
                    }

                    val testInfoItem = testInfos.firstOrNull {
                        it.testCode == item.itemId
                    }

                    // Duplicates are found by comparing only result and code, through a new
                    // InstantResultsItem built as the key.
                    var instantResultList = testInfoItem?.instantResults
                        ?.distinctBy {
                            InstantResultsItem(
                                result = it.result,
                                code = it.code
                            )
                        }

                    val codeList = arrayListOf<String?>()

                    if (!instantResultList.isNullOrEmpty()) {
                        // The first spinner entry is a header: the name, or the type_of_specimen
                        // string when the name is null, plus "*" when mandatory == 1, e.g.
                        // "Blood*".
                        codeList += "${item.name ?: holder.itemView.context.getString(R.string.type_of_specimen)}${if (item.mandatory == 1) "*" else ""}"

                        // Codes are appended only for instant results whose parameterId matches
                        // this row.
                        instantResultList
                            .filter { item.parameterId == it.parameterId }
                            .forEach { instantResultsItem -> codeList += instantResultsItem.code ?: "" }

                        // If no code matched, so only the header is in the list, the codes of all
                        // instant results for the test are added instead.
                        if (codeList.size == 1) {
                            instantResultList.forEach { instantResultsItem -> codeList += instantResultsItem.code ?: "" }
                        }
                    }

                    // indexOf returns -1 when resultCode is absent, which equals NO_POSITION, so
                    // setSelection is skipped. The same IntRef object is also given to the spinner
                    // listener.
                    val codePos = Ref.IntRef()
                    codePos.element = codeList.indexOf(item.resultCode)

                    val arrayAdapter = ArrayAdapter(
                        holder.itemView.context, R.layout.list_item_discount_type,
                        R.id.tvDiscountType, codeList
                    )

                    if (!instantResultList.isNullOrEmpty()) {
                        holder.binding.spnLayout.showView()
                        holder.binding.spnOtherParameters.apply {
                            adapter = arrayAdapter
                            onItemSelectedListener = TestParamSpinnerListener(
                                holder = holder,
                                items = codeList,
                                suppressSelection = codePos,
                                parameter = item,
                                slots = instantResultList.toMutableList()
                            )
                        }

                    } else {
                        // With no instant results the spinner area is hidden, but the adapter and
                        // listener bound earlier to this holder are left in place.
                        holder.binding.spnLayout?.hide()
                    }

                    // Index 0 is the header, so a stored resultCode selects one of the codes after
                    // it.
                    if (codePos.element != RecyclerView.NO_POSITION) {
                        holder.binding.spnOtherParameters.setSelection(codePos.element)
                    }

                    // Unit suffix for the hint; codes other than 1 to 3 add nothing.
                    val type = when (item.measurementUnit) {
                        1 -> "( Kg )"
                        2 -> "( Cm )"
                        3 -> "( Ml )"
                        else -> ""
                    }

                    // For example, name "Weight", mandatory 1 and measurementUnit 1 give "Weight*(
                    // Kg )".
                    var hintText = "${item.name}${if (item.mandatory == 1) "*" else ""}$type"

                    val minRange = Ref.FloatRef()
                    val maxRange = Ref.FloatRef()
                    val minStr = item.minValue

                    // A bound is parsed only from non-empty numeric text; if not parsed, it stays
                    // 0f, which counts as no bound below.
                    if (!minStr.isNullOrEmpty() && minStr.isNotEmpty()
                        && minStr.isNumeric()
                    ) {
                        minRange.element = minStr.toFloat()

                        if (minRange.element > 0f) {
                            hintText += "[ ${minRange.element}"
                        }
                    }

                    val maxStr = item.maxValue
                    if (!maxStr.isNullOrEmpty() && maxStr.isNotEmpty()
                        && maxStr.isNumeric()
                    ) {
                        maxRange.element = maxStr.toFloat()

                        // With min "2" and max "10" the hint ends "[ 2.0 - 10.0 ]". With only max
                        // "10" it ends "[ 0 - 10.0 ]". With min "2" and max "0" it ends "[ 2.0
                        // min]".
                        hintText += if (minRange.element > 0f && maxRange.element > 0f) {
                            " - ${maxRange.element} ]"
                        } else if (maxRange.element > 0.0f) {
                            "[ 0 - ${maxRange.element} ]"
                        } else if (minRange.element > 0f) {
                            " min]"
                        } else ""
                    }
                    // The label shows the stored result code, or the parameter name when there is
                    // none.
                    holder.binding.tvOtherParametersLabel?.text = item.resultCode ?: item.name
                    holder.binding.tilOtherDetail.hint = hintText

                    // A dpsStarlims value of 0 means decimal numeric input; any other value allows
                    // free text.
                    holder.binding.edtOtherDetail.inputType = if (item.dpsStarlims == 0) {
                        InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                    } else {
                        InputType.TYPE_CLASS_TEXT
                    }

                    // An SRFID row overrides the input type set above: digits only, at most 13
                    // characters, tracked by ParameterTextWatcher.
                    if (item.parameterId == "SRFID") {

                        holder.binding.edtOtherDetail.filters =
                            arrayOf<InputFilter>(InputFilter.LengthFilter(13))
                        holder.binding.edtOtherDetail.inputType =
                            InputType.TYPE_CLASS_NUMBER
                        val srfUpdater = ParameterTextWatcher(holder, item)
                        holder.binding.edtOtherDetail.tag = srfUpdater
                        holder.binding.edtOtherDetail
                            .addTextChangedListener(srfUpdater)

                    } else if (item.dpsStarlims == 0 && (item.validateChecklist != null && item.validateChecklist == 1 || minRange.element > 0f || maxRange.element > 0f)) {
                        // Numeric rows with checklist validation or any positive bound get
                        // RangeTextWatcher, which is given the same min and max refs parsed above.
                        val rangeWatcher = RangeTextWatcher(
                            holder,
                            minRange,
                            maxRange,
                            item
                        )

                        holder.binding.edtOtherDetail.tag = rangeWatcher
                        holder.binding.edtOtherDetail.addTextChangedListener(rangeWatcher)

                        val itemEditText = getParameter(holder.bindingAdapterPosition)
                        itemEditText?.result

                    } else {
                        // All other rows get ValueTextWatcher.
                        val valueWatcher = ValueTextWatcher(
                            holder,
                            item
                        )
                        holder.binding.edtOtherDetail.tag = valueWatcher
                        holder.binding.edtOtherDetail.addTextChangedListener(valueWatcher)
                    }
                }

                val resultEditText = getParameter(holder.bindingAdapterPosition)
                resultEditText?.result
            }

            is LmpDateViewHolder -> {
                // Converts the stored ISO UTC timestamp to dd-MM-yyyy; an empty date shows the
                // "Select LMP Date" prompt instead.
                val item = getParameter(holder.bindingAdapterPosition)
                if (item != null) {
                    holder.binding.tvOtherParameters.text =
                        if (TextUtils.isEmpty(item.lmpDate)) "Select LMP Date"
                        else DateTimeUtils.convertDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "dd-MM-yyyy", item.lmpDate ?: "", false)
                }
            }
        }
    }

    /**
     * The click listener is attached once, when the holder is created, and is not replaced on each
     * bind.
     */
    inner class LmpDateViewHolder(val binding: ItemOtherParamSpinnerBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener(ParameterClickListener(this@ParametersAdapter2, this))
        }
    }

    inner class EditTextViewHolder(val binding: ItemOtherParamEditTextBinding) : RecyclerView.ViewHolder(binding.root)
}
