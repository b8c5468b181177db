/*
 * Connects the virtual-visit call screen's view tree to a TytoCareViewModel. The constructor
 * collects 27 views into slots, passes them to the superclass and schedules a first bind.
 * setTytoCareViewModel and invalidateAll set bits in mDirtyFlags under the instance lock and
 * request a rebind. executeBindings takes and clears those bits, reads the model's tytoButtonText,
 * and writes that text and a visibility derived from it to txtAddTytoDeviceConference. The flag
 * word is the state shared between the setters and the bind pass, which is why every access to it
 * is synchronized.
 */
package org.elroro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import org.elroro.BR;
import org.elroro.R;
import org.elroro.services.integrations.tytocare.viewmodels.TytoCareViewModel;

public class BxLayoutVirtualVisitCallBindingImpl extends BxLayoutVirtualVisitCallBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout view id to its slot in the bindings array, from 2 to 26. Slots 0 and 1 hold
     * the root container and txtAddTytoDeviceConference, whose tags the constructor clears after
     * mapping.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.providerVideoRenderer, 2);
        sViewsWithIds.put(R.id.patientVideoRenderer, 3);
        sViewsWithIds.put(R.id.providerVideoDisabledMessage, 4);
        sViewsWithIds.put(R.id.avatar, 5);
        sViewsWithIds.put(R.id.providerVideoMessage, 6);
        sViewsWithIds.put(R.id.constraintLayoutTytoCareButtonConference, 7);
        sViewsWithIds.put(R.id.tytoCareIconContainerConference, 8);
        sViewsWithIds.put(R.id.imageTytoCareConference, 9);
        sViewsWithIds.put(R.id.messageContainer, 10);
        sViewsWithIds.put(R.id.textViewMessage, 11);
        sViewsWithIds.put(R.id.messageProgressBar, 12);
        sViewsWithIds.put(R.id.buttonContainer, 13);
        sViewsWithIds.put(R.id.hangupConference, 14);
        sViewsWithIds.put(R.id.hangup_image, 15);
        sViewsWithIds.put(R.id.micConference, 16);
        sViewsWithIds.put(R.id.micButtonIcon, 17);
        sViewsWithIds.put(R.id.toggleButtonMic, 18);
        sViewsWithIds.put(R.id.cameraConference, 19);
        sViewsWithIds.put(R.id.cameraButtonIcon, 20);
        sViewsWithIds.put(R.id.toggleButtonCamera, 21);
        sViewsWithIds.put(R.id.imageSwitchCamera, 22);
        sViewsWithIds.put(R.id.imageSwitchCameraIcon, 23);
        sViewsWithIds.put(R.id.imageSwitchCameraButton, 24);
        sViewsWithIds.put(R.id.chatConference, 25);
        sViewsWithIds.put(R.id.chat_image, 26);
    }

    public BxLayoutVirtualVisitCallBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 27 is the array length, one more than the highest slot index used (26).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    private BxLayoutVirtualVisitCallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched. Each argument is cast
        // from its slot, so the argument order must match the superclass constructor's parameter
        // order exactly.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[5]
                , (android.widget.LinearLayout) bindings[13]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
                , (android.widget.RelativeLayout) bindings[19]
                , (android.widget.LinearLayout) bindings[25]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
                , (android.widget.LinearLayout) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[14]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
                , (android.widget.RelativeLayout) bindings[22]
                , (android.widget.ToggleButton) bindings[24]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.ProgressBar) bindings[12]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
                , (android.widget.RelativeLayout) bindings[16]
                , (android.widget.FrameLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.TextView) bindings[6]
                , (android.widget.FrameLayout) bindings[2]
                , (android.widget.TextView) bindings[11]
                , (android.widget.ToggleButton) bindings[21]
                , (android.widget.ToggleButton) bindings[18]
                , (android.widget.TextView) bindings[1]
                , (android.widget.RelativeLayout) bindings[8]
        );
        this.container.setTag(null);
        this.txtAddTytoDeviceConference.setTag(null);
        setRootTag(root);
        // Runs last so every field is assigned before the first bind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Flag 1 (0x2) marks a full invalidation. It falls inside the 0x3 mask in
            // executeBindings, so the text and visibility are rewritten even if no view model was
            // ever set.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other variable id leaves the binding unchanged and reports false.
        if (BR.tytoCareViewModel == variableId) {
            setTytoCareViewModel((TytoCareViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTytoCareViewModel(TytoCareViewModel TytoCareViewModel) {
        // Raising flag 0 (0x1) and then requesting a rebind makes the next executeBindings rewrite
        // the text and visibility from this model. Passing null is accepted and leads to a null
        // text.
        this.mTytoCareViewModel = TytoCareViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.tytoCareViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever marks this binding dirty; only the setter and
        // invalidateAll do.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing in one locked step means a setter call made during the rest of
            // this pass raises a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tytoCareViewModelTytoButtonText = null;
        int txtAddTytoDeviceConferenceVISIBLEGONE = 0;
        org.elroro.services.integrations.tytocare.viewmodels.TytoCareViewModel tytoCareViewModel = mTytoCareViewModel;

        // Either flag (0x1 model set, 0x2 full invalidation) enables both the read and the writes
        // below. An empty text yields GONE, while a null or non-empty text yields VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {


            // With a null model the text stays null, so the view gets a null text but stays
            // VISIBLE.
            if (tytoCareViewModel != null) {
                // read tytoCareViewModel.tytoButtonText
                tytoCareViewModelTytoButtonText = tytoCareViewModel.getTytoButtonText();
            }


            // read tytoCareViewModel.tytoButtonText.empty ? View.GONE : View.VISIBLE
            txtAddTytoDeviceConferenceVISIBLEGONE = ((tytoCareViewModelTytoButtonText) != null ? ((tytoCareViewModelTytoButtonText).isEmpty()) : (false)) ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.txtAddTytoDeviceConference, tytoCareViewModelTytoButtonText);
            // The visibility is written after the text, and both come from the same flag snapshot.
            this.txtAddTytoDeviceConference.setVisibility(txtAddTytoDeviceConferenceVISIBLEGONE);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tytoCareViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
