package com.brivitra.patientengagement.core.utilities;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI;
import com.brivitra.patientengagement.core.session.UserContext;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Sends the audits that the server keeps of what the user did.
 */
public final class AuditUtil {

    /** Kinds of audit that the app writes to the patient record. */
    public enum LogType {
        DeclineTermsAndConditions,
        DrivingDirections,
        ProxyEnter,
        ProxyExit,
        SwitchContext,
        SwitchLocale;

        /** The server's number for the type: its place in this list, from 1. */
        public int getValue() {
            return ordinal() + 1;
        }
    }

    /** Whether an audited action read or changed data. */
    public enum CommandActionType {
        Get,
        Put;

        /** The server's number for the action: its place in this list, from 1. */
        public int getValue() {
            return ordinal() + 1;
        }
    }

    /** The features whose use is counted, with the server's metric numbers. */
    public enum FeatureTrackingMetric {
        UNKNOWN(0),
        MOBILE_GO_TO_LOGIN_PAGE(1),
        MOBILE_GO_TO_SIGNUP(2),
        MOBILE_JUMP_TO_ACCOUNT(3),
        MOBILE_PRINT(4);

        private final int _value;

        FeatureTrackingMetric(int value) {
            _value = value;
        }

        public int getValue() {
            return _value;
        }
    }

    /** Secure audit entries. */
    public enum E1MEntryType {
        ACTIVITY_OPENED_IN_BROWSER,
        DOCUMENT_DETAILS_DOWNLOADED
    }

    /** One secure audit entry with its named values. */
    public static class E1MAuditLogEntry {
        @SerializedName("Type")
        private final String _type;
        @SerializedName("Mnemonics")
        private final List<Mnemonic> _mnemonics = new ArrayList<>();

        E1MAuditLogEntry(E1MEntryType type) {
            _type = type.name();
        }

        public void addMnemonic(String name, String value) {
            _mnemonics.add(new Mnemonic(name, value));
        }
    }

    static class Mnemonic {
        @SerializedName("Name")
        final String _name;
        @SerializedName("Value")
        final String _value;

        Mnemonic(String name, String value) {
            _name = name;
            _value = value;
        }
    }

    /** A count of uses of a feature at one summary level. */
    public static class SummaryLevelTargetAndCount {
        @SerializedName("SummaryLevel")
        private final int _summaryLevel;
        @SerializedName("Target")
        private final String _target;
        @SerializedName("Count")
        private final int _count;

        public SummaryLevelTargetAndCount(int summaryLevel, String target, int count) {
            _summaryLevel = summaryLevel;
            _target = target;
            _count = count;
        }
    }

    private AuditUtil() {
    }

    public static E1MAuditLogEntry createEntry(E1MEntryType type) {
        return new E1MAuditLogEntry(type);
    }

    private static UserContext currentUserContext() {
        IApplicationComponentAPI app = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        return app == null ? null : app.getCurrentUserContext();
    }

    /**
     * Sends [entry] to the server's secure audit log for the logged-in user; without one nothing is sent.
     */
    public static void writeEntryToE1M(E1MAuditLogEntry entry) {
        UserContext context = currentUserContext();
        if (context == null || context.getUser() == null) {
            return;
        }
        GeneratedAuditWebServiceAPI.getApi().logE1MAudits(context, Collections.singletonList(entry)).run();
    }

    /**
     * Counts one use of [metric] on the server for the logged-in user; without one nothing is sent.
     */
    public static void logFeatureUse(FeatureTrackingMetric metric) {
        UserContext context = currentUserContext();
        if (metric == null || metric == FeatureTrackingMetric.UNKNOWN || context == null || context.getUser() == null) {
            return;
        }
        GeneratedAuditWebServiceAPI.getApi().logFeatureUse(context, metric.getValue(), new ArrayList<SummaryLevelTargetAndCount>()).run();
    }
}
