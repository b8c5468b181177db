/*
 * Connects the module's one data-bound layout, fragment_sdc_landing, to its generated binding
 * class, and lists the base adapters mapper as a dependency. A layout resource id is first turned
 * into a small local constant through INTERNAL_LAYOUT_ID_LOOKUP. When that lookup gives zero, the
 * layout isn't handled here and null is returned. Before a binding is built, the tag on the root
 * view is checked against the expected layout tag. getLayoutId runs the reverse mapping, from a
 * tag string back to the layout resource id.
 */
package org.dorredex.scheduling;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.dorredex.scheduling.databinding.FragmentSdcLandingBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FRAGMENTSDCLANDING = 1;

  /**
   * SparseIntArray.get returns 0 for a key it lacks, so local layout constants start at 1 and 0
   * means not registered.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.dorredex.scheduling.R.layout.fragment_sdc_landing, LAYOUT_FRAGMENTSDCLANDING);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // An unregistered layout id reads as 0 here and falls through to the final return of null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTSDCLANDING: {
          // The tag must equal "layout/fragment_sdc_landing_0" exactly. Any other non-null tag
          // throws instead of returning null.
          if ("layout/fragment_sdc_landing_0".equals(tag)) {
            return new FragmentSdcLandingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sdc_landing is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // No multi-root layout is registered. After the first view's tag is checked, this overload
    // returns null unless that tag is missing.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Only ids 0 and 1 have names here, so convertBrIdToString returns null for any other id, as
   * SparseArray.get does for an absent key.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/fragment_sdc_landing_0", org.dorredex.scheduling.R.layout.fragment_sdc_landing);
    }
  }
}
