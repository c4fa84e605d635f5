package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import pickeradapter.ItemAdapter;

/** Data binding for a layout with three RecyclerViews. */
public abstract class ListsDataBinding extends ViewDataBinding {
    @NonNull public final RecyclerView firstList;
    @NonNull public final RecyclerView secondList;
    @NonNull public final RecyclerView thirdList;

    // The same views again, under the names this binding's users read.
    /** The same view as {@link #thirdList}. */
    @NonNull
    public final RecyclerView yearPicker;
    /**
     * Adapter values held for the layout. They are public and may be null, because each setter
     * accepts null.
     */
    public ItemAdapter firstItem;
    public ItemAdapter secondItem;
    public ItemAdapter thirdItem;

    public ListsDataBinding(View root, RecyclerView firstList,
            RecyclerView secondList, RecyclerView thirdList) {
        super((Object) null, root, 0);
        this.firstList = firstList;
        this.secondList = secondList;
        this.thirdList = thirdList;
        this.yearPicker = this.thirdList;
    }

    /**
     * Each setter is implemented by a concrete subclass, and all three accept null.
     */
    public abstract void setFirstItem(@Nullable ItemAdapter value);

    public abstract void setSecondItem(@Nullable ItemAdapter value);

    public abstract void setThirdItem(@Nullable ItemAdapter value);

}
