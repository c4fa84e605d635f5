/*
 * Binds item_faq, a LinearLayout root with a question TextView and an answer TextView. inflate
 * builds the layout, and bind looks up both children, question first, producing the holder only
 * when both exist.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import zalberen.com.zalberen.R;

/**
 * Binding for item_faq.
 */
public final class ItemFaqBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Filled from the view with id tv_faq_question; the field and id names differ, so search the
   * layout for that id, not for questionText.
   */
  @NonNull
  public final TextView questionText;

  @NonNull
  public final TextView answerText;

  public ItemFaqBinding(@NonNull LinearLayout rootView, @NonNull TextView questionText, @NonNull TextView answerText) {
    this.rootView = rootView;
    this.questionText = questionText;
    this.answerText = answerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id not found under rootView.
   */
  @NonNull
  public static ItemFaqBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If both views were absent, only tv_faq_question is reported, because the block is left
      // before tv_faq_answer is looked up. A message naming tv_faq_answer therefore means the
      // question view was found.
      id = R.id.tv_faq_question;
      TextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }
      id = R.id.tv_faq_answer;
      TextView answerText = ViewBindings.findChildViewById(rootView, id);
      if (answerText == null) {
        break missingId;
      }
      return new ItemFaqBinding((LinearLayout) rootView, questionText, answerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
