/*
 * Holds typed references to a root ConstraintLayout, a TabLayout, a nested ToolbarBinding2 and a
 * no-transactions TextView. It performs no lookup itself, so whoever builds it must pass views
 * that were already found; getRoot returns the stored root.
 */
package app.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

/**
 * Views of activity_wallet_transaction_details, found by the screen that inflates it.
 */
public final class ActivityWalletTransactionDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ToolbarBinding2 toolbar;

  @NonNull
  public final TextView tvNoTxns;

  public ActivityWalletTransactionDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull ToolbarBinding2 toolbar, @NonNull TextView tvNoTxns) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvNoTxns = tvNoTxns;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
