/*
 * Shows patients in a RecyclerView and filters them by name as the user types. allPatients is
 * copied once from the constructor list. PatientFilter matches each query against that copy, and
 * publishResults rewrites the shared patients list in place, reports the new count through
 * onCountChanged and redraws every row. Tapping a row passes the patient and its title-cased full
 * name to onItemSelected.
 */
package reports.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.SimpleLabelBinding
import app.helpers.PatientUtils
import app.helpers.toTitleCase
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.patient.search.PatientItem

class PatientSearchAdapter(
    var patients: ArrayList<PatientItem>?
) : RecyclerView.Adapter<PatientSearchAdapter.PatientViewHolder>() {

    /**
     * Both callbacks default to no-ops, so callers may assign them after construction or leave
     * them unset.
     */
    var onItemSelected: (PatientItem?, String) -> Unit = { _, _ -> }
    var onCountChanged: (Int) -> Unit = {}

    // Unfiltered copy of the initial list, used as the source for filtering
    private val allPatients = ArrayList<PatientItem>().apply {
        // A null constructor list gives an empty copy, so every filter then yields nothing.
        patients?.let { addAll(it) }
    }

    val filter = PatientFilter()

    inner class PatientFilter : Filter() {

        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val filtered = ArrayList<PatientItem>()

            if (constraint.isNullOrEmpty()) {
                filtered.addAll(allPatients)
            } else {
                // The query is trimmed and lowercased, and so are name and firstName: "  Ann "
                // matches a name "Joanne".
                val query = constraint.toString().trim().lowercase()

                allPatients.forEach { patient ->
                    if (patient.name?.lowercase()?.contains(query) == true || patient.firstName?.lowercase()?.contains(query) == true) {
                        filtered.add(patient)
                    }
                }
            }

            val results = FilterResults()
            results.values = filtered
            return results
        }

        @Suppress("UNCHECKED_CAST")
        @SuppressLint("NotifyDataSetChanged")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // Results of any other type end the update without touching the list.
            val filtered = results?.values as? ArrayList<PatientItem> ?: return

            // When patients is null the list stays null and getItemCount stays 0, yet
            // onCountChanged still receives the filtered size.
            this@PatientSearchAdapter.patients?.clear()
            this@PatientSearchAdapter.patients?.addAll(filtered)
            onCountChanged(filtered.size)
            notifyDataSetChanged()
        }
    }

    inner class PatientViewHolder(
        val binding: SimpleLabelBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = patients?.size ?: 0

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PatientViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.report_patient_search_layout, parent, false)
        // The inflated root must be a LinearLayout holding tv_patient_name. Otherwise this throw
        // or the cast below fails.
        val nameView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_patient_name)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tv_patient_name)
            )
        return PatientViewHolder(
            SimpleLabelBinding(view as LinearLayout, nameView)
        )
    }

    override fun onBindViewHolder(holder: PatientViewHolder, position: Int) {
        val patient = patients?.get(position)

        val fullName = PatientUtils.getFullName(patient).toTitleCase()

        holder.binding.tvLabel.text = fullName
        // The click lambda captures this row's patient and name at bind time. A later rebind, for
        // example after filtering, replaces it.
        holder.binding.root.setOnClickListener {
            onItemSelected(patient, fullName)
        }
    }
}
