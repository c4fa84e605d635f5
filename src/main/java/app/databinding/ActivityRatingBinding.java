/*
 * Wraps the activity_rating layout: a LinearLayout root holding a done button, a seek bar, a
 * question list and a toolbar. inflate inflates detached with no parent and passes the root to
 * bind. bind finds the four children by id and throws on the first one absent. Fields and
 * parameters carry no nullness annotations, but bind builds an instance only once every lookup has
 * returned a view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.warkiz.widget.IndicatorSeekBar;

import zalberen.com.zalberen.R;

/**
 * Binding for activity_rating: the toolbar, the rating seek bar, the question list and the done
 * button.
 */
public final class ActivityRatingBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final AppCompatButton btnDone;

  public final IndicatorSeekBar ratingBar;

  public final RecyclerView rvQuestionsList;

  public final MaterialToolbar toolBar;

  public ActivityRatingBinding(LinearLayout rootView, AppCompatButton btnDone,
      IndicatorSeekBar ratingBar, RecyclerView rvQuestionsList, MaterialToolbar toolBar) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.ratingBar = ratingBar;
    this.rvQuestionsList = rvQuestionsList;
    this.toolBar = toolBar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivityRatingBinding inflate(LayoutInflater inflater) {
    // No parent and no attach; the caller must add getRoot() to a hierarchy.
    return bind(inflater.inflate(R.layout.activity_rating, null, false));
  }

  /**
   * Throws NullPointerException naming the first of the four ids not found under rootView.
   */
  public static ActivityRatingBinding bind(View rootView) {
    int id;
    // Lookups run as btnDone, ratingBar, rvQuestionsList, toolBar. A miss breaks here with id left
    // on that view; for example, a missing ratingBar means rvQuestionsList is never searched.
    missingId: {
      id = R.id.btnDone;
      AppCompatButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }
      id = R.id.ratingBar;
      IndicatorSeekBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }
      id = R.id.rvQuestionsList;
      RecyclerView rvQuestionsList = ViewBindings.findChildViewById(rootView, id);
      if (rvQuestionsList == null) {
        break missingId;
      }
      id = R.id.toolBar;
      MaterialToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ActivityRatingBinding((LinearLayout) rootView, btnDone, ratingBar,
          rvQuestionsList, toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
