/*
 * Keeps the payment card form in step with a PaymentCreditCardViewModel by observing eight of its
 * LiveData values and copying them into the views. Each observed value owns one bit in
 * mDirtyFlags. A change callback sets that bit, and executeBindings later reads the bits to
 * refresh only the views that depend on it. Setting a new view model or calling invalidateAll
 * marks every value dirty at once. The card holder name is two-way: typing in ccName writes back
 * into the model's name LiveData, and the close button calls closeWithoutSaving on the model.
 */
package org.dorredex.elroro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.stripe.android.view.CardMultilineWidget;

import org.dorredex.elroro.BR;
import org.dorredex.elroro.R;
import org.dorredex.elroro.generated.callback.OnClickListener;
import org.dorredex.elroro.helper.BindingAdapter;
import org.dorredex.elroro.viewmodel.IntakeViewModelBase;
import org.dorredex.elroro.viewmodel.PaymentCreditCardViewModel;

public class FragmentPaymentCardBindingImpl extends FragmentPaymentCardBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids to binding slots for views that are looked up by id rather than bound to
     * data; see the static block below.
     */
    private static final SparseIntArray sViewsWithIds;
    private InverseBindingListener ccNameandroidTextAttrChanged;
    /**
     * Bits 1, 2, 4, 8, 16, 32, 64 and 128 stand for nameOnCardError, buttonText, costText,
     * launchEditMode, buttonEnabled, nameOnCard, errorMessageLiveData and launchSomeOneElse. 256
     * means a new view model and 512 means a full invalidate. Guarded by synchronized(this).
     */
    private long mDirtyFlags;
    private final ConstraintLayout mboundView0;
    /**
     * Text view in slot 2; its visibility follows launchSomeOneElse.
     */
    private final TextView mboundView2;
    /**
     * Created with source id 1 and attached to closeButton only during a full invalidate pass.
     */
    private final View.OnClickListener mCallback20;

    static {
        sIncludes = null;
        // Gives charge_explain, card_label and the card widget slots 8 to 10 of the eleven-slot
        // bindings array.
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        viewsWithIds.put(R.id.charge_explain, 8);
        sViewsWithIds.put(R.id.card_label, 9);
        sViewsWithIds.put(R.id.cardMultilineWidget, 10);
    }

    public FragmentPaymentCardBindingImpl(DataBindingComponent bindingComponent, View view) {
        // The eleven slots cover indices 0 to 10, which the private constructor reads back by
        // position.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds));
    }

    /**
     * Each onChange method reacts only to BR._all, the whole-value change a LiveData reports. It
     * ORs in its own bit, and returning true lets ViewDataBinding schedule a rebind; any other
     * fieldId returns false and nothing is marked.
     */
    private boolean onChangeViewModelButtonEnabled(LiveData<Boolean> buttonEnabled, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeViewModelButtonText(LiveData<String> buttonText, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelCostText(LiveData<String> costText, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewModelErrorMessageLiveData(LiveData<String> errorMessageLiveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    private boolean onChangeViewModelLaunchEditMode(LiveData<Boolean> launchEditMode, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeViewModelLaunchSomeOneElse(LiveData<Boolean> launchSomeOneElse, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    /**
     * Bit 32 is also set when the user types into ccName, because the inverse listener writes into
     * this same MutableLiveData.
     */
    private boolean onChangeViewModelNameOnCard(MutableLiveData<String> nameOnCard, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeViewModelNameOnCardError(LiveData<String> nameOnCardError, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override // org.dorredex.elroro.generated.callback.OnClickListener.Listener
    public final void _internalCallbackOnClick(int sourceId, View view) {
        IntakeViewModelBase intakeViewModelBase = this.mViewModel;
        if (intakeViewModelBase != null) {
            intakeViewModelBase.closeWithoutSaving();
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        int someoneElseVisibility;
        String nameOnCardErrorText;
        String buttonTextValue;
        String costTextValue;
        int closeButtonVisibility;
        boolean buttonEnabledValue;
        MutableLiveData<String> nameOnCard;
        String nameOnCardText;
        String errorMessageText;
        // Copies and clears the flags under the lock, so a change that arrives during this pass
        // sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Read once so every block in this pass uses the same model, even if setViewModel runs on
        // another thread meanwhile.
        PaymentCreditCardViewModel paymentCreditCardViewModel = this.mViewModel;
        // 1023 covers bits 1 through 512. If none of them is set, all view values keep their
        // defaults and nothing below is applied.
        if ((1023 & dirtyFlags) != 0) {
            // Each mask is one value bit plus 256 and 512. For example, 769 is 512 + 256 + 1, so
            // the error text is re-read after a model swap, a full invalidate, or a
            // nameOnCardError change. It is not re-read when only the cost text changes.
            if ((dirtyFlags & 769) != 0) {
                LiveData<String> nameOnCardError;
                if (paymentCreditCardViewModel != null) {
                    nameOnCardError = paymentCreditCardViewModel.getNameOnCardError();
                } else {
                    nameOnCardError = null;
                }
                // Re-points observer slot 0 at the current LiveData. After a model swap the old
                // LiveData is no longer watched, and passing null drops the observer.
                updateLiveDataRegistration(0, nameOnCardError);
                if (nameOnCardError != null) {
                    nameOnCardErrorText = nameOnCardError.getValue();
                } else {
                    nameOnCardErrorText = null;
                }
            } else {
                nameOnCardErrorText = null;
            }
            if ((dirtyFlags & 770) != 0) {
                LiveData<String> buttonText;
                if (paymentCreditCardViewModel != null) {
                    buttonText = paymentCreditCardViewModel.getButtonText();
                } else {
                    buttonText = null;
                }
                updateLiveDataRegistration(1, buttonText);
                if (buttonText != null) {
                    buttonTextValue = buttonText.getValue();
                } else {
                    buttonTextValue = null;
                }
            } else {
                buttonTextValue = null;
            }
            if ((dirtyFlags & 772) != 0) {
                LiveData<String> costText;
                if (paymentCreditCardViewModel != null) {
                    costText = paymentCreditCardViewModel.getCostText();
                } else {
                    costText = null;
                }
                updateLiveDataRegistration(2, costText);
                if (costText != null) {
                    costTextValue = costText.getValue();
                } else {
                    costTextValue = null;
                }
            } else {
                costTextValue = null;
            }
            if ((dirtyFlags & 776) != 0) {
                LiveData<Boolean> launchEditMode;
                if (paymentCreditCardViewModel != null) {
                    launchEditMode = paymentCreditCardViewModel.getLaunchEditMode();
                } else {
                    launchEditMode = null;
                }
                updateLiveDataRegistration(3, launchEditMode);
                // safeUnbox turns a missing LiveData or a null value into false, so an unset edit
                // mode counts as not editing.
                boolean editMode = ViewDataBinding.safeUnbox(launchEditMode != null ? launchEditMode.getValue() : null);
                if ((dirtyFlags & 776) != 0) {
                    dirtyFlags |= editMode ? 8192 : 4096;
                }
                // 0 is View.VISIBLE and 8 is View.GONE. The close button shows only in edit mode;
                // for example, launchEditMode holding null gives false, so the button becomes
                // GONE.
                if (editMode) {
                    closeButtonVisibility = 0;
                } else {
                    closeButtonVisibility = 8;
                }
            } else {
                // This default is never applied, because setVisibility below runs only when the
                // same 776 mask is set.
                closeButtonVisibility = 0;
            }
            if ((dirtyFlags & 784) != 0) {
                LiveData<Boolean> buttonEnabled;
                if (paymentCreditCardViewModel != null) {
                    buttonEnabled = paymentCreditCardViewModel.getButtonEnabled();
                } else {
                    buttonEnabled = null;
                }
                updateLiveDataRegistration(4, buttonEnabled);
                buttonEnabledValue = ViewDataBinding.safeUnbox(buttonEnabled != null ? buttonEnabled.getValue() : null);
            } else {
                buttonEnabledValue = false;
            }
            // The LiveData object itself is kept, not just its text, because onFocusLost below
            // receives it.
            if ((dirtyFlags & 800) != 0) {
                if (paymentCreditCardViewModel != null) {
                    nameOnCard = paymentCreditCardViewModel.getNameOnCard();
                } else {
                    nameOnCard = null;
                }
                updateLiveDataRegistration(5, nameOnCard);
                if (nameOnCard != null) {
                    nameOnCardText = nameOnCard.getValue();
                } else {
                    nameOnCardText = null;
                }
            } else {
                nameOnCard = null;
                nameOnCardText = null;
            }
            if ((dirtyFlags & 832) != 0) {
                LiveData<String> errorMessageLiveData;
                if (paymentCreditCardViewModel != null) {
                    errorMessageLiveData = paymentCreditCardViewModel.getErrorMessageLiveData();
                } else {
                    errorMessageLiveData = null;
                }
                updateLiveDataRegistration(6, errorMessageLiveData);
                if (errorMessageLiveData != null) {
                    errorMessageText = errorMessageLiveData.getValue();
                } else {
                    errorMessageText = null;
                }
            } else {
                errorMessageText = null;
            }
            if ((dirtyFlags & 896) != 0) {
                LiveData<Boolean> launchSomeOneElse;
                if (paymentCreditCardViewModel != null) {
                    launchSomeOneElse = paymentCreditCardViewModel.getLaunchSomeOneElse();
                } else {
                    launchSomeOneElse = null;
                }
                updateLiveDataRegistration(7, launchSomeOneElse);
                boolean someoneElse = ViewDataBinding.safeUnbox(launchSomeOneElse != null ? launchSomeOneElse.getValue() : null);
                if ((dirtyFlags & 896) != 0) {
                    dirtyFlags |= someoneElse ? 2048 : 1024;
                }
                // The slot-2 text shows only when launchSomeOneElse is true; false or null hides
                // it with GONE.
                if (!someoneElse) {
                    someoneElseVisibility = 8;
                } else {
                    someoneElseVisibility = 0;
                }
            } else {
                someoneElseVisibility = 0;
            }
        } else {
            someoneElseVisibility = 0;
            nameOnCardErrorText = null;
            buttonTextValue = null;
            costTextValue = null;
            closeButtonVisibility = 0;
            buttonEnabledValue = false;
            nameOnCardText = null;
            errorMessageText = null;
            nameOnCard = null;
        }
        // From here each view is written only when its mask matches. For example, a costText
        // change sets bit 4, and only cardCost is updated.
        if ((770 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.buttonAddCard, buttonTextValue);
        }
        if ((dirtyFlags & 784) != 0) {
            BindingAdapter.setButtonEnable(this.buttonAddCard, buttonEnabledValue);
        }
        if ((dirtyFlags & 772) != 0) {
            TextViewBindingAdapter.setText(this.cardCost, costTextValue);
        }
        if ((dirtyFlags & 832) != 0) {
            TextViewBindingAdapter.setText(this.cardError, errorMessageText);
        }
        if ((dirtyFlags & 800) != 0) {
            // Runs on every model swap, full invalidate or name change, and gets the current name
            // LiveData (null if there is no model) along with the field.
            BindingAdapter.onFocusLost(this.ccName, nameOnCard);
            TextViewBindingAdapter.setText(this.ccName, nameOnCardText);
        }
        // Bit 512 is set only by invalidateAll, so the text watcher and the click listener are
        // installed during a full pass and are not reinstalled on every value change.
        if ((dirtyFlags & 512) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.ccName, null, null, null, this.ccNameandroidTextAttrChanged);
            this.closeButton.setOnClickListener(this.mCallback20);
        }
        if ((dirtyFlags & 769) != 0) {
            // Passes the error text, which can be null, to the layout-level validation adapter.
            BindingAdapter.setValidationError(this.ccNameLayout, nameOnCardErrorText);
        }
        if ((776 & dirtyFlags) != 0) {
            this.closeButton.setVisibility(closeButtonVisibility);
        }
        if ((dirtyFlags & 896) != 0) {
            this.mboundView2.setVisibility(someoneElseVisibility);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the model-swap and invalidate bits, counts as pending.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 512 already sits in every mask used by
            // executeBindings and so forces every view to refresh.
            this.mDirtyFlags = 512;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration, so case order must
        // match the 0 to 7 indices used in executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelNameOnCardError((LiveData) object, fieldId);
            case 1:
                return onChangeViewModelButtonText((LiveData) object, fieldId);
            case 2:
                return onChangeViewModelCostText((LiveData) object, fieldId);
            case 3:
                return onChangeViewModelLaunchEditMode((LiveData) object, fieldId);
            case 4:
                return onChangeViewModelButtonEnabled((LiveData) object, fieldId);
            case 5:
                return onChangeViewModelNameOnCard((MutableLiveData) object, fieldId);
            case 6:
                return onChangeViewModelErrorMessageLiveData((LiveData) object, fieldId);
            case 7:
                return onChangeViewModelLaunchSomeOneElse((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel variable is accepted; any other id returns false. A value of the
        // wrong type fails at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((PaymentCreditCardViewModel) variable);
            return true;
        }
        return false;
    }

    @Override // org.dorredex.elroro.databinding.FragmentPaymentCardBinding
    public void setViewModel(PaymentCreditCardViewModel paymentCreditCardViewModel) {
        this.mViewModel = paymentCreditCardViewModel;
        synchronized (this) {
            // 256 is part of every value mask, so the next pass re-reads and re-registers all
            // eight LiveData from the new model.
            this.mDirtyFlags |= 256;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    private FragmentPaymentCardBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 8 matches the eight observer slots. Slots 7, 3, 6, 9, 10, 5, 4, 8 and 1 fill
        // buttonAddCard, cardCost, cardError, cardLabel, the card widget, ccName, ccNameLayout,
        // chargeExplain and closeButton.
        super(bindingComponent, view, 8, (MaterialButton) bindings[7], (TextView) bindings[3], (TextView) bindings[6], (TextView) bindings[9], (CardMultilineWidget) bindings[10], (TextInputEditText) bindings[5], (TextInputLayout) bindings[4], (TextView) bindings[8], (ImageView) bindings[1]);
        InverseBindingListener textAttrChanged;
        // Writes the edited card holder name back into the view model
        textAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String text = TextViewBindingAdapter.getTextString(FragmentPaymentCardBindingImpl.this.ccName);
                PaymentCreditCardViewModel paymentCreditCardViewModel = FragmentPaymentCardBindingImpl.this.mViewModel;
                // If the model or its name LiveData is absent, the typed text is dropped.
                // Otherwise setValue triggers bit 32, which pushes the same text back into ccName.
                if (paymentCreditCardViewModel != null) {
                    MutableLiveData<String> nameOnCard = paymentCreditCardViewModel.getNameOnCard();
                    if (nameOnCard != null) {
                        nameOnCard.setValue(text);
                    }
                }
            }
        };
        this.ccNameandroidTextAttrChanged = textAttrChanged;
        // Overwritten by invalidateAll at the end of this constructor, which leaves only bit 512
        // set.
        this.mDirtyFlags = -1L;
        // Resets the tags of views in the bindings array now that they have been collected into
        // fields.
        this.buttonAddCard.setTag(null);
        this.cardCost.setTag(null);
        this.cardError.setTag(null);
        this.ccName.setTag(null);
        this.ccNameLayout.setTag(null);
        this.closeButton.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag(null);
        TextView textView = (TextView) bindings[2];
        this.mboundView2 = textView;
        textView.setTag(null);
        setRootTag(view);
        // Source id 1 is passed back to _internalCallbackOnClick, which does not check it.
        this.mCallback20 = new OnClickListener(this, 1);
        // Marks everything dirty and requests the first bind, which installs the listeners and,
        // once a model is set, the initial text.
        invalidateAll();
    }
}
