package com.brivitra.patientengagement.todo.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivitra.patientengagement.core.model.Category;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Class that holds properties related to a QuestionnaireSeries used in the To-Do list.
 */
public class QuestionnaireSeries implements Parcelable {

    @SerializedName("QuestionnaireIDs")
    private List<String> _questionnaireIDs;

    @SerializedName("SeriesAnswerID")
    private String _seriesAnswerID;

    @SerializedName("PersistentQuestionnaireType")
    private Category _persistentQuestionnaireType;

    /**
     * Must read in the order writeToParcel writes: answer ID, then the ID list, then the category.
     */
    public QuestionnaireSeries(Parcel in) {
        _seriesAnswerID = in.readString();
        // The list is created first because readStringList fills an existing list rather than
        // returning a new one.
        _questionnaireIDs = new ArrayList<>();
        in.readStringList(_questionnaireIDs);
        _persistentQuestionnaireType = in.readParcelable(Category.class.getClassLoader());
    }

    @SuppressWarnings("unused")
    public QuestionnaireSeries(){}

    /**
     * INVALID when the category is missing or its value matches no constant.
     */
    public SeriesType getSeriesType() {
        return SeriesType.fromCategory(_persistentQuestionnaireType);
    }

    public String getSeriesAnswerID() {
        if (_seriesAnswerID != null) {
            return _seriesAnswerID;
        }
        return "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_seriesAnswerID);
        dest.writeStringList(_questionnaireIDs);
        dest.writeParcelable(_persistentQuestionnaireType, flags);
    }

    /**
     * Picks a questionnaire ID from the list, seeded by the two given IDs and the series answer ID,
     * and appends the "SeriesAnswerID" to it.
     *
     * @return Questionnaire ID of the selected questionnaire in "QuestionnaireID_SeriesID" format,
     * or an empty string when there is nothing to pick from.
     * @param fhirTaskId first part of the seed.
     * @param occurrenceId second part of the seed.
     */
    public String pickQuestionnaireId(String fhirTaskId, String occurrenceId) {
        if (_seriesAnswerID == null) {
            return "";
        }
        if ((_questionnaireIDs == null) || (_questionnaireIDs.size() <= 0)) {
            return "";
        }
        // The pick depends only on this seed string, so the same task, occurrence and series
        // always yield the same questionnaire. A null ID is concatenated as "null".
        String seed = fhirTaskId + occurrenceId + _seriesAnswerID;
        Random random = new Random(seed.hashCode());
        // Index is in [0, size). For example, with IDs ["Q1", "Q2", "Q3"] and series "S1", a
        // result looks like "Q2_S1".
        int idx = random.nextInt(_questionnaireIDs.size());
        return _questionnaireIDs.get(idx) + "_" + _seriesAnswerID;
    }

    public static final Creator<QuestionnaireSeries> CREATOR = new Creator<QuestionnaireSeries>() {
        @Override
        public QuestionnaireSeries createFromParcel(Parcel in) {
            return new QuestionnaireSeries(in);
        }

        @Override
        public QuestionnaireSeries[] newArray(int size) {
            return new QuestionnaireSeries[size];
        }
    };

    public enum SeriesType {
        GENERAL(1),
        SYMPTOM_CHECK_IN(2),
        INVALID(-1);

        private final int _value;

        SeriesType(int value) {
            _value = value;
        }

        /**
         * Returns the first constant whose value equals the category's value, else INVALID.
         */
        public static SeriesType fromCategory(Category category) {
            SeriesType type = SeriesType.INVALID;
            if (category == null) {
                return type;
            }
            int value = category.getValue();
            for (SeriesType seriesType : SeriesType.values()) {
                if (seriesType.getValue() == value) {
                    type = seriesType;
                    break;
                }
            }
            return type;
        }

        public int getValue() {
            return _value;
        }
    }
}
