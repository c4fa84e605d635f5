/*
 * Inflates activity_my_family and wires its views into one typed object: a continue button, a
 * constraint Group, a patient list and a SwipeRefreshLayout, four texts, and two included layouts
 * held as ToolbarBinding2 and PatientCardBinding2. inflate looks each child up by id in a fixed
 * order, turns the two included roots into their own bindings, and throws naming the first id that
 * is absent. continueButton is also exposed as selectModeButton.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import zalberen.com.zalberen.R;

public final class MyFamilyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final Group primaryGroup;

  /**
   * Included layouts are stored as binding objects, created by that type's bind during inflate.
   */
  @NonNull
  public final ToolbarBinding2 toolbarLayout;

  @NonNull
  public final RecyclerView patientList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final AppCompatTextView messageTextTwo;

  @NonNull
  public final AppCompatTextView primaryProfileLabel;

  @NonNull
  public final AppCompatTextView reportMessage;

  @NonNull
  public final PatientCardBinding2 primaryPatient;

  // The same views again, under the names this binding's users read.
  /** The same view as {@link #continueButton}. */
  @NonNull
  public final AppCompatButton selectModeButton;

  public MyFamilyBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatButton continueButton, @NonNull final Group primaryGroup,
      @NonNull final ToolbarBinding2 toolbarLayout,
      @NonNull final PatientCardBinding2 primaryPatient, @NonNull final RecyclerView patientList,
      @NonNull final SwipeRefreshLayout swipeRefresh, @NonNull final AppCompatTextView messageText,
      @NonNull final AppCompatTextView messageTextTwo,
      @NonNull final AppCompatTextView primaryProfileLabel,
      @NonNull final AppCompatTextView reportMessage) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.primaryGroup = primaryGroup;
    this.toolbarLayout = toolbarLayout;
    this.primaryPatient = primaryPatient;
    this.patientList = patientList;
    this.swipeRefresh = swipeRefresh;
    this.messageText = messageText;
    this.messageTextTwo = messageTextTwo;
    this.primaryProfileLabel = primaryProfileLabel;
    this.reportMessage = reportMessage;
    // The alias reads the field after it is set, so selectModeButton and continueButton are one
    // button.
    this.selectModeButton = this.continueButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MyFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the root stays detached until the caller attaches it.
    View root = inflater.inflate(R.layout.activity_my_family, null, false);
    int id;
    missingId: {
      // The app bar is the first required child; without it the method throws before checking any
      // other view.
      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(root, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      // Each cast names the expected class; a view of another type under the same id throws
      // ClassCastException rather than reaching the missing-id message.
      AppCompatButton btnContinue = (AppCompatButton) ViewBindings.findChildViewById(root, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.groupPrimary;
      Group primary = (Group) ViewBindings.findChildViewById(root, id);
      if (primary == null) {
        break missingId;
      }

      // The included toolbar is first found as a plain View, so a missing include is reported by
      // its id here before ToolbarBinding2.bind runs on it.
      id = R.id.lyt_toolbar;
      View toolbar = ViewBindings.findChildViewById(root, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding2 binding = ToolbarBinding2.bind(toolbar);

      // Same two-step pattern for the primary patient card: a null check on the include's root,
      // then PatientCardBinding2.bind.
      id = R.id.primary_patient;
      View primaryPatient = ViewBindings.findChildViewById(root, id);
      if (primaryPatient == null) {
        break missingId;
      }
      PatientCardBinding2 primaryPatient1 = PatientCardBinding2.bind(primaryPatient);

      id = R.id.rvPatients;
      RecyclerView rvPatients = (RecyclerView) ViewBindings.findChildViewById(root, id);
      if (rvPatients == null) {
        break missingId;
      }

      id = R.id.swipeToRefresh;
      SwipeRefreshLayout swipeToRefresh =
          (SwipeRefreshLayout) ViewBindings.findChildViewById(root, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      AppCompatTextView tvMsg = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_msg_2;
      AppCompatTextView tvMsg2 = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
      if (tvMsg2 == null) {
        break missingId;
      }

      id = R.id.tv_primary_profile_label;
      AppCompatTextView tvPrimaryProfileLabel =
          (AppCompatTextView) ViewBindings.findChildViewById(root, id);
      if (tvPrimaryProfileLabel == null) {
        break missingId;
      }

      id = R.id.tv_report_msg;
      AppCompatTextView tvReportMsg = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
      if (tvReportMsg == null) {
        break missingId;
      }

      // Arguments follow the lookup order; the cast requires the inflated root to be a
      // ConstraintLayout, else ClassCastException.
      return new MyFamilyBinding((ConstraintLayout) root, btnContinue, primary, binding,
          primaryPatient1, rvPatients, swipeToRefresh, tvMsg, tvMsg2, tvPrimaryProfileLabel,
          tvReportMsg);
    }
    // id still holds the failing lookup, for example R.id.tv_msg_2 when only that text is missing,
    // and getResourceName turns it into a readable name for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
