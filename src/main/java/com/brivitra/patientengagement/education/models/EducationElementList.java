package com.brivitra.patientengagement.education.models;

import android.content.Context;

import com.brivitra.patientengagement.education.R;
import com.brivitra.patientengagement.education.enums.EducationElementType;
import com.brivitra.patientengagement.education.enums.EducationStatusEnum;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Root of the deserialized education content. The topic list and point list are both built on
 * first use and cached for the life of this object.
 */
public class EducationElementList
{
    @SerializedName("ChildEducationElements")
    private List<EducationElement> _childEducationElements;

    private List allPointElements;

    private List topicList;

    /**
     * Builds the topics list. Every direct Topic child that has children is added to the list.
     * Any Points that are direct children are grouped into an "other topics" element, which is added last.
     * @param context The current context
     * @return The formatted list object.
     */
    public List getOtherTopics(Context context)
    {
        // Built only once. Later calls return the same list, even if they pass a different
        // context.
        if (topicList == null)
        {
            topicList = new ArrayList();
            // Without a context the grouping element gets an empty title.
            String otherTopicsTitle = context != null ? context.getString(R.string.wp_education_chapter_section_header_other_topics) : "";
            EducationElement otherTopics = new EducationElement(otherTopicsTitle);
            if(getChildEducationElements() != null)
            {
                for (EducationElement childElement : (List<EducationElement>)getChildEducationElements())
                {
                    switch (childElement.getElementType())
                    {
                        // Points directly under the root are collected under the "other topics"
                        // element. Types other than Point and Topic are dropped.
                        case Point:
                            otherTopics.addChild(childElement);
                            break;
                        case Topic:
                            // A Topic with no children is left out of the list.
                            if(childElement.hasChildren())
                            {
                                topicList.add(childElement);
                            }
                            break;
                    }
                }
                // The grouping element goes last, and only if it received at least one Point.
                if(otherTopics.hasChildren())
                {
                    topicList.add(otherTopics);
                }
            }
        }
        return topicList;
    }

    public List getChildEducationElements()
    {
        return _childEducationElements;
    }

    /**
     * A boolean indicating is any of the points have been progressed through.
     * @return True when any point has a status only reflecting it's progress, returns false when all points are unread.
     */
    public boolean hasProgress()
    {
        // Returns false when there are no point elements at all.
        for (EducationElement element : (List<EducationElement>)getAllPointElements())
        {
            if(element.getStatus() != EducationStatusEnum.Unread) {
                return true;
            }
        }
        return false;
    }

    /**
     * Get all Point [EducationElement]s found directly beneath the Topics of the [EducationElementList], followed by the Points that are direct children.
     * @return a List of EducationElements
     */
    public List getAllPointElements()
    {
        // Built once and cached. Later changes to the children are not reflected.
        if(allPointElements == null)
        {
            allPointElements = new ArrayList();
            if (getChildEducationElements() != null)
            {
                List pointElements = new ArrayList();
                for (EducationElement childElement : (List<EducationElement>)getChildEducationElements())
                {
                    switch (childElement.getElementType())
                    {
                        case Point:
                            pointElements.add(childElement);
                            break;
                        case Topic:
                            // Only one level below each Topic is searched, so Points nested deeper
                            // are not included.
                            if(childElement.getChildEducationElements() != null)
                            {
                                for (EducationElement element : (List<EducationElement>)childElement.getChildEducationElements())
                                {
                                    if (element.getElementType() == EducationElementType.Point)
                                    {
                                        allPointElements.add(element);
                                    }
                                }
                            }
                            break;
                    }
                }
                // Points that are direct children of the root come after all the Points found
                // under Topics.
                allPointElements.addAll(pointElements);
            }
        }
        return allPointElements;
    }

}
