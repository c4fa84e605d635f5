/*
 * Binds each survey question to a row that holds a nested options list. Every bind builds a fresh
 * SurveyOptionsAdapter over that question's options, so answers are kept on the SurveyItem's
 * option objects rather than on the row views.
 */
package app.shared.main.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.helpers.CommonUtils
import app.ui.SurveyOptionsAdapter
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.survey.SurveyItem

/**
 * One row per survey question: the question text over its options, whose answers are written back
 * into the option items by SurveyOptionsAdapter.
 */
class SurveyQuestionsAdapter : RecyclerView.Adapter<SurveyQuestionsAdapter.QuestionViewHolder>() {
    /**
     * Assigning a new list does not redraw the rows; the caller must notify the adapter after
     * setting it.
     */
    var items: List<SurveyItem>? = null

    class QuestionViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount() = items?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        QuestionViewHolder(CommonUtils.inflateView(parent, R.layout.row_question_item))

    override fun onBindViewHolder(holder: QuestionViewHolder, position: Int) {
        // A null list stops the bind before any view is touched.
        val item = items?.get(position) ?: return
        holder.itemView.findViewById<TextView>(R.id.tvQuestionRowHeader).text = item.question
        // A new options adapter is made on every bind, so a recycled row never keeps the previous
        // question's options.
        holder.itemView.findViewById<RecyclerView>(R.id.rvQuestionsList).adapter =
            SurveyOptionsAdapter().apply { options = item.options }
    }
}
