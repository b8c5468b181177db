/*
 * Captures one audit event: the account, the creation time in server date format, numeric type and
 * action codes, and a comment prefixed with the Android release and device model. The account
 * comes from the user account ID when the entry is flagged as a login, and from the current
 * account ID otherwise. serialize renders the entry as a WPLog tag string for AuditLogBuffer.
 * writeTo emits the same five elements through a ServiceXmlWriter under the MyChart 2010 service
 * namespace.
 */
package epic.mychart.android.library.general;

import android.os.Build;

import com.brivitra.patientengagement.core.utilities.AuditUtil;

import epic.mychart.android.library.utilities.CustomAsyncTask;
import epic.mychart.android.library.utilities.DateUtil;
import epic.mychart.android.library.utilities.JsonParser;
import epic.mychart.android.library.utilities.ServiceXmlWriter;
import epic.mychart.android.library.utilities.SessionManager;

import java.io.IOException;
import java.util.Date;

public class AuditLogEntry {
    private final String accountId;
    private final String timestamp;
    private final AuditUtil.CommandActionType actionType;
    private final AuditUtil.LogType logType;
    private final String comment;

    public AuditLogEntry(AuditUtil.LogType logType, AuditUtil.CommandActionType actionType, String comment) {
        this(logType, actionType, comment, false);
    }

    public AuditLogEntry(AuditUtil.LogType logType, AuditUtil.CommandActionType actionType, String comment, boolean isLogin) {
        if (isLogin) {
            this.accountId = SessionManager.getUserAccountId();
        }
        else {
            this.accountId = SessionManager.getCurrentAccountId();
        }

        // The timestamp is fixed at construction, so it records when the event happened, not when
        // the buffer sends it.
        this.timestamp = DateUtil.formatDate(null, new Date(), DateUtil.DateFormatType.SERVER);
        this.actionType = actionType;
        this.logType = logType;
        // For example, with release 14 and model X1, a comment of "Viewed" becomes "Android 14 X1
        // Viewed".
        this.comment = String.format("Android %s %s %s", Build.VERSION.RELEASE, Build.MODEL, comment);
    }

    public String getAccountId() {
        return this.accountId;
    }

    public String serialize() {
        return JsonParser.openTag("WPLog") + JsonParser.valueTag("AccountID", this.accountId) + JsonParser.valueTag("TimeStamp", this.timestamp) + JsonParser.valueTag("Type", String.valueOf(this.logType.getValue())) + JsonParser.valueTag("Action", String.valueOf(this.actionType.getValue())) + JsonParser.valueTag("Comment", this.comment) + JsonParser.closeTag("WPLog");
    }

    public void writeTo(ServiceXmlWriter writer) throws IOException {
        writer.startTag("WPLog", CustomAsyncTask.Namespace.MyChart_2010_Service);
        writer.writeElement("AccountID", this.accountId, CustomAsyncTask.Namespace.MyChart_2010_Service);
        writer.writeElement("TimeStamp", this.timestamp, CustomAsyncTask.Namespace.MyChart_2010_Service);
        writer.writeElement("Type", String.valueOf(this.logType.getValue()), CustomAsyncTask.Namespace.MyChart_2010_Service);
        writer.writeElement("Action", String.valueOf(this.actionType.getValue()), CustomAsyncTask.Namespace.MyChart_2010_Service);
        writer.writeElement("Comment", this.comment, CustomAsyncTask.Namespace.MyChart_2010_Service);
        writer.endTag("WPLog", CustomAsyncTask.Namespace.MyChart_2010_Service);
    }
}
