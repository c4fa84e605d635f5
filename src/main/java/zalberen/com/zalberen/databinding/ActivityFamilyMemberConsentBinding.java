/*
 * Gives typed, final references to the four views of the family member consent layout. Both
 * inflate methods build the view tree and end in bind, which finds the button, list, refresh
 * layout and toolbar in that order. A binding is built only when all four exist, so once bind
 * returns, no field holds null.
 */
package zalberen.com.zalberen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import zalberen.com.zalberen.R;

/**
 * Binding for activity_family_member_consent.
 */
public final class ActivityFamilyMemberConsentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnAddNewFamilyMember;

  @NonNull
  public final RecyclerView rvFamilyMembersConsent;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final MaterialToolbar toolBar;

  public ActivityFamilyMemberConsentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAddNewFamilyMember, @NonNull RecyclerView rvFamilyMembersConsent,
      @NonNull SwipeRefreshLayout swipeToRefresh, @NonNull MaterialToolbar toolBar) {
    this.rootView = rootView;
    this.btnAddNewFamilyMember = btnAddNewFamilyMember;
    this.rvFamilyMembersConsent = rvFamilyMembersConsent;
    this.swipeToRefresh = swipeToRefresh;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyMemberConsentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyMemberConsentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToParent false so the parent only supplies layout params. Attaching is
    // done by addView below, which throws NullPointerException if true is passed with a null
    // parent.
    View root = inflater.inflate(R.layout.activity_family_member_consent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id not found under rootView.
   */
  @NonNull
  public static ActivityFamilyMemberConsentBinding bind(@NonNull View rootView) {
    // Set to each id just before its lookup, so a break out of the block leaves the missing view's
    // id here for the message.
    int id;
    missingId: {
      id = R.id.btnAddNewFamilyMember;
      // The generic result is cast at this assignment, so a view of another type under this id
      // throws ClassCastException instead of giving null.
      AppCompatButton btnAddNewFamilyMember = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNewFamilyMember == null) {
        break missingId;
      }
      id = R.id.rvFamilyMembersConsent;
      RecyclerView rvFamilyMembersConsent = ViewBindings.findChildViewById(rootView, id);
      if (rvFamilyMembersConsent == null) {
        break missingId;
      }
      id = R.id.swipeToRefresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }
      id = R.id.toolBar;
      MaterialToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // Needs the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityFamilyMemberConsentBinding((ConstraintLayout) rootView,
        btnAddNewFamilyMember, rvFamilyMembersConsent, swipeToRefresh, toolBar);
    }
    // Reached only through a break. Example: the button is found but rvFamilyMembersConsent is
    // absent, so id is R.id.rvFamilyMembersConsent and the message ends in
    // id/rvFamilyMembersConsent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
