/*
 * Maps data-binding requests for four calendar layouts to binding classes, checked first by layout
 * resource id and then by the root view's tag. Requests for other layouts, multi-root views, tag
 * lookups and BR id names all return null or 0 here.
 */
package zalberen.com.zalberen;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.databinding.RecyclerTripleBinding;
import app.databinding.TextPairBinding;
import app.databinding.ClickableTextBindingImpl;
import app.databinding.TextButtonBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int LAYOUT_LAYOUTCALITEMDATE = 1;

  private static final int LAYOUT_LAYOUTCALITEMMONTH = 2;

  private static final int LAYOUT_LAYOUTCALITEMYEAR = 3;

  private static final int LAYOUT_LAYOUTHORIZONTALCALENDARPICKER = 4;

  /**
   * Capacity 4 matches the four layouts put in the static block; SparseIntArray.get returns 0 for
   * an unknown id, which the check in getDataBinder relies on.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_cal_item_date, LAYOUT_LAYOUTCALITEMDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_cal_item_month, LAYOUT_LAYOUTCALITEMMONTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_cal_item_year, LAYOUT_LAYOUTCALITEMYEAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_horizontal_calendar_picker, LAYOUT_LAYOUTHORIZONTALCALENDARPICKER);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Lists the data-binding library's base adapters mapper as the single dependency of this
    // mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // An unregistered layout gives 0 and falls through to return null without reading the tag.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is needed to pick a binding, so an untagged root view fails at once with a
      // RuntimeException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LAYOUTCALITEMDATE: {
          // Only an exact tag match builds the binding; for example, a tag ending in _1 reaches
          // the IllegalArgumentException below.
          if ("layout/layout_cal_item_date_0".equals(tag)) {
            return new TextPairBinding(view);
          }
          throw new IllegalArgumentException("The tag for layout_cal_item_date is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCALITEMMONTH: {
          if ("layout/layout_cal_item_month_0".equals(tag)) {
            return new ClickableTextBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for layout_cal_item_month is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCALITEMYEAR: {
          if ("layout/layout_cal_item_year_0".equals(tag)) {
            return new TextButtonBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for layout_cal_item_year is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHORIZONTALCALENDARPICKER: {
          if ("layout/layout_horizontal_calendar_picker_0".equals(tag)) {
            return new RecyclerTripleBinding(view);
          }
          throw new IllegalArgumentException("The tag for layout_horizontal_calendar_picker is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Multi-root inflation is not mapped here and yields null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
