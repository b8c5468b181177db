package com.brivitra.patientengagement.core.utilities.file;

/**
 * The ways a user can pick a file to upload to a web page. The value is the request code of the
 * chooser that opens.
 */
public enum FileChooserType {
    ImageTaker(9001),
    ImageChooser(9002),
    VideoTaker(9003),
    VideoChooser(9004),
    FileChooser(9005);

    private final int _value;

    FileChooserType(int value) {
        _value = value;
    }

    public int getValue() {
        return _value;
    }

    /**
     * @return the type with [value], or null for any other number
     */
    public static FileChooserType fromValue(int value) {
        for (FileChooserType type : values()) {
            if (type._value == value) {
                return type;
            }
        }
        return null;
    }
}
