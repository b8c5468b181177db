package com.brivitra.patientengagement.happeningsoon.inpatient.models;

import android.content.Context;

import com.brivitra.patientengagement.core.inlineeducation.IInlineEducationSource;
import com.brivitra.patientengagement.core.inlineeducation.InlineEducationContextProvider;
import com.brivitra.patientengagement.core.utilities.DateUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.happeningsoon.R;
import com.brivitra.patientengagement.happeningsoon.utilities.EventTimeFormatter;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Represents details about a medication administration event for an inpatient.
 */
public class InpatientMedAdminEventDetails {
    /**
     * Filled by Gson under the serialized names; a field absent from the response stays null, or
     * false for booleans.
     */
    @SerializedName("LinkedMedications") private ArrayList<LinkedMedicationsGroup> _linkedMedications;
    @SerializedName("Medications") private ArrayList<MedicationInstance> _medications;
    @SerializedName("ProxiesWhoCantAccessConfMeds") private List<String> _proxiesWhoCantAccessConfMeds;
    @SerializedName("HighlightConfMeds") private boolean _highlightConfMeds;

    /**
     * Get a list of lists of {@link MedicationInstance}. The items in each sub-list is linked to each other in some way. {@link LinkedMedicationsGroup#getOrderLinkType()}
     * @return null, or a list of groups of {@link MedicationInstance}.
     */
    public ArrayList getLinkedMedications() {
        return _linkedMedications;
    }

    /**
     * Get a list of medications that don't have associations to each other.
     * @return A list of unlinked medications.
     */
    public ArrayList getMedications() {
        return _medications;
    }

    /**
     * @return The list of proxies that are not allowed to see confidential medications.
     */
    public List getProxiesWhoCantAccessConfMeds() {
        return _proxiesWhoCantAccessConfMeds;
    }

    /**
     * @return Whether or not to highlight confidential medications.
     */
    public boolean isHighlightConfMeds() {
        return _highlightConfMeds;
    }

    /**
     * The method of linking between {@link MedicationInstance} in {@link LinkedMedicationsGroup}.
     */
    public enum OrderLinkType {
        /**
         * The server sends codes 1, 2 and 4; Gson maps a code not listed here to null.
         */
        @SerializedName("1")
        FOLLOWED_BY,
        @SerializedName("2")
        OR,
        @SerializedName("4")
        AND;

        /**
         * Only OR and AND have a label; FOLLOWED_BY and a null context both give an empty string.
         */
        public String getName(Context ctx) {
            if (ctx == null) {
                return "";
            }
            switch (this) {
                case FOLLOWED_BY:
                    return "";
                case OR:
                    return ctx.getString(R.string.wp_happening_soon_medications_linked_or);
                case AND:
                    return ctx.getString(R.string.wp_happening_soon_medications_linked_and);
            }
            return "";
        }
    }

    /**
     * The status of an administration instance.
     */
    public enum AdminStatusType {
        /**
         * Status codes 0 to 4 from the server; an unlisted code becomes null, which the methods
         * below treat separately.
         */
        @SerializedName("0")
        UNKNOWN,
        @SerializedName("1")
        COMPLETED,
        @SerializedName("2")
        SKIPPED,
        @SerializedName("3")
        CANCELED,
        @SerializedName("4")
        DUE

    }

    public class LinkedMedicationsGroup {
        @SerializedName("OrderLinkType") private OrderLinkType _orderLinkType;
        @SerializedName("Medications") private ArrayList<MedicationInstance> _medications;

        /**
         * Get the method this group is linked to.
         * @return Get the method this group is linked to.
         */
        public OrderLinkType getOrderLinkType() {
            return _orderLinkType;
        }

        /**
         * A list of medications linked to this group by {@link #getOrderLinkType()}
         * @return A list of {@link MedicationInstance}.
         */
        public ArrayList getMedications() {
            return _medications;
        }
    }

    public class MedicationInstance implements IInlineEducationSource {
        @SerializedName("OrderID") private String _ordID;
        @SerializedName("Name") private String _name;
        @SerializedName("ActionName") private String _actionName;
        @SerializedName("Dose") private String _dose;
        @SerializedName("DoseUnit") private String _doseUnit;
        @SerializedName("Frequency") private String _frequency;
        @SerializedName("Route") private String _route;
        @SerializedName("IsHiddenFromProxies") private boolean _isHiddenFromProxies;
        @SerializedName("OrderingProvider") private InpatientEventDetailsProvider _orderingProvider;
        @SerializedName("AdministeringProvider") private InpatientEventDetailsProvider _administeringProvider;
        @SerializedName("AdminStatus") private AdminStatusType _adminStatus;
        @SerializedName("InstantDue") private Date _instantDue;
        @SerializedName("InstantTaken") private Date _instantTaken;
        @SerializedName("InstantDueISO") private String _instantDueISO;
        @SerializedName("InstantTakenISO") private String _instantTakenISO;
        @SerializedName("ReasonNotGiven") private String _reasonNotGiven;
        @SerializedName("IsDiscontinued") private boolean _isDiscontinued;
        @SerializedName("HasEducationSource") private boolean _hasEducationSource;

        /**
         * The name of this medication.
         * @return The name of this medication.
         */
        public String getName() {
            return _name;
        }

        /**
         * Get the status of this medication's administration.
         * @return The status of this medication's administration.
         */
        public AdminStatusType getAdminStatus() {
            return _adminStatus;
        }

        public boolean isHiddenFromProxies() {
            return _isHiddenFromProxies;
        }

        /**
         * The {@link InpatientEventDetailsProvider} that ordered this record.
         * @return The {@link InpatientEventDetailsProvider} that ordered this record.
         */
        public InpatientEventDetailsProvider getOrderingProvider() {
            return _orderingProvider;
        }

