/*
 * Shows survey questions, one row per question. Each row holds a nested RecyclerView with that
 * question's options. A null survey list counts as empty. Each bind gives the inner list a new
 * SurveyOptionsAdapter, so the inner list's state does not carry over when a row is reused.
 */
package app.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.helpers.inflateView

import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.survey.SurveyItem

class SurveyAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var surveys: List<SurveyItem>? = null

    inner class SurveyViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int {
        return surveys?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Only SurveyViewHolder rows are filled, and onCreateViewHolder creates no other kind.
        if (holder is SurveyViewHolder) {
            surveys?.get(position)?.let { item ->
                holder.itemView.findViewById<TextView>(R.id.tvQuestionRowHeader).text = item.question
                holder.itemView.findViewById<RecyclerView>(R.id.rvQuestionsList).let { recyclerView ->
                    recyclerView.adapter = SurveyOptionsAdapter().apply {
                        // Plain options take priority, and optionsRating is used only when options
                        // is null.
                        options = item.options ?: item.optionsRating
                        notifyDataSetChanged()
                    }
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SurveyViewHolder(parent.inflateView(R.layout.row_question_item))
    }

}
