/*
 * Holds fifteen views of a rating screen in final fields, the NestedScrollView root among them: a
 * submit button, a comment EditText, an LplTextInputLayout, a CircularImageView, two rating
 * images, a LinearLayout rating row, several text labels and a background View. The constructor
 * assigns each argument to the field of the same name without any lookup, so the code that finds
 * these views decides which objects the fields hold. getRoot returns the root unchanged.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import zalberen.com.zalberen.ui.custom.CircularImageView;
import zalberen.com.zalberen.ui.custom.LplTextInputLayout;

/**
 * Views of fragment_phlebo_rating, found by the fragment that inflates it.
 */
public final class FragmentPhleboRatingBinding implements ViewBinding {
  @NonNull public final NestedScrollView rootView;
  @NonNull public final AppCompatButton btnSubmit;
  @NonNull public final AppCompatEditText commentEditText;
  @NonNull public final CircularImageView ivPhlebo;
  @NonNull public final AppCompatImageView ivRating1;
  @NonNull public final AppCompatImageView ivRating5;
  @NonNull public final LinearLayout lytRating;
  @NonNull public final LplTextInputLayout tilComment;
  @NonNull public final TextView tvCommentRowHeader;
  @NonNull public final AppCompatTextView tvDate;
  @NonNull public final AppCompatTextView tvFeedback;
  @NonNull public final AppCompatTextView tvLabNumber;
  @NonNull public final AppCompatTextView tvPhleboName;
  @NonNull public final AppCompatTextView tvRatePhlebo;
  /**
   * viewBg is typed as plain View, so only View methods are available through it without a cast.
   */
  @NonNull public final View viewBg;

  /**
   * Argument order matches the field order above; because several parameters share the type
   * AppCompatTextView, swapping two of them compiles but binds the wrong labels.
   */
  public FragmentPhleboRatingBinding(@NonNull NestedScrollView rootView, @NonNull AppCompatButton btnSubmit,
      @NonNull AppCompatEditText commentEditText, @NonNull CircularImageView ivPhlebo,
      @NonNull AppCompatImageView ivRating1, @NonNull AppCompatImageView ivRating5, @NonNull LinearLayout lytRating,
      @NonNull LplTextInputLayout tilComment, @NonNull TextView tvCommentRowHeader, @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvFeedback, @NonNull AppCompatTextView tvLabNumber,
      @NonNull AppCompatTextView tvPhleboName, @NonNull AppCompatTextView tvRatePhlebo, @NonNull View viewBg) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.commentEditText = commentEditText;
    this.ivPhlebo = ivPhlebo;
    this.ivRating1 = ivRating1;
    this.ivRating5 = ivRating5;
    this.lytRating = lytRating;
    this.tilComment = tilComment;
    this.tvCommentRowHeader = tvCommentRowHeader;
    this.tvDate = tvDate;
    this.tvFeedback = tvFeedback;
    this.tvLabNumber = tvLabNumber;
    this.tvPhleboName = tvPhleboName;
    this.tvRatePhlebo = tvRatePhlebo;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }
}
