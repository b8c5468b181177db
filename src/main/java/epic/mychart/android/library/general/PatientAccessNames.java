package epic.mychart.android.library.general;

import android.content.Context;

import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.R;
import epic.mychart.android.library.utilities.AppSessionController;

/**
 * A collection of utility methods for working with names related to a patient.
 */
public final class PatientAccessNames {

    /**
     * Get the best display name for a patient.
     * <p> If the patient's full name has been returned by the web service, it will be used.
     * Otherwise we will default back to the MyChart name we have for them.
     * @param access the patient you want a display name for.
     */
    public static String getDisplayName(PatientAccess access) {
        // A non-blank full name wins; otherwise the stored name is used, even if blank.
        String result = access.getFullName();
        if (!StringUtils.isNullOrWhiteSpace(result)) {
            return result;
        }
        return access.getName();
    }

    /**
     * Return the refusal message for the given patient.
     * @param context Context, used to access system resources.
     * @param access The patient to get the refusal message for.
     * @param isPrimary True if this access refers to the user's own record, false otherwise.
     * @return The refusal message for this patient.
     */
    public static String getRefusalMessage(Context context, PatientAccess access, boolean isPrimary) {
        if (!access.isRefused()) {
            // Returns an empty string, never null, for patients who are not refused.
            return "";
        }

        // The user's own record always uses the nickname. Others use the same fallback as
        // getDisplayName.
        String name = isPrimary ? access.getNickname() :
                      StringUtils.isNullOrWhiteSpace(access.getFullName()) ? access.getName() :
                      access.getFullName();

        // The format string takes the name first, then the patient description.
        return context.getString(R.string.wp_patient_refusal_name, name, AppSessionController.getPatientDescription(context, access));
    }

    /** Private constructor to prevent instantiation. */
    private PatientAccessNames() {}

}
