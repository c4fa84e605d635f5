/*
 * Inflates the layout_permission_prompt layout and wraps its views: no and yes buttons, a message
 * list and four header texts under a scroll root. inflate checks ten ids in order and stops at the
 * first absent one with a NullPointerException naming it. Otherwise it builds the binding from the
 * found views. The constructor can also be called directly with views resolved elsewhere.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zalberen.com.zalberen.R;

public final class PermissionPromptBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnNo;

  @NonNull
  public final AppCompatButton btnYes;

  @NonNull
  public final RecyclerView rvPermissionMsg;

  @NonNull
  public final TextView tvHeader1;

  @NonNull
  public final TextView tvHeader2;

  @NonNull
  public final TextView tvHeader3;

  @NonNull
  public final TextView tvHeader4;

  public PermissionPromptBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnNo, @NonNull AppCompatButton btnYes,
      @NonNull RecyclerView rvPermissionMsg, @NonNull TextView tvHeader1,
      @NonNull TextView tvHeader2, @NonNull TextView tvHeader3, @NonNull TextView tvHeader4) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.rvPermissionMsg = rvPermissionMsg;
    this.tvHeader1 = tvHeader1;
    this.tvHeader2 = tvHeader2;
    this.tvHeader3 = tvHeader3;
    this.tvHeader4 = tvHeader4;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * inflate passes a null parent and false for attach, so the returned root is detached and gets
   * no layout params from a parent. The caller must add it to a view tree.
   */
  @NonNull
  public static PermissionPromptBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.layout_permission_prompt, null, false);
    // id is set before the block for the first lookup and reassigned before each later one, so the
    // exception reports the lookup that failed.
    int id = R.id.btn_no;
    missingId: {
      AppCompatButton btnNo = ViewBindings.findChildViewById(root, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btn_yes;
      AppCompatButton btnYes = ViewBindings.findChildViewById(root, id);
      if (btnYes == null) {
        break missingId;
      }

      // Both guidelines must exist for inflate to return, even though neither is passed to the
      // constructor. Removing either from the layout makes inflate throw.
      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(root, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(root, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.rvPermissionMsg;
      RecyclerView rvPermissionMsg = ViewBindings.findChildViewById(root, id);
      if (rvPermissionMsg == null) {
        break missingId;
      }

      id = R.id.tv_header_1;
      TextView tvHeader1 = ViewBindings.findChildViewById(root, id);
      if (tvHeader1 == null) {
        break missingId;
      }

      id = R.id.tv_header_2;
      TextView tvHeader2 = ViewBindings.findChildViewById(root, id);
      if (tvHeader2 == null) {
        break missingId;
      }

      id = R.id.tv_header_3;
      TextView tvHeader3 = ViewBindings.findChildViewById(root, id);
      if (tvHeader3 == null) {
        break missingId;
      }

      id = R.id.tv_header_4;
      TextView tvHeader4 = ViewBindings.findChildViewById(root, id);
      if (tvHeader4 == null) {
        break missingId;
      }

      // tv_header_5 must exist as well, although the constructor has fields only for headers 1 to
      // 4.
      id = R.id.tv_header_5;
      TextView tvHeader5 = ViewBindings.findChildViewById(root, id);
      if (tvHeader5 == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a NestedScrollView.
      return new PermissionPromptBinding((NestedScrollView) root, btnNo, btnYes, rvPermissionMsg,
          tvHeader1, tvHeader2, tvHeader3, tvHeader4);
    }
    // Example: if btn_yes is absent, btn_no is found, id becomes R.id.btn_yes, that lookup returns
    // null, and the message names btn_yes.
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
  }
}
