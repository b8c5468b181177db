/*
 * Describes a task's content (category, modality state, texts, medication, questionnaire series,
 * flowsheet rows, date and flags) and carries it through a Parcel. Setters fill it field by field;
 * writeToParcel and the Parcel constructor must keep the same field order, since a Parcel is read
 * by position. The two Boolean fields may be null in memory but travel as plain booleans, so null
 * comes back as false. Several accessors give a second name to an existing field, such as
 * getTaskType for the category and getVisitId for the label.
 */
package com.brivitra.patientengagement.todo.models;

import com.brivitra.patientengagement.core.utilities.DateUtil;
import android.os.Parcel;
import android.os.Parcelable;

import com.brivitra.patientengagement.todo.utilities.ToDoUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TaskDetails implements Parcelable {
    private Task.TaskType category;
    private Task.ModalityType state;
    private String title;
    private String subtitle;
    private String name;
    private String description;
    private String notes;
    private Boolean required;
    private Boolean deferred;
    private Medication medication;
    private QuestionnaireSeries questionnaireSeries;
    /**
     * Raw list of FlowsheetRow objects, the type the Parcel constructor reads into it.
     */
    private List rows = new ArrayList();
    private Date date;
    private int priority; private String text;

    private String label;

    private EducationPoint educationPoint;

    public TaskDetails() {}

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }

    public String getDescription() {
        return description;
    }

    public Task.ModalityType getState() {
        return state;
    }

    public Task.TaskType getCategory() {
        return category;
    }

    public Boolean isRequired() {
        // Unboxing happens only after the null check, so a null field returns false rather than
        // throwing.
        return  (required != null && required);
    }

    public Boolean getDeferred() {
        return deferred;
    }

    public Medication getMedication() {
        return medication;
    }

    public QuestionnaireSeries getQuestionnaireSeries() {
        return questionnaireSeries;
    }

    public List getRows() {
        return rows;
    }

    public String getLabel() {
        return label;
    }

    public EducationPoint getEducationPoint() {
        return educationPoint;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        // category and state are written as their long values, so both must be set before
        // parcelling.
        dest.writeLong(category.getLongValue());
        dest.writeString(subtitle);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(notes);
        dest.writeParcelable(medication, flags);
        dest.writeParcelable(educationPoint, flags);
        dest.writeParcelable(questionnaireSeries, flags);
        // writeTypedList writes each row through its own writeToParcel; they are read back with
        // FlowsheetRow.CREATOR.
        dest.writeTypedList(rows);
        writeFlags(dest);
        ToDoUtils.writeDate(dest, date);
        dest.writeInt(priority);
        dest.writeString(text);
        dest.writeLong(state.getLongValue());
        dest.writeString(label);
    }

    public static final Parcelable.Creator<TaskDetails> CREATOR = new Parcelable.Creator<TaskDetails>() {
        @Override
        public TaskDetails createFromParcel(Parcel source) {
            return new TaskDetails(source);
        }

        @Override
        public TaskDetails[] newArray(int size) {
            return new TaskDetails[size];
        }
    };

    public TaskDetails(Parcel source) {
        title = source.readString();
        // Reads follow the write order exactly; moving any one line shifts every value after it.
        category = Task.TaskType.fromCategoryValue(source.readLong());
        subtitle = source.readString();
        name = source.readString();
        description = source.readString();
        notes = source.readString();
        medication = source.readParcelable(Medication.class.getClassLoader());
        educationPoint = source.readParcelable(EducationPoint.class.getClassLoader());
        questionnaireSeries = source.readParcelable(QuestionnaireSeries.class.getClassLoader());
        // Appends into the list the field initializer already created.
        source.readTypedList(rows, FlowsheetRow.CREATOR);
        readFlags(source);
        date = ToDoUtils.readDate(source);
        priority = source.readInt();
        text = source.readString();
        // ModalityType is rebuilt from the long written by state.getLongValue.
        state = Task.ModalityType.fromCategoryValue(source.readLong());
        label = source.readString();
    }

    public void setMedication(Medication medication) {
        this.medication = medication;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setRequired(Boolean required) {
        this.required = required;
    }

    public void setDeferred(Boolean deferred) {
        this.deferred = deferred;
    }

    public void setState(Task.ModalityType state) {
        this.state = state;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setCategory(Task.TaskType category) {
        this.category = category;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRows(List rows) {
        this.rows = rows;
    }

    public void setQuestionnaireSeries(QuestionnaireSeries questionnaireSeries) {
        this.questionnaireSeries = questionnaireSeries;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEducationPoint(EducationPoint educationPoint) {
        this.educationPoint = educationPoint;
    }

    private void writeFlags(Parcel dest) {
        if (dest != null) {
            boolean flags[] = new boolean[2];
            // Null and false both become false, so a null flag is not preserved across a Parcel.
            flags[0] = required != null && required;
            flags[1] = deferred != null && deferred;

            dest.writeBooleanArray(flags);
        }

    }

    /**
     * After reading, required and deferred are always non-null; with a null source they keep their
     * current values.
     */
    private void readFlags(Parcel source) {
        boolean flags[] = new boolean[2];
        if (source != null) {
            source.readBooleanArray(flags);
            required = flags[0];
            deferred = flags[1];
        }
    }

    /** The task's code, which Task.getDetails keeps as the title. */
    public String getTaskCode() {
        // Returns the title field, the same value getTitle gives.
        return title;
    }

    public Task.TaskType getTaskType() {
        return category;
    }

    public Task.ModalityType getModalityType() {
        return state;
    }

    public List<FlowsheetRow> getFlowsheetRows() {
        return rows;
    }

    /** A flowsheet threshold task tracks the patient's entered value against its rows. */
    public boolean hasFlowsheetProgress() {
        // Returns the required flag, false when unset.
        return required != null && required;
    }

    public boolean isPatientCreated() {
        // Returns the deferred flag, false when unset.
        return deferred != null && deferred;
    }

    /** The reason-for-visit id of an appointment task. */
    public String getVisitId() {
        return label;
    }

    public String getStartInstant() {
        // Formats the date in DateUtil's SERVER_DATE style, or returns null when no date is set.
        return date == null ? null : DateUtil.getDateString(date, DateUtil.DateFormatStyle.SERVER_DATE);
    }

    public String getEducationLocator() {
        // The education point's id, or null without an education point.
        return educationPoint == null ? null : educationPoint.getId();
    }
}
