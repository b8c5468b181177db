/*
 * Keeps the insurance intake screen's views and an InsuranceViewModel in step in both directions.
 * Each LiveData the view model exposes is observed under a local id from 0 to 21. A change sets
 * bit 1L << id in mDirtyFlags, and executeBindings re-reads only the dirty values and pushes them
 * into text fields, validation errors, end drawables, visibilities and the continue button. Edits
 * to the first name, last name and member id fields, and toggles of the switch, flow back through
 * inverse listeners into the view model's MutableLiveData. Clicks on close and continue reach the
 * view model through two numbered callbacks. Bit 22 marks a new view model and bit 23 a full
 * rebind; both refresh every value, but only bit 23 also attaches the view listeners.
 */
package org.dorredex.elroro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.elroro.services.models.InsurancePayer;
import org.dorredex.elroro.BR;
import org.dorredex.elroro.R;
import org.dorredex.elroro.generated.callback.OnClickListener;
import org.dorredex.elroro.helper.BindingAdapter;
import org.dorredex.elroro.viewmodel.DOBInputField;
import org.dorredex.elroro.viewmodel.DropDownInputField;
import org.dorredex.elroro.viewmodel.InsuranceViewModel;
import org.dorredex.elroro.viewmodel.IntakeViewModelBase;
import org.dorredex.elroro.viewmodel.UserInputField;
import org.dorredex.methodistmobile.common.livedata.CombinedLiveData;

/**
 * Implements OnClickListener.Listener so that one dispatcher, _internalCallbackOnClick, serves
 * both click callbacks built in the constructor, telling them apart by source id.
 */
