/*
 * Concrete binding for the list layout, with no bound variables or observable fields, so it only
 * resolves views and keeps dirty-flag bookkeeping. The public constructor collects views into a
 * seven-slot array through viewIdMap. The private one hands them to the parent's fields, tags the
 * root and requests a first binding pass. Since executeBindings only clears mDirtyFlags, that pass
 * changes no views.
 */
package org.dorredex.methodistmobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import epic.mychart.android.library.R;

public class ListLayoutDataBinding extends ListLayoutBinding {
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Maps each child view ID to its slot in the bindings array; slot 0 is kept for the root, which
   * becomes container.
   */
  private static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    viewIdMap.put(R.id.cluster_list_content, 1);
    viewIdMap.put(R.id.cluster_list_icon, 2);
    viewIdMap.put(R.id.location_count, 3);
    viewIdMap.put(R.id.list_header_separator, 4);
    viewIdMap.put(R.id.recycler_view, 5);
    viewIdMap.put(R.id.cluster_list_subtitle, 6);
  }

  public ListLayoutDataBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 covers slots 0 through 6: the root plus the six mapped children.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
  }
  private ListLayoutDataBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (LinearLayout) bindings[0]
        , (ConstraintLayout) bindings[1]
        , (TextView) bindings[3]
        , (RecyclerView) bindings[5]
        , (View) bindings[4]
        , (TextView) bindings[6]
        );
    // Clears the tag that marked the container for mapBindings; setRootTag then stores this
    // binding on the root view.
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x1 is the only flag set here; any non-zero value makes hasPendingBindings report true
      // until executeBindings runs.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables are declared, so the id and value are ignored and every call returns true.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
