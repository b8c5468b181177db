package com.brivitra.patientengagement.education.enums;

import com.brivitra.patientengagement.education.models.EducationElement;

/**
 * The level of an education element: a title holds sections, a section holds points.
 */
public enum EducationElementType {
    Title,
    Section,
    Point,
    Unknown;

    /**
     * Read from the element key, whose first part (before a colon) names the level, for example "Point:17".
     */
    public static EducationElementType fromElement(EducationElement element) {
        String key = element.getElementKey();
        if (key == null) {
            return Unknown;
        }
        String level = key.split(":", 2)[0];
        for (EducationElementType type : values()) {
            if (type.name().equalsIgnoreCase(level)) {
                return type;
            }
        }
        return Unknown;
    }
}