public class FragmentInsuranceBindingImpl extends FragmentInsuranceBinding implements OnClickListener.Listener {
    /**
     * Null because the layout has no included sub-layouts; mapBindings receives it as is.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array, for views found by id rather than by a
     * binding tag; the static block fills it.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Inverse Binding Event Handlers
    private InverseBindingListener insurancePrimaryFirstTextandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the first-name field's text watcher reports an edit, and copies the field's
        // current text into the view model's first-name user input; the watcher is attached in
        // executeBindings only on a full rebind.
        @Override
        public void onChange() {
            // Inverse of viewModel.insurerFirstNameInput.userInput
            String callbackArg0 = TextViewBindingAdapter.getTextString(insurancePrimaryFirstText);
            // Reads mViewModel at the moment of the edit, so after setViewModel swaps the model,
            // edits go to the new one without re-attaching the watcher; a null anywhere in the
            // chain drops the edit.
            InsuranceViewModel viewModel = mViewModel;
            if (viewModel != null) {
                UserInputField<String> viewModelInsurerFirstNameInput = viewModel.getInsurerFirstNameInput();
                if (viewModelInsurerFirstNameInput != null) {
                    MutableLiveData<String> viewModelInsurerFirstNameInputUserInput = viewModelInsurerFirstNameInput.getUserInput();
                    if (viewModelInsurerFirstNameInputUserInput != null) {
                        // setValue wakes the observer registered under local id 14, which marks
                        // bit 0x4000 and schedules a rebind that writes the same text back; the
                        // library's setText leaves a field with unchanged text alone, so the round
                        // trip stops there.
                        viewModelInsurerFirstNameInputUserInput.setValue(callbackArg0);
                    }
                }
            }
        }
    };
    /**
     * Last-name counterpart of the listener above: it copies the last-name field's text into
     * insurerLastNameInput's user input.
     */
    private InverseBindingListener insurancePrimaryLastTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.insurerLastNameInput.userInput
            String callbackArg0 = TextViewBindingAdapter.getTextString(insurancePrimaryLastText);
            InsuranceViewModel viewModel = mViewModel;
            if (viewModel != null) {
                UserInputField<String> viewModelInsurerLastNameInput = viewModel.getInsurerLastNameInput();
                if (viewModelInsurerLastNameInput != null) {
                    MutableLiveData<String> viewModelInsurerLastNameInputUserInput = viewModelInsurerLastNameInput.getUserInput();
                    if (viewModelInsurerLastNameInputUserInput != null) {
                        // Wakes the observer under local id 18, which marks bit 0x40000, so the
                        // next pass re-reads the last name and calls setText and onFocusLost again
                        // for that field.
                        viewModelInsurerLastNameInputUserInput.setValue(callbackArg0);
                    }
                }
            }
        }
    };
    /**
     * Fires when notPrimarySwitch is toggled, whether by the user or by a setChecked call, and
     * copies its checked state into notPrimaryInsurer.
     */
    private InverseBindingListener mboundView8androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.notPrimaryInsurer
            boolean callbackArg0 = notPrimarySwitch.isChecked();
            InsuranceViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<Boolean> viewModelNotPrimaryInsurer = viewModel.getNotPrimaryInsurer();
                if (viewModelNotPrimaryInsurer != null) {
                    // The observer under id 2 marks bit 4, and the next pass recomputes the
                    // container's visibility; checking the switch therefore shows
                    // insurancePrimaryContainer, and unchecking it hides it.
                    viewModelNotPrimaryInsurer.setValue(callbackArg0);
                }
            }
        }
    };
    /**
     * Member-id counterpart: it copies visitInsuranceMemberText's text into memberIdInput's user
     * input.
     */
    private InverseBindingListener visitInsuranceMemberTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.memberIdInput.userInput
            String callbackArg0 = TextViewBindingAdapter.getTextString(visitInsuranceMemberText);
            InsuranceViewModel viewModel = mViewModel;
            if (viewModel != null) {
                UserInputField<String> viewModelMemberIdInput = viewModel.getMemberIdInput();
                if (viewModelMemberIdInput != null) {
                    MutableLiveData<String> viewModelMemberIdInputUserInput = viewModelMemberIdInput.getUserInput();
                    if (viewModelMemberIdInputUserInput != null) {
                        // Wakes the observer under id 12, which marks bit 0x1000 and leads to the
                        // member-id text and its focus-lost hook being applied again.
                        viewModelMemberIdInputUserInput.setValue(callbackArg0);
                    }
                }
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = -1L;
    // views
    private final ConstraintLayout rootLayout;
    /**
     * Slot 16 of the bindings array; shown only while loading is true.
     */
    private final ProgressBar loadingProgress;
    /**
     * Slot 2; shown only while launchSomeOneElse is true.
     */
    private final TextView someoneElseLabel;
    /**
     * Slot 7; its text color follows insurerSwitchTextColor.
     */
    private final TextView insurerSwitchLabel;
    /**
     * Slot 8; bound two-way to notPrimaryInsurer through setChecked and the checked-change inverse
     * listener.
     */
    private final SwitchMaterial notPrimarySwitch;
    // listeners
    private final View.OnClickListener mCallback1;
    /**
     * Carries source id 2, which becomes continueButtonClicked; it is set on btnContinue.
     */
    private final View.OnClickListener mCallback2;

    static {
        // insurance_header is located by its view id into slot 18, the last of the 19 slots. It is
        // passed to the superclass but receives no bound value.
        sViewsWithIds.put(R.id.insurance_header, 18);
    }

    /**
     * mapBindings walks the inflated view tree and collects the 19 views into an array by tag or
     * by id; the private constructor then casts them into fields.
     */
    public FragmentInsuranceBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 19, sIncludes, sViewsWithIds));
    }

    /**
     * Marks bit 2 (local id 1) when the button-text LiveData emits. LiveData observers report
     * BR._all, so any other field id returns false, meaning nothing changed. Returning true makes
     * the base class schedule executeBindings, which refreshes btnContinue's text.
     */
    private boolean onChangeViewModelButtonText(LiveData<String> viewModelButtonText, int fieldId) {
        if (fieldId == BR._all) {
            // executeBindings reads and clears the flags under this same lock, so a bit set here
            // is never lost between its read and its clear.
            synchronized (this) {
                mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x2000 (id 13): the insurance drop-down's display text, written into insuranceInputText.
     */
    private boolean onChangeViewModelInsuranceInputDisplayText(LiveData<String> viewModelInsuranceInputDisplayText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 8 (id 3): the drop-down's validation message, shown on insuranceInputLayout.
     */
    private boolean onChangeViewModelInsuranceInputInputValidError(LiveData<String> viewModelInsuranceInputInputValidError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x80000 (id 19): the drop-down's state drawable. It comes from a CombinedLiveData, whose
     * Integer result is turned into insuranceInputText's end drawable.
     */
    private boolean onChangeViewModelInsuranceInputStateDrawable(CombinedLiveData<String, Boolean, Integer> viewModelInsuranceInputStateDrawable,
            int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x800 (id 11): the date-of-birth display text, written into insurancePrimaryDobText.
     */
    private boolean onChangeViewModelInsurerDobInputDisplayText(LiveData<String> viewModelInsurerDobInputDisplayText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x400 (id 10): the date-of-birth validation message, shown on insurancePrimaryDob.
     */
    private boolean onChangeViewModelInsurerDobInputInputValidError(LiveData<String> viewModelInsurerDobInputInputValidError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x10000 (id 16): the date-of-birth state drawable, a combined source that becomes
     * insurancePrimaryDobText's end drawable.
     */
    private boolean onChangeViewModelInsurerDobInputStateDrawable(CombinedLiveData<String, Boolean, Integer> viewModelInsurerDobInputStateDrawable,
            int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x20 (id 5): the first-name validation message, shown on insurancePrimaryFirst.
     */
    private boolean onChangeViewModelInsurerFirstNameInputInputValidError(LiveData<String> viewModelInsurerFirstNameInputInputValidError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x40 (id 6): the first-name state drawable, set as the end drawable of
     * insurancePrimaryFirstText.
     */
    private boolean onChangeViewModelInsurerFirstNameInputStateDrawable(LiveData<Integer> viewModelInsurerFirstNameInputStateDrawable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x4000 (id 14): the first-name text itself. It also fires after every edit the inverse
     * listener writes back.
     */
    private boolean onChangeViewModelInsurerFirstNameInputUserInput(MutableLiveData<String> viewModelInsurerFirstNameInputUserInput, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x200000 (id 21): the last-name validation message, shown on insurancePrimaryLast.
     */
    private boolean onChangeViewModelInsurerLastNameInputInputValidError(LiveData<String> viewModelInsurerLastNameInputInputValidError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x200000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x80 (id 7): the last-name state drawable, set on insurancePrimaryLastText.
     */
    private boolean onChangeViewModelInsurerLastNameInputStateDrawable(LiveData<Integer> viewModelInsurerLastNameInputStateDrawable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x40000 (id 18): the last-name text.
     */
    private boolean onChangeViewModelInsurerLastNameInputUserInput(MutableLiveData<String> viewModelInsurerLastNameInputUserInput, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 1 (id 0): the text color of insurerSwitchLabel.
     */
    private boolean onChangeViewModelInsurerSwitchTextColor(LiveData<Integer> viewModelInsurerSwitchTextColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x8000 (id 15): whether closeButton is visible.
     */
    private boolean onChangeViewModelLaunchEditMode(LiveData<Boolean> viewModelLaunchEditMode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x10 (id 4): whether someoneElseLabel is visible.
     */
    private boolean onChangeViewModelLaunchSomeOneElse(LiveData<Boolean> viewModelLaunchSomeOneElse, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x200 (id 9): whether loadingProgress is visible.
     */
    private boolean onChangeViewModelLoading(MutableLiveData<Boolean> viewModelLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x100000 (id 20): the member-id validation message, shown on insuranceMemberId.
     */
    private boolean onChangeViewModelMemberIdInputInputValidError(LiveData<String> viewModelMemberIdInputInputValidError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x100 (id 8): the member-id state drawable, set on visitInsuranceMemberText.
     */
    private boolean onChangeViewModelMemberIdInputStateDrawable(LiveData<Integer> viewModelMemberIdInputStateDrawable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x1000 (id 12): the member-id text.
     */
    private boolean onChangeViewModelMemberIdInputUserInput(MutableLiveData<String> viewModelMemberIdInputUserInput, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 4 (id 2): drives both the container's visibility and the switch's checked state.
     */
    private boolean onChangeViewModelNotPrimaryInsurer(MutableLiveData<Boolean> viewModelNotPrimaryInsurer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x20000 (id 17): whether btnContinue is enabled.
     */
    private boolean onChangeViewModelValidated(MutableLiveData<Boolean> viewModelValidated, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
                return true;
            }
        }
        return false;
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg1) {
        // Source id 2 is btnContinue (mCallback2) and id 1 is closeButton (mCallback1); any other
        // id does nothing. With no view model set yet, the click is ignored.
        if (sourceId != 1) {
            if (sourceId == 2) {
                InsuranceViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.continueButtonClicked();
                }
            }
        } else {
            // The local is typed as IntakeViewModelBase, and the assignment from mViewModel
            // compiles only because InsuranceViewModel extends that type.
            IntakeViewModelBase viewModel = this.mViewModel;
            if (viewModel != null) {
                viewModel.closeWithoutSaving();
            }
        }
    }

    /**
     * Works in two phases. First, for each dirty group it fetches the LiveData from the view
     * model, re-registers the observer and reads the current value. Then it pushes values into
     * views, each push guarded by the same mask, so untouched views are not rewritten. Every mask
     * contains 0xc00000, so a new view model or a full rebind refreshes everything.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are snapshotted and cleared together under the lock; a change arriving while
        // this pass runs sets a fresh bit and causes another pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The field is read once, so every value in this pass comes from the same model.
        InsuranceViewModel viewModel = mViewModel;
        Integer insuranceStateDrawableValue;
        boolean validatedValue;
        boolean insuranceStateDrawableIsNull;
        Integer insurerSwitchTextColorValue;
        Integer memberIdStateDrawableValue;
        String memberIdUserInputValue;
        MutableLiveData<String> memberIdUserInput;
        String insurerDobErrorValue;
        Integer insurerFirstNameStateDrawableValue;
        MutableLiveData<String> insurerLastNameUserInput;
        String insurerLastNameUserInputValue;
        boolean notPrimaryInsurerValue;
        int insurancePrimaryVisibility;
        String insuranceErrorValue;
        String insurerDobDisplayTextValue;
        int launchSomeOneElseVisibility;
        String insuranceDisplayTextValue;
        Integer insurerLastNameStateDrawableValue;
        String buttonTextValue;
        String memberIdErrorValue;
        String insurerLastNameErrorValue;
        int launchEditModeVisibility;
        boolean insurerDobStateDrawableIsNull;
        int loadingVisibility;
        MutableLiveData<String> insurerFirstNameUserInput;
        Integer insurerDobStateDrawableValue;
        String insurerFirstNameUserInputValue;
        String insurerFirstNameErrorValue;
        // 0xffffff covers bits 0 to 23. If none are set, every local takes a placeholder in the
        // final else branch, and no view is touched because each update below tests its own mask.
        if ((0xffffffL & dirtyFlags) != 0L) {
            // 0xc00001 is bit 0 plus bits 22 and 23. For example, a pass with only bit 0x4000
            // dirty skips this block, and the label's color stays as it was.
            if ((dirtyFlags & 0xc00001L) != 0L) {
                LiveData<Integer> viewModelInsurerSwitchTextColor;
                if (viewModel != null) {
                    viewModelInsurerSwitchTextColor = viewModel.getInsurerSwitchTextColor();
                } else {
                    viewModelInsurerSwitchTextColor = null;
                }
                // Observes this LiveData under local id 0, replacing whatever was observed under
                // that id before, or stops observing when it is null. Ids equal bit positions,
                // which is how onFieldChange maps an emission back to bit 1L << id.
                updateLiveDataRegistration(0, viewModelInsurerSwitchTextColor);
                if (viewModelInsurerSwitchTextColor != null) {
                    insurerSwitchTextColorValue = viewModelInsurerSwitchTextColor.getValue();
                } else {
                    insurerSwitchTextColorValue = null;
                }
            } else {
                insurerSwitchTextColorValue = null;
            }
            if ((dirtyFlags & 0xc00002L) != 0L) {
                LiveData<String> viewModelButtonText;
                if (viewModel != null) {
                    viewModelButtonText = viewModel.getButtonText();
                } else {
                    viewModelButtonText = null;
                }
                updateLiveDataRegistration(1, viewModelButtonText);
                if (viewModelButtonText != null) {
                    buttonTextValue = viewModelButtonText.getValue();
                } else {
                    buttonTextValue = null;
                }
            } else {
                buttonTextValue = null;
            }
            long notPrimaryInsurerDirty = dirtyFlags & 0xc00004L;
            if (notPrimaryInsurerDirty != 0L) {
                LiveData viewModelNotPrimaryInsurer;
                if (viewModel != null) {
                    viewModelNotPrimaryInsurer = viewModel.getNotPrimaryInsurer();
                } else {
                    viewModelNotPrimaryInsurer = null;
                }
                updateLiveDataRegistration(2, viewModelNotPrimaryInsurer);
                // safeUnbox turns null into false, so a switch whose LiveData has no value yet
                // ends up unchecked and the container hidden.
                notPrimaryInsurerValue = ViewDataBinding.safeUnbox(viewModelNotPrimaryInsurer != null ? (Boolean) viewModelNotPrimaryInsurer.getValue() : null);
                if (notPrimaryInsurerDirty != 0L) {
                    dirtyFlags |= notPrimaryInsurerValue ? 536870912L : 268435456L;
                }
                // true gives VISIBLE; false, or a null that was unboxed to false, gives GONE.
                if (!notPrimaryInsurerValue) {
                    insurancePrimaryVisibility = View.GONE;
                } else {
                    insurancePrimaryVisibility = View.VISIBLE;
                }
            } else {
                notPrimaryInsurerValue = false;
                // This placeholder (0, equal to VISIBLE) never reaches the container, because the
                // container update requires the same 0xc00004 mask that selects the branch above.
                insurancePrimaryVisibility = 0;
            }
            long launchSomeOneElseDirty = dirtyFlags & 0xc00010L;
            if (launchSomeOneElseDirty != 0L) {
                LiveData<Boolean> viewModelLaunchSomeOneElse;
                if (viewModel != null) {
                    viewModelLaunchSomeOneElse = viewModel.getLaunchSomeOneElse();
                } else {
                    viewModelLaunchSomeOneElse = null;
                }
                updateLiveDataRegistration(4, viewModelLaunchSomeOneElse);
                // As with the switch, null counts as false and hides the label.
                boolean launchSomeOneElseValue = ViewDataBinding.safeUnbox(viewModelLaunchSomeOneElse != null ? viewModelLaunchSomeOneElse.getValue() : null);
                if (launchSomeOneElseDirty != 0L) {
                    dirtyFlags |= launchSomeOneElseValue ? 34359738368L : 17179869184L;
                }
                if (!launchSomeOneElseValue) {
                    launchSomeOneElseVisibility = View.GONE;
                } else {
                    launchSomeOneElseVisibility = View.VISIBLE;
                }
            } else {
                launchSomeOneElseVisibility = 0;
            }
            // 0xe40080 is bits 7, 18 and 21 (drawable, text and error) plus bits 22 and 23, so the
            // last-name field object is fetched only when one of its values or the model changed.
            // Typing a last name sets just 0x40000: this block and the text block run, while the
            // drawable and error blocks are skipped.
            if ((dirtyFlags & 0xe40080L) != 0L) {
                UserInputField<String> viewModelInsurerLastNameInput;
                if (viewModel != null) {
                    viewModelInsurerLastNameInput = viewModel.getInsurerLastNameInput();
                } else {
                    viewModelInsurerLastNameInput = null;
                }
                if ((dirtyFlags & 0xc00080L) != 0L) {
                    LiveData<Integer> viewModelInsurerLastNameInputStateDrawable;
                    if (viewModelInsurerLastNameInput != null) {
                        viewModelInsurerLastNameInputStateDrawable = viewModelInsurerLastNameInput.getStateDrawable();
                    } else {
                        viewModelInsurerLastNameInputStateDrawable = null;
                    }
                    // Id 7 is re-registered on each dirty pass, so a view model that returns a new
                    // LiveData instance is followed rather than the stale one.
                    updateLiveDataRegistration(7, viewModelInsurerLastNameInputStateDrawable);
                    if (viewModelInsurerLastNameInputStateDrawable != null) {
                        insurerLastNameStateDrawableValue = viewModelInsurerLastNameInputStateDrawable.getValue();
                    } else {
                        insurerLastNameStateDrawableValue = null;
                    }
                } else {
                    insurerLastNameStateDrawableValue = null;
                }
                if ((dirtyFlags & 0xc40000L) != 0L) {
                    if (viewModelInsurerLastNameInput != null) {
                        insurerLastNameUserInput = viewModelInsurerLastNameInput.getUserInput();
                    } else {
                        insurerLastNameUserInput = null;
                    }
                    // The LiveData itself is kept, not only its value, because onFocusLost
                    // receives it further down.
                    updateLiveDataRegistration(18, insurerLastNameUserInput);
                    if (insurerLastNameUserInput != null) {
                        insurerLastNameUserInputValue = insurerLastNameUserInput.getValue();
                    } else {
                        insurerLastNameUserInputValue = null;
                    }
                } else {
                    insurerLastNameUserInput = null;
                    insurerLastNameUserInputValue = null;
                }
                // 0xe00000 is the error bit 21 together with bits 22 and 23.
                if ((dirtyFlags & 0xe00000L) != 0L) {
                    LiveData<String> viewModelInsurerLastNameInputInputValidError;
                    if (viewModelInsurerLastNameInput != null) {
                        viewModelInsurerLastNameInputInputValidError = viewModelInsurerLastNameInput.getInputValidError();
                    } else {
                        viewModelInsurerLastNameInputInputValidError = null;
                    }
                    updateLiveDataRegistration(21, viewModelInsurerLastNameInputInputValidError);
                    if (viewModelInsurerLastNameInputInputValidError != null) {
                        insurerLastNameErrorValue = viewModelInsurerLastNameInputInputValidError.getValue();
                    } else {
                        insurerLastNameErrorValue = null;
                    }
                } else {
                    insurerLastNameErrorValue = null;
                }
            } else {
                insurerLastNameErrorValue = null;
                insurerLastNameStateDrawableValue = null;
                insurerLastNameUserInput = null;
                insurerLastNameUserInputValue = null;
            }
            // 0xc82008 is bits 3, 13 and 19: the drop-down's error, display text and state
            // drawable.
            if ((dirtyFlags & 0xc82008L) != 0L) {
                DropDownInputField<InsurancePayer> viewModelInsuranceInput;
                if (viewModel != null) {
                    viewModelInsuranceInput = viewModel.getInsuranceInput();
                } else {
                    viewModelInsuranceInput = null;
                }
                if ((dirtyFlags & 0xc00008L) != 0L) {
                    LiveData<String> viewModelInsuranceInputInputValidError;
                    if (viewModelInsuranceInput != null) {
                        viewModelInsuranceInputInputValidError = viewModelInsuranceInput.getInputValidError();
                    } else {
                        viewModelInsuranceInputInputValidError = null;
                    }
                    updateLiveDataRegistration(3, viewModelInsuranceInputInputValidError);
                    if (viewModelInsuranceInputInputValidError != null) {
                        insuranceErrorValue = viewModelInsuranceInputInputValidError.getValue();
                    } else {
                        insuranceErrorValue = null;
                    }
                } else {
                    insuranceErrorValue = null;
                }
                if ((dirtyFlags & 0xc02000L) != 0L) {
                    LiveData<String> viewModelInsuranceInputDisplayText;
                    if (viewModelInsuranceInput != null) {
                        viewModelInsuranceInputDisplayText = viewModelInsuranceInput.getDisplayText();
                    } else {
                        viewModelInsuranceInputDisplayText = null;
                    }
                    updateLiveDataRegistration(13, viewModelInsuranceInputDisplayText);
                    if (viewModelInsuranceInputDisplayText != null) {
                        insuranceDisplayTextValue = viewModelInsuranceInputDisplayText.getValue();
                    } else {
                        insuranceDisplayTextValue = null;
                    }
                } else {
                    insuranceDisplayTextValue = null;
                }
                long insuranceStateDrawableDirty = dirtyFlags & 0xc80000L;
                if (insuranceStateDrawableDirty != 0L) {
                    // The combined source is used as a raw type, which is why its value is cast to
                    // Integer.
                    CombinedLiveData viewModelInsuranceInputStateDrawable;
                    if (viewModelInsuranceInput != null) {
                        viewModelInsuranceInputStateDrawable = viewModelInsuranceInput.getStateDrawable();
                    } else {
                        viewModelInsuranceInputStateDrawable = null;
                    }
                    updateLiveDataRegistration(19, viewModelInsuranceInputStateDrawable);
                    if (viewModelInsuranceInputStateDrawable != null) {
                        insuranceStateDrawableValue = (Integer) viewModelInsuranceInputStateDrawable.getValue();
                    } else {
                        insuranceStateDrawableValue = null;
                    }
                    // Records whether the value was null, so the later int conversion can fall
                    // back to 0 instead of unboxing null.
                    insuranceStateDrawableIsNull = insuranceStateDrawableValue == null;
                    if (insuranceStateDrawableDirty != 0L) {
                        dirtyFlags |= insuranceStateDrawableIsNull ? 8589934592L : 4294967296L;
                    }
                } else {
                    insuranceStateDrawableValue = null;
                    insuranceStateDrawableIsNull = false;
                }
            } else {
                insuranceStateDrawableValue = null;
                insuranceStateDrawableIsNull = false;
                insuranceErrorValue = null;
                insuranceDisplayTextValue = null;
            }
            // 0xd01100 is bits 8, 12 and 20: the member-id drawable, text and error.
            if ((dirtyFlags & 0xd01100L) != 0L) {
                UserInputField<String> viewModelMemberIdInput;
                if (viewModel != null) {
                    viewModelMemberIdInput = viewModel.getMemberIdInput();
                } else {
                    viewModelMemberIdInput = null;
                }
                if ((dirtyFlags & 0xc00100L) != 0L) {
                    LiveData<Integer> viewModelMemberIdInputStateDrawable;
                    if (viewModelMemberIdInput != null) {
                        viewModelMemberIdInputStateDrawable = viewModelMemberIdInput.getStateDrawable();
                    } else {
                        viewModelMemberIdInputStateDrawable = null;
                    }
                    updateLiveDataRegistration(8, viewModelMemberIdInputStateDrawable);
                    if (viewModelMemberIdInputStateDrawable != null) {
                        memberIdStateDrawableValue = viewModelMemberIdInputStateDrawable.getValue();
                    } else {
                        memberIdStateDrawableValue = null;
                    }
                } else {
                    memberIdStateDrawableValue = null;
                }
                // As with the last name, the member-id LiveData is kept for onFocusLost.
                if ((dirtyFlags & 0xc01000L) != 0L) {
                    if (viewModelMemberIdInput != null) {
                        memberIdUserInput = viewModelMemberIdInput.getUserInput();
                    } else {
                        memberIdUserInput = null;
                    }
                    updateLiveDataRegistration(12, memberIdUserInput);
                    if (memberIdUserInput != null) {
                        memberIdUserInputValue = memberIdUserInput.getValue();
                    } else {
                        memberIdUserInputValue = null;
                    }
                } else {
                    memberIdUserInputValue = null;
                    memberIdUserInput = null;
                }
                if ((dirtyFlags & 0xd00000L) != 0L) {
                    LiveData<String> viewModelMemberIdInputInputValidError;
                    if (viewModelMemberIdInput != null) {
                        viewModelMemberIdInputInputValidError = viewModelMemberIdInput.getInputValidError();
                    } else {
                        viewModelMemberIdInputInputValidError = null;
                    }
                    updateLiveDataRegistration(20, viewModelMemberIdInputInputValidError);
                    if (viewModelMemberIdInputInputValidError != null) {
                        memberIdErrorValue = viewModelMemberIdInputInputValidError.getValue();
                    } else {
                        memberIdErrorValue = null;
                    }
                } else {
                    memberIdErrorValue = null;
                }
            } else {
                memberIdErrorValue = null;
                memberIdUserInput = null;
                memberIdStateDrawableValue = null;
                memberIdUserInputValue = null;
            }
            // Loading true shows the progress bar; false or null hides it.
            long loadingDirty = dirtyFlags & 0xc00200L;
            if (loadingDirty != 0L) {
                LiveData viewModelLoading;
                if (viewModel != null) {
                    viewModelLoading = viewModel.getLoading();
                } else {
                    viewModelLoading = null;
                }
                updateLiveDataRegistration(9, viewModelLoading);
                boolean loadingValue = ViewDataBinding.safeUnbox(viewModelLoading != null ? (Boolean) viewModelLoading.getValue() : null);
                if (loadingDirty != 0L) {
                    dirtyFlags |= loadingValue ? 134217728L : 67108864L;
                }
                if (!loadingValue) {
                    loadingVisibility = View.GONE;
                } else {
                    loadingVisibility = View.VISIBLE;
                }
            } else {
                loadingVisibility = 0;
            }
            // 0xc10c00 is bits 10, 11 and 16: the date-of-birth error, display text and state
            // drawable.
            if ((0xc10c00L & dirtyFlags) != 0L) {
                DOBInputField viewModelInsurerDobInput;
                if (viewModel != null) {
                    viewModelInsurerDobInput = viewModel.getInsurerDobInput();
                } else {
                    viewModelInsurerDobInput = null;
                }
                if ((dirtyFlags & 0xc00400L) != 0L) {
                    LiveData<String> viewModelInsurerDobInputInputValidError;
                    if (viewModelInsurerDobInput != null) {
                        viewModelInsurerDobInputInputValidError = viewModelInsurerDobInput.getInputValidError();
                    } else {
                        viewModelInsurerDobInputInputValidError = null;
                    }
                    updateLiveDataRegistration(10, viewModelInsurerDobInputInputValidError);
                    if (viewModelInsurerDobInputInputValidError != null) {
                        insurerDobErrorValue = viewModelInsurerDobInputInputValidError.getValue();
                    } else {
                        insurerDobErrorValue = null;
                    }
                } else {
                    insurerDobErrorValue = null;
                }
                if ((dirtyFlags & 0xc00800L) != 0L) {
                    LiveData<String> viewModelInsurerDobInputDisplayText;
                    if (viewModelInsurerDobInput != null) {
                        viewModelInsurerDobInputDisplayText = viewModelInsurerDobInput.getDisplayText();
                    } else {
                        viewModelInsurerDobInputDisplayText = null;
                    }
                    updateLiveDataRegistration(11, viewModelInsurerDobInputDisplayText);
                    if (viewModelInsurerDobInputDisplayText != null) {
                        insurerDobDisplayTextValue = viewModelInsurerDobInputDisplayText.getValue();
                    } else {
                        insurerDobDisplayTextValue = null;
                    }
                } else {
                    insurerDobDisplayTextValue = null;
                }
                // Same null tracking as the drop-down drawable, here for the date-of-birth field.
                long insurerDobStateDrawableDirty = dirtyFlags & 0xc10000L;
                if (insurerDobStateDrawableDirty != 0L) {
                    CombinedLiveData viewModelInsurerDobInputStateDrawable;
                    if (viewModelInsurerDobInput != null) {
                        viewModelInsurerDobInputStateDrawable = viewModelInsurerDobInput.getStateDrawable();
                    } else {
                        viewModelInsurerDobInputStateDrawable = null;
                    }
                    updateLiveDataRegistration(16, viewModelInsurerDobInputStateDrawable);
                    if (viewModelInsurerDobInputStateDrawable != null) {
                        insurerDobStateDrawableValue = (Integer) viewModelInsurerDobInputStateDrawable.getValue();
                    } else {
                        insurerDobStateDrawableValue = null;
                    }
                    insurerDobStateDrawableIsNull = insurerDobStateDrawableValue == null;
                    if (insurerDobStateDrawableDirty != 0L) {
                        dirtyFlags |= insurerDobStateDrawableIsNull ? 2147483648L : 1073741824L;
                    }
                } else {
                    insurerDobStateDrawableValue = null;
                    insurerDobStateDrawableIsNull = false;
                }
            } else {
                insurerDobStateDrawableValue = null;
                insurerDobStateDrawableIsNull = false;
                insurerDobErrorValue = null;
                insurerDobDisplayTextValue = null;
            }
            // Edit mode true shows closeButton; false or null hides it.
            long launchEditModeDirty = 0xc08000L & dirtyFlags;
            if (launchEditModeDirty != 0L) {
                LiveData<Boolean> viewModelLaunchEditMode;
                if (viewModel != null) {
                    viewModelLaunchEditMode = viewModel.getLaunchEditMode();
                } else {
                    viewModelLaunchEditMode = null;
                }
                updateLiveDataRegistration(15, viewModelLaunchEditMode);
                boolean launchEditModeValue = ViewDataBinding.safeUnbox(viewModelLaunchEditMode != null ? viewModelLaunchEditMode.getValue() : null);
                if (launchEditModeDirty != 0L) {
                    dirtyFlags |= launchEditModeValue ? 33554432L : 16777216L;
                }
                if (!launchEditModeValue) {
                    launchEditModeVisibility = View.GONE;
                } else {
                    launchEditModeVisibility = View.VISIBLE;
                }
            } else {
                launchEditModeVisibility = 0;
            }
            // 0xc04060 is bits 5, 6 and 14: the first-name error, drawable and text.
            if ((0xc04060L & dirtyFlags) != 0L) {
                UserInputField<String> viewModelInsurerFirstNameInput;
                if (viewModel != null) {
                    viewModelInsurerFirstNameInput = viewModel.getInsurerFirstNameInput();
                } else {
                    viewModelInsurerFirstNameInput = null;
                }
                if ((0xc00020L & dirtyFlags) != 0L) {
                    LiveData<String> viewModelInsurerFirstNameInputInputValidError;
                    if (viewModelInsurerFirstNameInput != null) {
                        viewModelInsurerFirstNameInputInputValidError = viewModelInsurerFirstNameInput.getInputValidError();
                    } else {
                        viewModelInsurerFirstNameInputInputValidError = null;
                    }
                    updateLiveDataRegistration(5, viewModelInsurerFirstNameInputInputValidError);
                    if (viewModelInsurerFirstNameInputInputValidError != null) {
                        insurerFirstNameErrorValue = viewModelInsurerFirstNameInputInputValidError.getValue();
                    } else {
                        insurerFirstNameErrorValue = null;
                    }
                } else {
                    insurerFirstNameErrorValue = null;
                }
                if ((dirtyFlags & 0xc00040L) != 0L) {
                    LiveData<Integer> viewModelInsurerFirstNameInputStateDrawable;
                    if (viewModelInsurerFirstNameInput != null) {
                        viewModelInsurerFirstNameInputStateDrawable = viewModelInsurerFirstNameInput.getStateDrawable();
                    } else {
                        viewModelInsurerFirstNameInputStateDrawable = null;
                    }
                    updateLiveDataRegistration(6, viewModelInsurerFirstNameInputStateDrawable);
                    if (viewModelInsurerFirstNameInputStateDrawable != null) {
                        insurerFirstNameStateDrawableValue = viewModelInsurerFirstNameInputStateDrawable.getValue();
                    } else {
                        insurerFirstNameStateDrawableValue = null;
                    }
                } else {
                    insurerFirstNameStateDrawableValue = null;
                }
                if ((dirtyFlags & 0xc04000L) != 0L) {
                    if (viewModelInsurerFirstNameInput != null) {
                        insurerFirstNameUserInput = viewModelInsurerFirstNameInput.getUserInput();
                    } else {
                        insurerFirstNameUserInput = null;
                    }
                    updateLiveDataRegistration(14, insurerFirstNameUserInput);
                    if (insurerFirstNameUserInput != null) {
                        insurerFirstNameUserInputValue = insurerFirstNameUserInput.getValue();
                    } else {
                        insurerFirstNameUserInputValue = null;
                    }
                } else {
                    insurerFirstNameUserInput = null;
                    insurerFirstNameUserInputValue = null;
                }
            } else {
                insurerFirstNameUserInput = null;
                insurerFirstNameErrorValue = null;
                insurerFirstNameStateDrawableValue = null;
                insurerFirstNameUserInputValue = null;
            }
            // A null or false validated value leaves btnContinue disabled.
            if ((dirtyFlags & 0xc20000L) != 0L) {
                LiveData viewModelValidated;
                if (viewModel != null) {
                    viewModelValidated = viewModel.getValidated();
                } else {
                    viewModelValidated = null;
                }
                updateLiveDataRegistration(17, viewModelValidated);
                validatedValue = ViewDataBinding.safeUnbox(viewModelValidated != null ? (Boolean) viewModelValidated.getValue() : null);
            } else {
                validatedValue = false;
            }
        } else {
            // Reached when no bit from 0 to 23 is set. These placeholders are not applied, since
            // every view update below tests a mask that is zero here.
            validatedValue = false;
            insurerDobStateDrawableValue = null;
            memberIdErrorValue = null;
            insurerFirstNameUserInputValue = null;
            launchEditModeVisibility = 0;
            insurerFirstNameErrorValue = null;
            insurerDobDisplayTextValue = null;
            insuranceErrorValue = null;
            insuranceDisplayTextValue = null;
            insurerDobErrorValue = null;
            buttonTextValue = null;
            notPrimaryInsurerValue = false;
            insurancePrimaryVisibility = 0;
            memberIdUserInput = null;
            insuranceStateDrawableIsNull = false;
            insurerSwitchTextColorValue = null;
            launchSomeOneElseVisibility = 0;
            loadingVisibility = 0;
            insurerLastNameStateDrawableValue = null;
            insuranceStateDrawableValue = null;
            insurerDobStateDrawableIsNull = false;
            insurerLastNameUserInput = null;
            insurerLastNameUserInputValue = null;
            insurerLastNameErrorValue = null;
            insurerFirstNameStateDrawableValue = null;
            insurerFirstNameUserInput = null;
            memberIdStateDrawableValue = null;
            memberIdUserInputValue = null;
        }
        // a missing state drawable falls back to 0
        long insurerDobStateDrawableDirty = dirtyFlags & 0xc10000L;
        // For example, a dirty date-of-birth source yielding 5 passes 5, one yielding null passes
        // 0, and with the bit clean the computed value is not applied at all.
        int insurerDobEndDrawable = insurerDobStateDrawableDirty != 0L && !insurerDobStateDrawableIsNull ? insurerDobStateDrawableValue.intValue() : 0;
        long insuranceStateDrawableDirty = dirtyFlags & 0xc80000L;
        int insuranceEndDrawable = insuranceStateDrawableDirty != 0L && !insuranceStateDrawableIsNull ? insuranceStateDrawableValue.intValue() : 0;
        // The button text may be null when the model has no value yet.
        if ((dirtyFlags & 0xc00002L) != 0L) {
            TextViewBindingAdapter.setText(btnContinue, buttonTextValue);
        }
        // listeners are attached only on a full rebind
        if ((dirtyFlags & 0x800000L) != 0L) {
            // The click wrappers are set once; they call back into this binding, which looks up
            // mViewModel at click time.
            btnContinue.setOnClickListener(mCallback2);
            closeButton.setOnClickListener(mCallback1);
            // These watchers are attached before the field texts are pushed further down, so on
            // the first pass any text that changes a field goes through its inverse listener and
            // is written into the same LiveData.
            TextViewBindingAdapter.setTextWatcher(insurancePrimaryFirstText, null, null, null, insurancePrimaryFirstTextandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(insurancePrimaryLastText, null, null, null, insurancePrimaryLastTextandroidTextAttrChanged);
            // The first argument, the plain checked-change listener, is null; only the inverse
            // listener is installed.
            CompoundButtonBindingAdapter.setListeners(notPrimarySwitch, null, mboundView8androidCheckedAttrChanged);
            TextViewBindingAdapter.setTextWatcher(visitInsuranceMemberText, null, null, null, visitInsuranceMemberTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xc20000L) != 0L) {
            // Enabled state follows validated, which is false until the model reports otherwise.
            BindingAdapter.setButtonEnable(btnContinue, validatedValue);
        }
        if ((dirtyFlags & 0xc08000L) != 0L) {
            // closeButton follows launchEditMode, computed above.
            closeButton.setVisibility(launchEditModeVisibility);
        }
        if ((dirtyFlags & 0xc00008L) != 0L) {
            // insuranceInputLayout shows the drop-down's current validation message.
            BindingAdapter.setValidationError(insuranceInputLayout, insuranceErrorValue);
        }
        if ((dirtyFlags & 0xc02000L) != 0L) {
            TextViewBindingAdapter.setText(insuranceInputText, insuranceDisplayTextValue);
        }
        if (insuranceStateDrawableDirty != 0L) {
            // Receives the already-unboxed int, which is 0 when the source value was null.
            BindingAdapter.setEndDrawable(insuranceInputText, insuranceEndDrawable);
        }
        // The member-id error uses 0xd00000, bit 20 plus bits 22 and 23.
        if ((0xd00000L & dirtyFlags) != 0L) {
            BindingAdapter.setValidationError(insuranceMemberId, memberIdErrorValue);
        }
        if ((dirtyFlags & 0xc00004L) != 0L) {
            // The container is shown only while the switch is checked; both views read the same
            // value.
            insurancePrimaryContainer.setVisibility(insurancePrimaryVisibility);
            // The library sets the checked state only when it differs, so pushing the model's own
            // value does not fire the switch's inverse listener again.
            CompoundButtonBindingAdapter.setChecked(notPrimarySwitch, notPrimaryInsurerValue);
        }
        if ((0xc00400L & dirtyFlags) != 0L) {
            BindingAdapter.setValidationError(insurancePrimaryDob, insurerDobErrorValue);
        }
        if ((0xc00800L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(insurancePrimaryDobText, insurerDobDisplayTextValue);
        }
        if (insurerDobStateDrawableDirty != 0L) {
            BindingAdapter.setEndDrawable(insurancePrimaryDobText, insurerDobEndDrawable);
        }
        if ((0xc00020L & dirtyFlags) != 0L) {
            BindingAdapter.setValidationError(insurancePrimaryFirst, insurerFirstNameErrorValue);
        }
        if ((0xc04000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(insurancePrimaryFirstText, insurerFirstNameUserInputValue);
            // onFocusLost gets the LiveData object, which may be null if the model has no
            // first-name field; it is called again on every pass where bit 0x4000, 22 or 23 is
            // set.
            BindingAdapter.onFocusLost(insurancePrimaryFirstText, insurerFirstNameUserInput);
        }
        if ((0xc00040L & dirtyFlags) != 0L) {
            // Passes the boxed value, possibly null, unlike the two combined sources above, which
            // were converted to int with a 0 fallback.
            BindingAdapter.setEndDrawable(insurancePrimaryFirstText, insurerFirstNameStateDrawableValue);
        }
        if ((dirtyFlags & 0xe00000L) != 0L) {
            // The last-name error uses the same 0xe00000 mask that selected its value above.
            BindingAdapter.setValidationError(insurancePrimaryLast, insurerLastNameErrorValue);
        }
        if ((dirtyFlags & 0xc40000L) != 0L) {
            TextViewBindingAdapter.setText(insurancePrimaryLastText, insurerLastNameUserInputValue);
            BindingAdapter.onFocusLost(insurancePrimaryLastText, insurerLastNameUserInput);
        }
        if ((dirtyFlags & 0xc00080L) != 0L) {
            BindingAdapter.setEndDrawable(insurancePrimaryLastText, insurerLastNameStateDrawableValue);
        }
        if ((0xc00200L & dirtyFlags) != 0L) {
            // loadingProgress follows the loading flag; null counts as hidden.
            loadingProgress.setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 0xc00010L) != 0L) {
            // someoneElseLabel follows launchSomeOneElse.
            someoneElseLabel.setVisibility(launchSomeOneElseVisibility);
        }
        if ((dirtyFlags & 0xc00001L) != 0L) {
            // The color is passed as a boxed Integer and may be null.
            BindingAdapter.setTextColor(insurerSwitchLabel, insurerSwitchTextColorValue);
        }
        if ((dirtyFlags & 0xc01000L) != 0L) {
            // The member-id text and its focus-lost hook are refreshed together, under the same
            // bit 12.
            TextViewBindingAdapter.setText(visitInsuranceMemberText, memberIdUserInputValue);
            BindingAdapter.onFocusLost(visitInsuranceMemberText, memberIdUserInput);
        }
        if ((dirtyFlags & 0xc00100L) != 0L) {
            // The member-id drawable is also passed boxed and may be null.
            BindingAdapter.setEndDrawable(visitInsuranceMemberText, memberIdStateDrawableValue);
        }
    }

    /**
     * Reports any set bit as pending, including the all-ones value the field starts with before
     * the constructor calls invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    /**
     * Replaces the flags rather than OR-ing into them: bit 23 alone passes every mask, so other
     * pending bits would add nothing. requestRebind then schedules executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8388608L;
        }
        requestRebind();
    }

    /**
     * Routes an emission from the observer registered under localFieldId to its marker method; the
     * ids mirror the updateLiveDataRegistration calls in executeBindings. An unknown id returns
     * false, so no rebind follows. Cases 16 and 19 cast to CombinedLiveData because those two
     * sources are registered with that type.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelInsurerSwitchTextColor((LiveData) object, fieldId);
            case 1:
                return onChangeViewModelButtonText((LiveData) object, fieldId);
            case 2:
                return onChangeViewModelNotPrimaryInsurer((MutableLiveData) object, fieldId);
            case 3:
                return onChangeViewModelInsuranceInputInputValidError((LiveData) object, fieldId);
            case 4:
                return onChangeViewModelLaunchSomeOneElse((LiveData) object, fieldId);
            case 5:
                return onChangeViewModelInsurerFirstNameInputInputValidError((LiveData) object, fieldId);
            case 6:
                return onChangeViewModelInsurerFirstNameInputStateDrawable((LiveData) object, fieldId);
            case 7:
                return onChangeViewModelInsurerLastNameInputStateDrawable((LiveData) object, fieldId);
            case 8:
                return onChangeViewModelMemberIdInputStateDrawable((LiveData) object, fieldId);
            case 9:
                return onChangeViewModelLoading((MutableLiveData) object, fieldId);
            case 10:
                return onChangeViewModelInsurerDobInputInputValidError((LiveData) object, fieldId);
            case 11:
                return onChangeViewModelInsurerDobInputDisplayText((LiveData) object, fieldId);
            case 12:
                return onChangeViewModelMemberIdInputUserInput((MutableLiveData) object, fieldId);
            case 13:
                return onChangeViewModelInsuranceInputDisplayText((LiveData) object, fieldId);
            case 14:
                return onChangeViewModelInsurerFirstNameInputUserInput((MutableLiveData) object, fieldId);
            case 15:
                return onChangeViewModelLaunchEditMode((LiveData) object, fieldId);
            case 16:
                return onChangeViewModelInsurerDobInputStateDrawable((CombinedLiveData) object, fieldId);
            case 17:
                return onChangeViewModelValidated((MutableLiveData) object, fieldId);
            case 18:
                return onChangeViewModelInsurerLastNameInputUserInput((MutableLiveData) object, fieldId);
            case 19:
                return onChangeViewModelInsuranceInputStateDrawable((CombinedLiveData) object, fieldId);
            case 20:
                return onChangeViewModelMemberIdInputInputValidError((LiveData) object, fieldId);
            case 21:
                return onChangeViewModelInsurerLastNameInputInputValidError((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Accepts only BR.viewModel and returns false for any other id, so the caller can tell the
     * variable was not taken; a value of the wrong type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        if (BR.viewModel == variableId) {
            setViewModel((InsuranceViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 22, which passes every value mask, so the next pass re-reads and re-registers each
     * LiveData from the new model and drops observation of the old model's instances. Bit 23 is
     * not set, so listeners stay as they are; they read mViewModel at call time anyway.
     */
    @Override
    public void setViewModel(InsuranceViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x400000L;
        }
        // Notifies anything observing this binding's own viewModel property before the rebind is
        // scheduled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * 22 is the count of observer slots, matching local ids 0 to 21. The casts pull views out of
     * the mapped array by slot, and their order must match the superclass constructor's
     * parameters.
     */
    private FragmentInsuranceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 22, (MaterialButton) bindings[17], (ImageView) bindings[1], (TextView) bindings[18], (TextInputLayout) bindings[3],
                (TextInputEditText) bindings[4], (TextInputLayout) bindings[5], (LinearLayout) bindings[9], (TextInputLayout) bindings[14],
                (TextInputEditText) bindings[15], (TextInputLayout) bindings[10], (TextInputEditText) bindings[11],
                (TextInputLayout) bindings[12], (TextInputEditText) bindings[13], (TextInputEditText) bindings[6]);
        // Clears the tags the layout used to mark these views for mapBindings, now that the views
        // are held in fields.
        btnContinue.setTag(null);
        closeButton.setTag(null);
        insuranceInputLayout.setTag(null);
        insuranceInputText.setTag(null);
        insuranceMemberId.setTag(null);
        insurancePrimaryContainer.setTag(null);
        insurancePrimaryDob.setTag(null);
        insurancePrimaryDobText.setTag(null);
        insurancePrimaryFirst.setTag(null);
        insurancePrimaryFirstText.setTag(null);
        insurancePrimaryLast.setTag(null);
        insurancePrimaryLastText.setTag(null);
        // Slot 0 is the root ConstraintLayout, kept so its tag can be cleared like the others.
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        loadingProgress = (ProgressBar) bindings[16];
        loadingProgress.setTag(null);
        someoneElseLabel = (TextView) bindings[2];
        someoneElseLabel.setTag(null);
        insurerSwitchLabel = (TextView) bindings[7];
        insurerSwitchLabel.setTag(null);
        notPrimarySwitch = (SwitchMaterial) bindings[8];
        notPrimarySwitch.setTag(null);
        visitInsuranceMemberText.setTag(null);
        // Stores this binding on the root view so it can later be retrieved from that view.
        setRootTag(root);
        // The source ids 1 and 2 are the values _internalCallbackOnClick switches on.
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        // Replaces the starting all-ones flags with bit 23 and schedules the first full pass,
        // which attaches every listener. Until setViewModel is called, every read in that pass
        // resolves to null or false.
        invalidateAll();
    }
}
