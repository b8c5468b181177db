package com.brivitra.patientengagement.education.models;

import com.brivitra.patientengagement.education.enums.EducationElementType;
import com.brivitra.patientengagement.education.enums.EducationStatusEnum;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * This data model is used by the {@link EducationElementList} to define the content of an education element.
 * The model contains an ID for the element along with some additional properties like; displayname, status list, and title completion.
 * Additionally an element can have children elements through the {@link EducationElement#childEducationElements} property.
 */
public class EducationElement
{

    @SerializedName("ElementId")
    private String elementId = "";

    @SerializedName("EncryptedElementId")
    private String encryptedElementId = "";

    @SerializedName("ElementKey")
    private String elementKey;

    @SerializedName("DisplayName")
    private String displayName = "";

    /**
     * Starts empty so getStatus can call size() without a null check when the JSON has no
     * StatusList.
     */
    @SerializedName("StatusList")
    private List<EducationStatus> statusList = new ArrayList<>();

    @SerializedName("ChildEducationElements")
    private List<EducationElement> childEducationElements;

    @SerializedName("IsTitleComplete")
    private boolean isTitleComplete;

    /**
     * A boolean indicating the completion state of the element.
     * An element with children is complete when all of its children are complete.
     * @return True when the element is complete, othwise false.
     */
    private boolean isComplete()
    {
        // The type is worked out from this element on every call. A Point is judged by its latest
        // status, a Title by its own flag, and any other type by its children.
        switch (getElementType())
        {
            case Point:
                return getStatus() == EducationStatusEnum.Done;

            case Title:
                return isTitleComplete;

            default:
                // When there are no children (null or empty list), the element's own latest status
                // decides instead.
                if (childEducationElements == null || childEducationElements.size() == 0)
                {
                    return getStatus() == EducationStatusEnum.Done;
                }
                // This recurses through the whole subtree and returns false at the first
                // descendant that is not complete.
                for (EducationElement educationElement : childEducationElements)
                {
                    if (!educationElement.isComplete()) return false;
                }
                return true;
        }
    }


    public String getElementId()
    {
        return elementId;
    }

    public String getElementKey()
    {
        return elementKey;
    }

    public String getDisplayName()
    {
        return displayName;
    }

    public EducationElementType getElementType()
    {
        return EducationElementType.fromElement(this);
    }

    public EducationStatusEnum getStatus()
    {
        // With no status updates yet, only a Title flagged complete reports Done. Every other
        // element reports Unread.
        if (statusList.size() == 0)
        {
            if(getElementType() == EducationElementType.Title && isTitleComplete)
            {
                return EducationStatusEnum.Done;
            }
            else
            {
                return EducationStatusEnum.Unread;
            }
        }
        else
        {
            // The last entry in statusList is the current status. Earlier entries are ignored.
            return statusList.get(statusList.size() - 1).getStatus();
        }
    }

    /**
     * A boolean indicating whether or not the element contains children.
     * @return True when the element contains children, otherwise false.
     */
    boolean hasChildren()
    {
        return childEducationElements != null && childEducationElements.size() > 0;
    }

    /**
     * The current progress state for an element.
     * @return The fraction of the direct PointType children that are complete, a value between 0 and 1;
     * 0 when the element has no PointType children.
     */
    public float getProgress()
    {
        int fullCount = countPoints();
        int completedCount = countCompletedPoints();

        // Only direct Point children count, not deeper descendants. Example: 4 Point children with
        // 3 complete gives 0.75. With no Point children the result is 0.0 rather than a division
        // by zero.
        return fullCount == 0 ? 0.0f : ((float) completedCount) / fullCount;
    }

    /**
     * Counts the number of PointType elements among the direct children of this element.
     * @return The total number of PointType children elements.
     */
    private int countPoints()
    {
        int count = 0;
        if (childEducationElements != null && childEducationElements.size() != 0)
        {
            for(EducationElement element : childEducationElements)
            {
                if (element.getElementType() == EducationElementType.Point)
                {
                    count += 1;
                }
            }
        }
        return count;
    }

    /**
     * Counts the number of complete PointType elements among the direct children of this element.
     * @return The number of PointType children elements that are complete.
     */
    private int countCompletedPoints()
    {
        int count = 0;
        if (childEducationElements != null && childEducationElements.size() != 0  )
        {
            for (EducationElement element : childEducationElements)
            {
                // A Point counts as completed only when isComplete holds, which for a Point means
                // its latest status is Done.
                if (element.getElementType() == EducationElementType.Point && element.isComplete())
                {
                    count += 1;
                }
            }
        }
        return count;
    }

    /**
     * A convenience method to get the children of this education element. This method will return null if the element was never given children.
     * @return All the children EducationElements of this EducationElement.
     */
    public List getChildEducationElements()
    {
        return childEducationElements;
    }

    /**
     * A convenience method to get all the StatusList of this EducationElement
     * @return List of Status data objects, this will be empty if the EducationElement never had a status update
     */
    public List getStatusList()
    {
        return statusList;
    }

    /**
     * Gson can build instances through this no-arg constructor, which keeps the field defaults
     * above.
     */
    EducationElement(){}

    EducationElement(String displayName)
    {
        this.displayName = displayName;
    }

    /**
     * The list is created on the first child, so an element that never gets a child keeps
     * childEducationElements null.
     */
    void addChild(EducationElement child)
    {
        if (childEducationElements == null)
        {
            childEducationElements = new ArrayList<>();
        }
        childEducationElements.add(child);
    }
}
