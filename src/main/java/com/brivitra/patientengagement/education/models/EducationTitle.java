package com.brivitra.patientengagement.education.models;

import com.google.gson.annotations.SerializedName;

import java.util.Calendar;
import java.util.Date;

public class EducationTitle
{
    @SerializedName("ElementId")
    private String elementId = "";

    @SerializedName("DisplayName")
    private String displayName = "";

    @SerializedName("TitleAssignedAt")
    private Date titleAssignedAt;

    @SerializedName("TitleCompletedAt")
    private Date titleCompletedAt;

    @SerializedName("IsTitleComplete")
    private boolean isTitleComplete;

    /**
     * Stays -1 until setPosition is called.
     */
    private int position = -1;

    public String getDisplayName()
    {
        return displayName;
    }

    public String getElementId()
    {
        return elementId;
    }

    public Date getTitleAssignedAt() {
        return titleAssignedAt;
    }

    public Date getTitleCompletedAt() {
        return titleCompletedAt;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) { this.position = position; }

    public void setTitleComplete(boolean isTitleComplete)
    {
        this.isTitleComplete = isTitleComplete;
        // Marking a title complete stamps the current device time. Marking it incomplete clears
        // that date.
        this.titleCompletedAt = isTitleComplete ? Calendar.getInstance().getTime() : null;
    }

    /**
     * Get the Date used for sorting based on a title's completion state.
     * The return value will either be when the title was completed or assigned, depending on the current state of the object.
     * @return The sort date for this object.
     */
    public Date getCompletionDate()
    {
        // A complete title with no completion date falls back to its assignment date, which may
        // itself be null.
        return isTitleComplete() && getTitleCompletedAt() != null ? getTitleCompletedAt() : getTitleAssignedAt();
    }

    /**
     * Tells whether this title is complete or not.
     * @return True if this title is complete, false otherwise.
     */
    public boolean isTitleComplete() { return isTitleComplete; }

}
