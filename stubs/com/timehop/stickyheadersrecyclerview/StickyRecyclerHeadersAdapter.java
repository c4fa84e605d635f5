// Stand-in for com.timehop.stickyheadersrecyclerview:library 0.4.3 (StickyRecyclerHeadersAdapter), whose served
// build sits on the old support RecyclerView; this one is on androidx RecyclerView.
package com.timehop.stickyheadersrecyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface StickyRecyclerHeadersAdapter<VH extends RecyclerView.ViewHolder> {
    /** Rows with the same id share one header; a negative id means the row has none. */
    long getHeaderId(int position);

    VH onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(VH holder, int position);
}
