/*
 * Fills the four pin dots according to how many characters the view model's digits LiveData holds.
 * setViewModel and invalidateAll set bits in mDirtyFlags and request a rebind. A change in the
 * observed LiveData sets bit 0x1 through onFieldChange. executeBindings then takes and clears the
 * flags, re-registers the LiveData observer, and picks a filled or empty drawable for each dot.
 * Every method that touches mDirtyFlags does so inside synchronized(this).
 */
package org.dorredex.methodistmobile.mychart.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import org.dorredex.methodistmobile.mychart.DataBindingVariables;
import org.dorredex.methodistmobile.mychart.R;
import org.dorredex.methodistmobile.mychart.fragment.PinEntryViewModel;

public class FragmentMychartPasscodeBindingImpl extends FragmentMychartPasscodeBinding {

  /**
   * This layout includes no other layouts, so mapBindings receives null for them.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps view ids to slots 5 to 23 of the bindings array. Slots 0 to 4 are not listed here: the
   * constructor reads the root from slot 0 and the four pin dots from slots 1 to 4.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.left_guide, 5);
    sViewsWithIds.put(R.id.right_guide, 6);
    sViewsWithIds.put(R.id.textView4, 7);
    sViewsWithIds.put(R.id.backspace, 8);
    sViewsWithIds.put(R.id.passcode_line, 9);
    sViewsWithIds.put(R.id.one, 10);
    sViewsWithIds.put(R.id.two, 11);
    sViewsWithIds.put(R.id.three, 12);
    sViewsWithIds.put(R.id.four, 13);
    sViewsWithIds.put(R.id.five, 14);
    sViewsWithIds.put(R.id.six, 15);
    sViewsWithIds.put(R.id.seven, 16);
    sViewsWithIds.put(R.id.eight, 17);
    sViewsWithIds.put(R.id.nine, 18);
    sViewsWithIds.put(R.id.zero, 19);
    sViewsWithIds.put(R.id.btn_cancel, 20);
    sViewsWithIds.put(R.id.biometric, 21);
    sViewsWithIds.put(R.id.overlay, 22);
    sViewsWithIds.put(R.id.loading, 23);
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  public FragmentMychartPasscodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 24 is the size of the bindings array, slots 0 to 23; it must exceed the largest slot number
    // used in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
  }
  private FragmentMychartPasscodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the local field count: the single observed field, slot 0, which executeBindings
    // fills with the digits LiveData.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[21]
        , (com.google.android.material.button.MaterialButton) bindings[20]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[13]
        , (androidx.constraintlayout.widget.Guideline) bindings[5]
        , (android.widget.ProgressBar) bindings[23]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[10]
        , (android.view.View) bindings[22]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.view.View) bindings[9]
        , (androidx.constraintlayout.widget.Guideline) bindings[6]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[19]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The root and the four dots are the views taken from slots 0 to 4; their tags are cleared
    // once they have been mapped.
    this.rootLayout.setTag(null);
    this.pinDot1.setTag(null);
    this.pinDot2.setTag(null);
    this.pinDot3.setTag(null);
    this.pinDot4.setTag(null);
    // Stores this binding on the root view so the binding can be found again from that view.
    setRootTag(root);
    // Schedules the first bind, so the dots show empty until a view model with digits is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns instead of ORing, since the full-rebind bit alone makes executeBindings
        // recompute everything that the other bits would.
        mDirtyFlags = 0x4L;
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
    boolean variableSet = true;
    // Only the passCodeLoginViewModel id is accepted; any other id returns false and changes
    // nothing.
    if (DataBindingVariables.passCodeLoginViewModel == variableId) {
      setViewModel((PinEntryViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable PinEntryViewModel ViewModel) {
    // The field is set before the flag, so a rebind triggered by the flag reads the new model.
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // Notifies property listeners, then schedules executeBindings to pick up bit 0x2.
    notifyPropertyChanged(DataBindingVariables.passCodeLoginViewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // Local field 0 is the slot where executeBindings registers the digits LiveData, so a change
      // there is a passcode change.
      case 0 :
        return onPasscodeChanged((LiveData<String>) object, fieldId);
    }
    return false;
  }
  private boolean onPasscodeChanged(LiveData<String> Passcode, int fieldId) {
    // A LiveData change arrives with fieldId equal to all. Other ids leave the flags alone and
    // return false.
    if (fieldId == DataBindingVariables.all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Takes a snapshot of the flags and clears them under the lock. Changes that arrive while
      // binding set fresh bits for a later pass and are not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    PinEntryViewModel viewModel = mViewModel;
    String passcode = null;
    Drawable pinDot1Value = null;
    Drawable pinDot2Value = null;
    Drawable pinDot3Value = null;
    Drawable pinDot4Value = null;

    // 0x7 covers the passcode, view-model and full-rebind bits, so any one of them recomputes all
    // four dots.
    if ((dirtyFlags & 0x7L) != 0) {

        LiveData<String> viewModelPasscode = null;
        if (viewModel != null) {
            viewModelPasscode = viewModel.getDigits();
        }
        // Moves the observer to the current LiveData, or drops it when the model or its LiveData
        // is null, so later value changes call onFieldChange with slot 0.
        updateLiveDataRegistration(0, viewModelPasscode);

        if (viewModelPasscode != null) {
            // getValue is null before a first value is posted; the length then stays 0 and every
            // dot is empty.
            passcode = viewModelPasscode.getValue();
        }

        int passcodeLength = 0;
        if (passcode != null) {
            // For example "123" has length 3, which fills dots 1 to 3 and leaves dot 4 empty;
            // "123456" has length 6, which fills all four, since longer input is not capped.
            passcodeLength = passcode.length();
        }

        // dot n is filled once at least n digits have been entered
        boolean passcodeLengthAtLeast2 = passcodeLength >= 2;
        boolean passcodeLengthAtLeast4 = passcodeLength >= 4;
        boolean passcodeLengthAtLeast1 = passcodeLength >= 1;
        boolean passcodeLengthAtLeast3 = passcodeLength >= 3;

        if((dirtyFlags & 0x7L) != 0) {
            if(passcodeLengthAtLeast2) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }
        if((dirtyFlags & 0x7L) != 0) {
            if(passcodeLengthAtLeast4) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }
        if((dirtyFlags & 0x7L) != 0) {
            if(passcodeLengthAtLeast1) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
        if((dirtyFlags & 0x7L) != 0) {
            if(passcodeLengthAtLeast3) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
        }

        // Each drawable is loaded through that dot's own context, so the dot's theme applies to
        // the resource.
        pinDot2Value = AppCompatResources.getDrawable(pinDot2.getContext(), passcodeLengthAtLeast2 ? R.drawable.ic_filled_pin : R.drawable.ic_empty_pin);
        pinDot4Value = AppCompatResources.getDrawable(pinDot4.getContext(), passcodeLengthAtLeast4 ? R.drawable.ic_filled_pin : R.drawable.ic_empty_pin);
        pinDot1Value = AppCompatResources.getDrawable(pinDot1.getContext(), passcodeLengthAtLeast1 ? R.drawable.ic_filled_pin : R.drawable.ic_empty_pin);
        pinDot3Value = AppCompatResources.getDrawable(pinDot3.getContext(), passcodeLengthAtLeast3 ? R.drawable.ic_filled_pin : R.drawable.ic_empty_pin);
    }
    // Uses the same mask as the computation above, so the drawables are applied only on a pass
    // that also computed them.
    if ((dirtyFlags & 0x7L) != 0) {
        androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.pinDot1, pinDot1Value);
        androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.pinDot2, pinDot2Value);
        androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.pinDot3, pinDot3Value);
        androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.pinDot4, pinDot4Value);
    }
  }
  // dirty flags: 0x1L passcode value, 0x2L view model, 0x4L full rebind
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
