package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/** Tab + pager layout. */
public final class TabPagerBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    /**
     * The two buttons share a type, so swapping them in the constructor compiles but exchanges the
     * fields.
     */
    @NonNull public final AppCompatButton firstButton;
    @NonNull public final AppCompatButton secondButton;
    @NonNull public final ViewPager pager;
    /**
     * This is the binding of an included layout rather than a view, and its views are reached
     * through it.
     */
    @NonNull public final ToolbarBinding2 adapter;
    @NonNull public final TabLayout tabs;

    // The same views again, under the names this binding's users read.
    /** The same view as {@link #firstButton}. */
    @NonNull
    public final AppCompatButton btnNext;
    /** The same view as {@link #secondButton}. */
    @NonNull
    public final AppCompatButton btnPrevious;
    /** The same view as {@link #pager}. */
    @NonNull
    public final ViewPager viewPager;
    /** The same view as {@link #adapter}. */
    @NonNull
    public final ToolbarBinding2 lytToolbar;
    /** The same view as {@link #tabs}. */
    @NonNull
    public final TabLayout tabLayout;

    public TabPagerBinding(@NonNull ConstraintLayout rootView,
   @NonNull AppCompatButton firstButton,
   @NonNull AppCompatButton secondButton,
   @NonNull ViewPager pager,
   @NonNull ToolbarBinding2 adapter,
   @NonNull TabLayout tabs) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.pager = pager;
        this.adapter = adapter;
        this.tabs = tabs;
        this.btnNext = this.firstButton;
        this.btnPrevious = this.secondButton;
        this.viewPager = this.pager;
        this.lytToolbar = this.adapter;
        this.tabLayout = this.tabs;
    }

    @Override
    @NonNull 
    public final View getRoot() {
        return rootView;
    }

}
