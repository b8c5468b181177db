/*
 * Maps one layout, the passcode fragment, from its layout id or root-view tag to a binding class,
 * and maps bindable-variable ids to names. getDataBinder turns a layout id into a small local
 * constant through layoutIds, checks the root view's tag, and builds
 * FragmentMychartPasscodeBindingImpl; getLayoutId goes the other way, from tag to layout id.
 * Unmatched ids give null or 0. collectDependencies supplies the base adapters mapper as an extra
 * mapper.
 */
package org.dorredex.methodistmobile.mychart;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.dorredex.methodistmobile.mychart.databinding.FragmentMychartPasscodeBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Must stay above 0, because SparseIntArray.get returns 0 for an absent key and getDataBinder
   * reads 0 as a layout it does not handle.
   */
  private static final int LAYOUT_FRAGMENTMYCHARTPASSCODE = 1;

  private static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(R.layout.fragment_mychart_passcode, LAYOUT_FRAGMENTMYCHARTPASSCODE);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids with no entry give null; for example 0 gives "_all".
    return BrIdLookup.brIds.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An unknown layout id gives 0, so the method skips to returning null without reading the tag.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTMYCHARTPASSCODE: {
          // The tag must equal the exact key that InnerLayoutIdLookup maps to this layout; any
          // other tag on a known layout throws instead of returning null.
          if ("layout/fragment_mychart_passcode_0".equals(tag)) {
            return new FragmentMychartPasscodeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mychart_passcode is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as a tag with no entry.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Checked before views[0] is read, so a null or empty array returns null instead of throwing.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. No case builds a binding here, so a known layout
      // with a tagged first view still returns null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/fragment_mychart_passcode_0", R.layout.fragment_mychart_passcode);
    }
  }

  private static class BrIdLookup {
    static final SparseArray<String> brIds = new SparseArray<String>(2);

    static {
      brIds.put(0, "_all");
      brIds.put(1, "passCodeLoginViewModel");
    }
  }
}
