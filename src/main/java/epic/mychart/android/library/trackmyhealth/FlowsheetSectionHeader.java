package epic.mychart.android.library.trackmyhealth;

/** A heading between the active and the completed flowsheets of the list. */
public class FlowsheetSectionHeader {
    private final String title;

    public FlowsheetSectionHeader(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