        /**
         * The {@link InpatientEventDetailsProvider} that administered this record.
         * @return The {@link InpatientEventDetailsProvider} that administered this record.
         */
        public InpatientEventDetailsProvider getAdministeringProvider() {
            return _administeringProvider;
        }

        /**
         * The concatenation of dose, unit, route and frequency for display with spaces in between each.
         * @return The concatenation of dose, unit, route and frequency for display with spaces in between each.
         */
        public String getDisplayDose() {
            // The unit is kept only when a dose is present. For example, dose "5", unit "mg",
            // route "IV" and a blank frequency give "5 mg IV"; all blank gives "".
            ArrayList<String> details = new ArrayList<>();
            if (!StringUtils.isNullOrWhiteSpace(_dose)) {
                details.add(_dose);
                if (!StringUtils.isNullOrWhiteSpace(_doseUnit)) {
                    details.add(_doseUnit);
                }
            }
            if (!StringUtils.isNullOrWhiteSpace(_route)) {
                details.add(_route);
            }
            if (!StringUtils.isNullOrWhiteSpace(_frequency)) {
                details.add(_frequency);
            }
            String result = "";
            for (String item : details) {
                if (!result.isEmpty()) {
                    result = result.concat(" ");
                }
                result = result.concat(item);
            }
            return result;
        }

        /**
         * Get the {@link Boolean} representing if this medication is definitely resolved or not.
         * @return The {@link Boolean} representing if this medication is definitely resolved or not.
         */
        public Boolean isAdministrationResolved() {
            // A discontinued UNKNOWN counts as resolved, and DUE never does. Any other status
            // counts only when the due time, taken time and action name are all present. A null
            // status gives false, so this never returns null.
            if (_adminStatus != null) {
                if (_adminStatus == AdminStatusType.UNKNOWN && _isDiscontinued) {
                    return true;
                }
                if (_adminStatus != AdminStatusType.DUE) {
                    return _instantDue != null && _instantTaken != null && _actionName != null;
                }
            }
            return false;
        }

        /**
         * The resource ID of the icon to display with this medication.
         * @return The resource ID of the icon to display with this medication.
         */
        public int getStatusIconResId() {
            // -1 means no icon when there is no status; every status except COMPLETED,
            // discontinued or not, uses the incomplete icon.
            if (_adminStatus == null) {
                return -1;
            }

            switch (_adminStatus) {
                case COMPLETED:
                    return R.drawable.complete_task_or_med;
                case UNKNOWN:
                    if (_isDiscontinued) {
                        return R.drawable.incomplete_task_or_med;
                    }
                    // this case intentionally falls through to default
                default:
                    return R.drawable.incomplete_task_or_med;
            }
        }

        /**
         * The display string for this medication's status.
         * @return The display string for this medication's status.
         */
        public String getStatusText(Context context) {
            // Detailed text needs the status, both times and the action name; without them a
            // discontinued medication still gets its label, and any other gets "".
            if (_adminStatus == null || _instantDue == null || _instantTaken == null || _actionName == null) {
                if (_isDiscontinued) {
                    return context.getString(R.string.wp_happening_soon_medication_discontinued);
                } else {
                    return "";
                }
            } else {
                Date dueDate;
                Date takenDate;

                // use date from ISO-formatted string, if available
                dueDate = DateUtil.getDateTimeWithTimeZoneFromServerDateFormat(_instantDueISO);
                if (dueDate == null) {
                    dueDate = _instantDue;
                }

                takenDate = DateUtil.getDateTimeWithTimeZoneFromServerDateFormat(_instantTakenISO);
                if (takenDate == null) {
                    takenDate = _instantTaken;
                }

                if (_adminStatus == AdminStatusType.COMPLETED) {
                    // A completion on the due day shows only the time taken; on another day the
                    // formatted date is added as well.
                    if (DateUtil.isSameDay(dueDate, takenDate)) {
                        return context.getString(R.string.wp_happening_soon_medication_completed,
                                _actionName,
                                DateUtil.getDateString(takenDate, DateUtil.DateFormatStyle.SHORT_HOURS_MINUTES));
                    } else {
                        return context.getString(R.string.wp_happening_soon_medication_completed_with_day,
                                _actionName,
                                DateUtil.getDateString(takenDate, DateUtil.DateFormatStyle.SHORT_HOURS_MINUTES),
                                EventTimeFormatter.formatDateTime(takenDate, context));
                    }
                } else {
                    // The reason is added only when it is not blank and differs from the action
                    // name, so the same word is not shown twice.
                    if (!StringUtils.isNullOrWhiteSpace(_reasonNotGiven)) {
                        if (!StringUtils.isEqual(_reasonNotGiven, _actionName)) {
                            return context.getString(R.string.wp_happening_soon_medication_not_given_with_reason, _actionName, _reasonNotGiven);
                        }
                    }
                    return _actionName;
                }
            }
        }

        @Override
        public boolean hasEducationSource() {
            // Education is offered when the provider has a medications context or the server flag
            // is set.
            return InlineEducationContextProvider.getInlineEducationContextProviderInstance().isContextAvailable(getInlineEducationContext()) || _hasEducationSource;
        }

        @Override
        public InlineEducationContextProvider.InlineEducationType getInlineEducationContext() {
            return InlineEducationContextProvider.InlineEducationType.MEDICATIONS;
        }

        @Override
        public String getInlineEducationContextID() {
            // Only the part before the first '^' is used, so "123^4" gives "123"; an ID without
            // '^' is returned whole. The caret is escaped because split takes a regular
            // expression.
            return _ordID.split("\\^")[0];
        }

        @Override
        public String getInlineEducationSearchTerm() {
            return "";
        }
    }
}
