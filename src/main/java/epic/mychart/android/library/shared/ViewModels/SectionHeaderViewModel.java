/*
 * Holds a section header's state as two observables that a bound view watches: the title text and
 * a visibility flag. The flag is set at construction from whether the item list has any entries.
 * That list, together with a separate header text, can be packaged as OrganizationInfo for a
 * popup.
 */
package epic.mychart.android.library.shared.ViewModels;

import android.content.Context;

import com.brivitra.patientengagement.core.mvvmObserver.PEChangeObservable;

import epic.mychart.android.library.appointments.ViewModels.BaseViewModel;
import epic.mychart.android.library.customobjects.LocalizedText;

import java.util.List;

public class SectionHeaderViewModel implements BaseViewModel {
    /**
     * Both observables start at null and are filled by the constructor through setText and
     * setVisible.
     */
    private final PEChangeObservable<LocalizedText> textObservable = new PEChangeObservable<>(null);
    private final PEChangeObservable<Boolean> visibleObservable = new PEChangeObservable<>(null);
    private List items;
    private LocalizedText headerText;

    public SectionHeaderViewModel(LocalizedText text) {
        // With no items the header is built with its visibility flag false.
        this(text, null, null);
    }

    public PEChangeObservable<LocalizedText> getTextObservable() {
        return textObservable;
    }

    public PEChangeObservable<Boolean> getVisibleObservable() {
        return visibleObservable;
    }

    public SectionHeaderViewModel(LocalizedText text, List items, LocalizedText headerText) {
        this.items = items;
        this.headerText = headerText;
        setText(text);
        // A list of two items gives true, and a null or empty list gives false; headerText has no
        // effect on this flag.
        setVisible(items != null && items.size() > 0);
    }

    /**
     * Returns null when there are no items or no header text, so callers must check. Otherwise it
     * builds a new object on each call.
     */
    public OrganizationInfo getOrgInfo() {
        if (items == null || items.size() == 0) { return null; }
        if (headerText == null) { return null; }
        return new OrganizationInfo(headerText, items);
    }

    public void setText(LocalizedText text) {
        this.textObservable.setValue(text);
    }

    public void setVisible(Boolean visible) {
        this.visibleObservable.setValue(visible);
    }

    /**
     * Pairs a text with the item list, keeping the list reference it was given.
     */
    public static class OrganizationInfo {
        private LocalizedText text;
        private List items;

        public OrganizationInfo(LocalizedText text, List items) {
            this.text = text;
            this.items = items;
        }

        public List getItems() {
            return items;
        }

        /**
         * Needs non-null text; getOrgInfo only builds this object once headerText is known to be
         * non-null.
         */
        public String resolveText(Context context) {
            return text.getText(context);
        }
    }

}
