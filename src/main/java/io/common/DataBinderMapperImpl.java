/*
 * Maps two layout resources to their binding classes for the data binding runtime. getDataBinder
 * turns a layout id into a local code through INTERNAL_LAYOUT_ID_LOOKUP, then checks the root
 * view's tag before it builds the binding. getLayoutId goes the other way, from tag to layout id.
 * collectDependencies adds the base adapters mapper, so the runtime also consults that mapper.
 */
package io.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorravel.tumi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The common module's generated mapper: its two paging layouts and their binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FRAGMENTPAGING = 1;

  private static final int LAYOUT_PAGINGFRAGMENT = 2;

  /**
   * Keys are R.layout ids and values the codes 1 and 2; an absent key reads as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_paging, LAYOUT_FRAGMENTPAGING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.paging_fragment, LAYOUT_PAGINGFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout not in the table yields 0 here and falls through to return null.
    if (localizedLayoutId > 0) {
      // The tag names the layout and its variant, for example "layout/fragment_paging_0"; a view
      // without one cannot be matched.
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_FRAGMENTPAGING: {
          // A view whose tag names another layout throws here instead of returning null.
          if ("layout/fragment_paging_0".equals(tag)) {
            return new lib.common.databinding.FragmentPagingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_paging is invalid. Received: " + tag);
        }
        case LAYOUT_PAGINGFRAGMENT: {
          if ("layout/paging_fragment_0".equals(tag)) {
            return new io.common.databinding.PagingFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for paging_fragment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if (views == null || views.length == 0) {
      return null;
    }
    // Neither layout has a merge root.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag finds no entry and returns 0, as a null tag does.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 has a name, "_all"; SparseArray.get returns null for any other id.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/fragment_paging_0", R.layout.fragment_paging);
      sKeys.put("layout/paging_fragment_0", R.layout.paging_fragment);
    }
  }
}
