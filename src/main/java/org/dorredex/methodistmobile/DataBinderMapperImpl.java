/*
 * Maps layout ids and view tags to binding objects for this module's one data-bound layout, and
 * lists five other modules' mappers as dependencies. INTERNAL_LAYOUT_ID_LOOKUP turns a resource
 * layout id into a small local index. getDataBinder switches on that index and checks the root
 * view's tag before building a ListLayoutDataBinding. The two inner lookup classes answer
 * tag-to-layout and id-to-name queries.
 */
package org.dorredex.methodistmobile;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.dorredex.methodistmobile.databinding.ListLayoutDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Holds one entry, matching its capacity of 1; a layout id absent from it reads back as 0, which
   * getDataBinder treats as not handled here.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_location_cluster_list_bottomsheet, 1);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new org.elroro.DataBinderMapperImpl());
    result.add(new org.dorredex.elroro.DataBinderMapperImpl());
    result.add(new org.dorredex.methodistmobile.mychart.DataBinderMapperImpl());
    result.add(new org.dorredex.scheduling.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get returns 0 for unknown ids, so any layout not registered above skips the
    // switch and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The tag must equal the _0 variant string exactly; any other non-null tag throws rather
          // than returning null.
          if ("layout/fragment_location_cluster_list_bottomsheet_0".equals(tag)) {
            return new ListLayoutDataBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_location_cluster_list_bottomsheet is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Null or empty arrays give null; for a registered layout the first view must still carry a
    // tag, but no multi-view binding is built, so the result is null either way.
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

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Unknown tags yield 0, the same value a null tag gets.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside 0 to 11 return null from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(12);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "confirmModel");
      sKeys.put(2, "message");
      sKeys.put(3, "name");
      sKeys.put(4, "passCodeLoginViewModel");
      sKeys.put(5, "reasonForVisitModel");
      sKeys.put(6, "remoteMessage");
      sKeys.put(7, "serviceViewModel");
      sKeys.put(8, "time");
      sKeys.put(9, "tytoCareViewModel");
      sKeys.put(10, "viewModel");
      sKeys.put(11, "viewmodel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      // This key must match the tag string checked in getDataBinder, so that a tag maps to the
      // layout that accepts it.
      sKeys.put("layout/fragment_location_cluster_list_bottomsheet_0", org.dorredex.methodistmobile.R.layout.fragment_location_cluster_list_bottomsheet);
    }
  }
}
