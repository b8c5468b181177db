package com.brivitra.patientengagement.todo.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivitra.patientengagement.core.model.Category;
import com.brivitra.patientengagement.todo.utilities.ToDoUtils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Class that holds properties related to a Tasks used in the To-Do list.
 */
public class Task implements Parcelable {

    @SerializedName("TaskID")
    private String _taskID;

    @SerializedName("DocType")
    private Category _docType;

    @SerializedName("Title")
    private String _title;

    @SerializedName("TaskDescription")
    private String _description;

    @SerializedName("FrequencyID")
    private String _frequencyID;

    @SerializedName("FrequencyDescription")
    private String _frequencyDescription;

    @SerializedName("Medication")
    private Medication _med;

    @SerializedName("EducationPoint")
    private EducationPoint _educationPoint;

    @SerializedName("QuestionnaireSeries")
    private QuestionnaireSeries _questionnaireSeries;

    /**
     * Initialized to false so the field stays non-null when the JSON omits the key;
     * writeBooleanFlags unboxes it and would throw NullPointerException on null.
     */
    @SerializedName("IsFlowsheetThresholdTask")
    private Boolean _isFlowsheetThresholdTask = false;

    /**
     * Created empty here because the Parcel constructor's readTypedList fills an existing list in
     * place and needs it non-null.
     */
    @SerializedName("FlowsheetRows")
    private List<FlowsheetRow> _flowsheetRows = new ArrayList<>();

    /**
     * Also created empty for the same readTypedList call, and returned directly by
     * getTaskInstances.
     */
    @SerializedName("TaskInstances")
    private List<TaskInstance> _taskInstances = new ArrayList<>();

    @SerializedName("Occurrences")
    private int _occurrences = 0;

    /**
     * Like the threshold flag, it defaults to false because writeBooleanFlags unboxes it.
     */
    @SerializedName("IsPatientCreated")
    protected Boolean _isPatientCreated = false;
  
    @SerializedName("StartInstant")
    private Date _startInstant;

    @SerializedName("EpisodeID")
    private String _episodeId;

    @SerializedName("AppointmentModality")
    private Category _apptModality;

    @SerializedName("ReasonForVisitID")
    private String _rfvID;

    //Details
    private TaskDetails details;

    @SuppressWarnings("unused")
    public Task(){}

    public void setOccurrences(int occurrences){
        this._occurrences = occurrences;
    }

    public String getDescription() {
        return _description;
    }

    /**
     * A missing document type gives GENERIC, the same result fromCategoryValue gives for an
     * unmatched code: 23 gives APPOINTMENT, while 24 gives GENERIC.
     */
    public TaskType getTaskType() {
        if(_docType == null){
            return TaskType.GENERIC;
        }
        return TaskType.fromCategoryValue(_docType.getValue());
    }

    public int getOccurrences() {
        return _occurrences;
    }

    /**
     * Builds the TaskDetails once and then returns the cached object, so later calls to setTitle,
     * setDescription or setStartInstant do not change details that were already built. The mapping
     * does not follow the names: the task ID goes to setTitle, the title to setSubtitle, the
     * description to setName, the occurrences to setPriority and the episode ID to setText. Trace
     * a value through this block before relying on it in TaskDetails.
     */
    public TaskDetails getDetails() {
        if(details == null){
            details = new TaskDetails();
            details.setTitle(_taskID);
            details.setCategory(getTaskType());
            details.setSubtitle(_title);
            details.setName(_description);
            details.setNotes(_frequencyDescription);
            details.setQuestionnaireSeries(_questionnaireSeries);
            details.setEducationPoint(_educationPoint);
            details.setMedication(_med);
            details.setDescription(_frequencyID);
            details.setRequired(_isFlowsheetThresholdTask);
            details.setRows(_flowsheetRows);
            details.setDate(_startInstant);
            details.setPriority(_occurrences);
            details.setText(_episodeId);
            details.setDeferred(_isPatientCreated);
            details.setState(getModalityType());
            details.setLabel(_rfvID);
        }
        return details;
    }

    public void setDescription(String description) {
        this._description = description;
    }

    public void setTitle(String title) {
        this._title = title;
    }

    public String getTitle() {
        return _title;
    }

    public Date getStartInstant() {
        return _startInstant;
    }

    public void setStartInstant(Date dateTime) {
        _startInstant = dateTime;
    }

    private void writeBooleanFlags(Parcel in)
    {
        // Index 0 holds the threshold flag and index 1 the patient-created flag; readBooleanFlags
        // reads them back by those same indexes.
        boolean[] flags = new boolean[]{_isFlowsheetThresholdTask, _isPatientCreated};
        in.writeBooleanArray(flags);
    }

    public String getTaskID() {
        return _taskID;
    }

