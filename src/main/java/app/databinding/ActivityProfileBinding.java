/*
 * Gives typed access to the activity_profile layout: a toolbar, a profile image, five text views
 * and a list under a LinearLayout root. inflate builds the tree, attaches it to a parent only when
 * asked, and hands the root to bind. bind finds the eight children by id in a fixed order. It
 * either returns a binding with all of them set or throws with the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;

import zalberen.com.zalberen.R;

/**
 * Binding for activity_profile.
 */
public final class ActivityProfileBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolBar;

  @NonNull
  public final ImageView ivProfilePic;

  @NonNull
  public final TextView tvPatientName;

  @NonNull
  public final TextView tvPatientPhone;

  @NonNull
  public final TextView tvPatientEmail;

  @NonNull
  public final TextView tvMyReports;

  /**
   * Found by id rvFamilyMembers, the only list on this screen.
   */
  @NonNull
  public final RecyclerView rvFamilyMembers;

  @NonNull
  public final TextView tvDeleteAccount;

  public ActivityProfileBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolBar, @NonNull ImageView ivProfilePic, @NonNull TextView tvPatientName, @NonNull TextView tvPatientPhone, @NonNull TextView tvPatientEmail, @NonNull TextView tvMyReports, @NonNull RecyclerView rvFamilyMembers, @NonNull TextView tvDeleteAccount) {
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.ivProfilePic = ivProfilePic;
    this.tvPatientName = tvPatientName;
    this.tvPatientPhone = tvPatientPhone;
    this.tvPatientEmail = tvPatientEmail;
    this.tvMyReports = tvMyReports;
    this.rvFamilyMembers = rvFamilyMembers;
    this.tvDeleteAccount = tvDeleteAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller adds getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false here, so inflate returns the layout's own root, which bind needs.
    // When attachToParent is true, the root is added to parent afterwards.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id not found under rootView.
   */
  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id of the view that was not found.
    int id;
    // Any null lookup jumps past the return to the throw. For example, if tvPatientEmail is
    // absent, tvMyReports and the rest are never searched.
    missingId: {
      id = R.id.toolBar;
      MaterialToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      id = R.id.ivProfilePic;
      ImageView ivProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (ivProfilePic == null) {
        break missingId;
      }
      id = R.id.tvPatientName;
      TextView tvPatientName = ViewBindings.findChildViewById(rootView, id);
      if (tvPatientName == null) {
        break missingId;
      }
      id = R.id.tvPatientPhone;
      TextView tvPatientPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPatientPhone == null) {
        break missingId;
      }
      id = R.id.tvPatientEmail;
      TextView tvPatientEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvPatientEmail == null) {
        break missingId;
      }
      id = R.id.tvMyReports;
      TextView tvMyReports = ViewBindings.findChildViewById(rootView, id);
      if (tvMyReports == null) {
        break missingId;
      }
      id = R.id.rvFamilyMembers;
      RecyclerView rvFamilyMembers = ViewBindings.findChildViewById(rootView, id);
      if (rvFamilyMembers == null) {
        break missingId;
      }
      id = R.id.tvDeleteAccount;
      TextView tvDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteAccount == null) {
        break missingId;
      }
      // Reached only when all eight views were found; the root must be a LinearLayout or the cast
      // throws.
      return new ActivityProfileBinding((LinearLayout) rootView, toolBar, ivProfilePic, tvPatientName, tvPatientPhone, tvPatientEmail, tvMyReports, rvFamilyMembers, tvDeleteAccount);
    }
    // Converts the failed id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
