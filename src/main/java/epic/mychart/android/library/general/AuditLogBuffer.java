/*
 * Collects audit entries in an in-memory list and posts them to the server as one request built
 * from tags. addEntry appends an entry and then calls sendLog right away. sendLog wraps every
 * buffered entry in an AuditLog root with a Logs element and a TimeStamp taken at send time,
 * starts a background request, and then empties the list. takeEntries instead returns a copy of
 * the entries and empties the buffer without sending anything.
 */
package epic.mychart.android.library.general;

import epic.mychart.android.library.utilities.CustomAsyncTask;
import epic.mychart.android.library.utilities.DateUtil;
import epic.mychart.android.library.utilities.JsonParser;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class AuditLogBuffer {

    private final ArrayList entries = new ArrayList();

    private String buildLogText() {
        StringBuilder builder = new StringBuilder();

        builder.append(JsonParser.openRootTag("AuditLog", CustomAsyncTask.Namespace.MyChart_2010_Service));

        builder.append(JsonParser.openTag("Logs"));
        Iterator it = entries.iterator();

        while(it.hasNext()) {
            AuditLogEntry entry = (AuditLogEntry)it.next();
            builder.append(entry.serialize());
        }

        builder.append(JsonParser.closeTag("Logs"));

        builder.append(JsonParser.valueTag("TimeStamp", DateUtil.formatDate(null, new Date(), DateUtil.DateFormatType.SERVER)));

        builder.append(JsonParser.closeTag("AuditLog"));

        return builder.toString();
    }

    public void addEntry(AuditLogEntry entry) {
        entries.add(entry);
        sendLog();
    }

    public int size() {
        return entries.size();
    }

    public void sendLog() {
        // An empty buffer sends nothing, so two sendLog calls in a row post at most once.
        if (size() > 0) {
            String logText = buildLogText();
            CustomAsyncTask task = new CustomAsyncTask(null);
            task.setShowsProgress(false);
            task.executeXmlRequest("logAudit", logText);
            entries.clear();
        }
    }

    public List takeEntries() {
        ArrayList entriesCopy = new ArrayList(entries);
        entries.clear();
        return entriesCopy;
    }
}