    public List getTaskInstances() { return _taskInstances; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write sequence is the parcel format, and the Parcel constructor reads it back in
        // the same order; a new field must go into the same position in both methods.
        dest.writeString(_taskID);
        dest.writeParcelable(_docType, flags);
        dest.writeString(_title);
        dest.writeString(_description);
        dest.writeString(_frequencyID);
        dest.writeString(_frequencyDescription);
        dest.writeParcelable(_med, flags);
        dest.writeParcelable(_educationPoint, flags);
        dest.writeParcelable(_questionnaireSeries, flags);
        writeBooleanFlags(dest);
        // The cached details go into the parcel as well, so a TaskDetails already built by
        // getDetails is restored as it was instead of being rebuilt. If getDetails was never
        // called, null is written and the copy builds its details on first use.
        dest.writeParcelable(details, flags);
        dest.writeTypedList(_flowsheetRows);
        dest.writeTypedList(_taskInstances);
        ToDoUtils.writeDate(dest, _startInstant);
        dest.writeInt(_occurrences);
        dest.writeString(_episodeId);
        dest.writeParcelable(_apptModality, flags);
        dest.writeString(_rfvID);
    }

    public Task(Parcel in) {
        this();
        _taskID = in.readString();
        _docType = in.readParcelable(com.brivitra.patientengagement.core.model.Category.class.getClassLoader());
        _title = in.readString();
        _description = in.readString();
        _frequencyID = in.readString();
        _frequencyDescription = in.readString();
        _med = in.readParcelable(Medication.class.getClassLoader());
        _educationPoint = in.readParcelable(EducationPoint.class.getClassLoader());
        _questionnaireSeries = in.readParcelable(QuestionnaireSeries.class.getClassLoader());
        // Overwrites the false defaults of both Boolean fields with the parcelled values.
        readBooleanFlags(in);
        details = in.readParcelable(TaskDetails.class.getClassLoader());
        // The field initializers have already created both lists, which readTypedList fills using
        // each element type's CREATOR.
        in.readTypedList(_flowsheetRows, FlowsheetRow.CREATOR);
        in.readTypedList(_taskInstances, TaskInstance.CREATOR);
        setStartInstant(ToDoUtils.readDate(in));
        _occurrences = in.readInt();
        _episodeId = in.readString();
        _apptModality = in.readParcelable(com.brivitra.patientengagement.core.model.Category.class.getClassLoader());
        _rfvID = in.readString();
    }

    public static final Parcelable.Creator<Task> CREATOR = new Parcelable.Creator<Task>() {
        @Override
        public Task createFromParcel(Parcel source) {
            return new Task(source);
        }

        @Override
        public Task[] newArray(int size) {
            return new Task[size];
        }
    };

    /**
     * The array length of 2 must match what writeBooleanFlags wrote, because readBooleanArray
     * fills an array that is allocated beforehand.
     */
    private void readBooleanFlags(Parcel in){
        boolean[] flags = new boolean[2];
        in.readBooleanArray(flags);
        _isFlowsheetThresholdTask = flags[0];
        _isPatientCreated = flags[1];
    }

    /**
     *  Returns the appointment modality of this task, or UNKNOWN when none is set.
     */
    public ModalityType getModalityType() {
        // A task with no modality category maps to UNKNOWN, the same as an unmatched code.
        if (_apptModality == null) {
            return ModalityType.UNKNOWN;
        }
        return ModalityType.fromCategoryValue(_apptModality.getValue());
    }

    /**
     *  Enumerates the appointment modalities that can be present in the To-Do List.
     */
    public enum ModalityType {
        /**
         * Only code 1 maps to a real modality: 1 gives VIDEO_VISIT, while 2 gives UNKNOWN.
         */
        VIDEO_VISIT(1),
        UNKNOWN(-1);

        private final long _val;

        ModalityType(long val) {
            _val = val;
        }

        public static ModalityType fromCategoryValue(long val) {
            ModalityType type = ModalityType.UNKNOWN;
            for (ModalityType docType : ModalityType.values()) {
                if (docType.getLongValue() == val) {
                    type = docType;
                    break;
                }
            }
            return type;
        }

        public long getLongValue() {
            return _val;
        }
    }

    /**
     *  Enumerates the types of Tasks that can be present in the To-Do List.
     */
    public enum TaskType {
        /**
         * The codes are document-type category values, and GENERIC (0) is also the fallback for
         * any unmatched code. As a result, OVERALL is returned only for an exact -1.
         */
        MAR(1), FLOWSHEET(5), EDUCATION(6), QUESTIONNAIRE(22), APPOINTMENT(23), LINK(26), GENERIC(0), OVERALL(-1);

        private final long _val;

        TaskType(long val) {
            _val = val;
        }

        public static TaskType fromCategoryValue(long val) {
            TaskType type = TaskType.GENERIC;
            for (TaskType docType : TaskType.values()) {
                if (docType.getLongValue() == val) {
                    type = docType;
                    break;
                }
            }
            return type;
        }

        public long getLongValue() {
            return _val;
        }
    }

    public enum InstanceStatus {
        /**
         * fromLongValue gives UNKNOWN for any code other than 0, 1 and 5: 5 gives SKIPPED, while 2
         * gives UNKNOWN.
         */
        INCOMPLETE(0), COMPLETED(1), SKIPPED(5), UNKNOWN(-1);

        private final long _val;

        InstanceStatus(long val) {
            _val = val;
        }

        public static InstanceStatus fromLongValue(long val) {
            InstanceStatus type = InstanceStatus.UNKNOWN;
            for (InstanceStatus date : InstanceStatus.values()) {
                if (date.getLongValue() == val) {
                    type = date;
                    break;
                }
            }
            return type;
        }

        public long getLongValue() {
            return _val;
        }
    }
}
