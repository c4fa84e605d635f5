/*
 * Holds the wallet screen's root NestedScrollView, two RecyclerViews and the available-balance
 * text, all set once by the constructor, which does no lookup of its own. getRoot returns the
 * scroll view, so that is the view a caller attaches or sets as content.
 */
package app.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of wallet_transaction_fragment, found by the screen that inflates it.
 */
public final class WalletBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final RecyclerView rvCardType;

  @NonNull
  public final RecyclerView rvWalletList;

  @NonNull
  public final TextView tvAvailableBalance;

  public WalletBinding(@NonNull NestedScrollView rootView, @NonNull RecyclerView rvCardType,
      @NonNull RecyclerView rvWalletList, @NonNull TextView tvAvailableBalance) {
    this.rootView = rootView;
    this.rvCardType = rvCardType;
    this.rvWalletList = rvWalletList;
    this.tvAvailableBalance = tvAvailableBalance;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }
}
