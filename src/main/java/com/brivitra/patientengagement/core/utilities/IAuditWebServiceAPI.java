/*
 * Declares the two audit calls that AuditUtil makes. Each takes the user's context and a list to
 * send, and returns an IWebService. The caller runs that service, and its answer is read into a
 * response that has one Success flag.
 */
package com.brivitra.patientengagement.core.utilities;

import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.webservice.IWebService;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The server's audit web services.
 */
public interface IAuditWebServiceAPI {

    /** The answer of logSecureAudit. */
    class E1MLogServiceResponse {
        /**
         * Gson fills this from the JSON key Success. If the answer lacks that key, it stays false.
         */
        @SerializedName("Success")
        private boolean _success;

        public boolean isSuccess() {
            return _success;
        }
    }

    /** The answer of logFeatureUse. */
    class FeatureTrackingServiceResponse {
        @SerializedName("Success")
        private boolean _success;

        public boolean isSuccess() {
            return _success;
        }
    }

    IWebService<E1MLogServiceResponse> logE1MAudits(UserContext userContext, List<AuditUtil.E1MAuditLogEntry> logs);

    /**
     * featureTrackingMetric is the number from FeatureTrackingMetric.getValue(). AuditUtil passes
     * an empty list here.
     */
    IWebService<FeatureTrackingServiceResponse> logFeatureUse(UserContext userContext, int featureTrackingMetric, List<AuditUtil.SummaryLevelTargetAndCount> summaryLevelsTargetsAndCounts);
}
