/*
 * Shows one flowsheet's rows as labelled text fields for a single time and, when editable, sends
 * the filled fields to the server. makeIntent turns the caller's readings into plain strings keyed
 * by row ID. onCreate uses those strings to pre-fill one field per row and records each field in
 * the fields map. save reads the same map back and builds one request from it. The activity closes
 * with RESULT_OK only after the server accepts the request.
 */
package epic.mychart.android.library.trackmyhealth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.webservice.WebService;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import epic.mychart.android.library.R;
import epic.mychart.android.library.billing.PortalServiceCallKt;
import epic.mychart.android.library.utilities.SessionManager;

/**
 * Enters the readings of one flowsheet for one day or time: a field per row, filled with the
 * readings already taken; saving sends the changed values to the server.
 */
public class AddFlowsheetReadingsActivity extends AppCompatActivity {
    private static final String EXTRA_FLOWSHEET = "AddFlowsheetReadingsActivity#flowsheet";
    private static final String EXTRA_DATE = "AddFlowsheetReadingsActivity#date";
    private static final String EXTRA_READINGS = "AddFlowsheetReadingsActivity#readings";
    private static final String EXTRA_EDITABLE = "AddFlowsheetReadingsActivity#editable";

    /**
     * Maps each row ID to its field; save walks this map, so the order of readings in the request
     * follows HashMap order, not row order.
     */
    private final Map<Integer, EditText> fields = new HashMap<>();
    private Flowsheet flowsheet;
    /**
     * Epoch milliseconds of the day or time being entered; every reading saved carries this same
     * time.
     */
    private long date;

    /**
     * Keys of readings must be row IDs in String.valueOf form, because onCreate looks values up
     * that way; a null map pre-fills nothing, and a null date means now.
     */
    public static Intent makeIntent(Context context, Flowsheet flowsheet, Date date, HashMap<String, FlowsheetReading> readings, boolean editable) {
        HashMap<String, String> values = new HashMap<>();
        if (readings != null) {
            for (Map.Entry<String, FlowsheetReading> e : readings.entrySet()) {
                FlowsheetReading r = e.getValue();
                // STRING readings pass their text, others their double, so a numeric 72 arrives as
                // "72.0" in the field.
                values.put(e.getKey(), r.getValueType() == FlowsheetRowValueType.STRING ? r.getStringValue() : String.valueOf(r.getValue()));
            }
        }
        return new Intent(context, AddFlowsheetReadingsActivity.class).putExtra(EXTRA_FLOWSHEET, flowsheet)
                .putExtra(EXTRA_DATE, date == null ? System.currentTimeMillis() : date.getTime())
                .putExtra(EXTRA_READINGS, values).putExtra(EXTRA_EDITABLE, editable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flowsheet = (Flowsheet) getIntent().getSerializableExtra(EXTRA_FLOWSHEET);
        date = getIntent().getLongExtra(EXTRA_DATE, System.currentTimeMillis());
        HashMap<?, ?> values = (HashMap<?, ?>) getIntent().getSerializableExtra(EXTRA_READINGS);
        // Without the extra the screen is editable.
        boolean editable = getIntent().getBooleanExtra(EXTRA_EDITABLE, true);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // 16 dp in pixels: at density 2.0 this is 32 px on each side.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        setTitle(flowsheet == null ? "" : flowsheet.getName());
        TextView when = new TextView(this);
        when.setText(DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(new Date(date)));
        root.addView(when);
        // With no flowsheet there are no rows, so only the date line shows.
        for (FlowsheetRow row : flowsheet == null ? new ArrayList<FlowsheetRow>() : flowsheet.getRows()) {
            TextView label = new TextView(this);
            // A row with unit "kg" and name "Weight" reads "Weight (kg)"; an empty unit leaves
            // just the name.
            label.setText(row.getUnit().isEmpty() ? row.getName() : row.getName() + " (" + row.getUnit() + ")");
            EditText field = new EditText(this);
            field.setInputType(InputType.TYPE_CLASS_TEXT);
            Object value = values == null ? null : values.get(String.valueOf(row.getId()));
            field.setText(value == null ? "" : value.toString());
            // A read-only screen still shows the values, but its fields can't be changed and it
            // gets no save button.
            field.setEnabled(editable);
            fields.put(row.getId(), field);
            root.addView(label);
            root.addView(field);
        }
        if (editable) {
            Button save = new Button(this);
            save.setText(R.string.wp_generic_save);
            save.setOnClickListener(v -> save());
            root.addView(save);
        }
        setContentView(root);
    }

    /** Sends every filled value; a value outside its row's range is still sent, as the server decides. */
    private void save() {
        List<Map<String, Object>> readings = new ArrayList<>();
        // A field left empty or holding only spaces is left out of the request rather than sent
        // blank, so it can't clear a stored value.
        for (Map.Entry<Integer, EditText> e : fields.entrySet()) {
            String text = e.getValue().getText().toString().trim();
            if (!text.isEmpty()) {
                Map<String, Object> reading = new HashMap<>();
                reading.put("RowId", e.getKey());
                reading.put("Time", date);
                reading.put("Value", text);
                readings.add(reading);
            }
        }
        // The request uses the session's current server, user and patient, and the path starts
        // with the selected patient index, such as "0/Flowsheets/AddReadings".
        WebService<Object> service = PortalServiceCallKt.portalServiceCall(
                ContextProvider.get().getContext(SessionManager.getWebServer(), SessionManager.getUser(), SessionManager.getSelectedPatientAccess()),
                "2019", SessionManager.getSelectedIndex() + "/Flowsheets/AddReadings", Object.class);
        service.addParameter("FlowsheetId", flowsheet.getId());
        service.addParameter("Readings", readings);
        service.setCompleteListener(result -> {
            setResult(Activity.RESULT_OK);
            finish();
        }).setErrorListener(e -> Toast.makeText(this, R.string.wp_generic_servererror, Toast.LENGTH_LONG).show()).run();
    }
}
