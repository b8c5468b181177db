package com.brivitra.patientengagement.core.alerts;

import java.util.Collection;
import java.util.List;

/**
 * A count of new items of one kind for a patient (the badges on features).
 */
public interface IPEAlert {

    enum PEAlertType {
        MESSAGES,
        TEST_RESULTS,
        APPOINTMENTS,
        TO_DO,
        BILLING,
        LETTERS,
        EDUCATION,
        QUESTIONNAIRES;

        /**
         * @return the sum of the counts of [alerts] whose type is among [types]
         */
        public static int getBadgeCountForAlertTypes(List<? extends IPEAlert> alerts, Collection<PEAlertType> types) {
            int count = 0;
            if (alerts == null || types == null) {
                return 0;
            }
            for (IPEAlert alert : alerts) {
                if (alert != null && types.contains(alert.getAlertType())) {
                    count += alert.getCount();
                }
            }
            return count;
        }

        /**
         * @return the sum of the counts of the encounter's [alerts] whose type is among [types]
         */
        public static int getEncounterBadgeCountForAlertTypes(List<? extends IPEEncounterAlert> alerts, Collection<PEAlertType> types) {
            return getBadgeCountForAlertTypes(alerts, types);
        }
    }

    PEAlertType getAlertType();

    int getCount();
}
