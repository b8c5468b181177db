package com.brivitra.patientengagement.homepage.itemfeed.webservice.items;

import com.google.gson.annotations.SerializedName;

public class Action {
    /**
     * Wire codes for the "UriType" JSON field. The item keeps the raw int, and these codes map it
     * back to a constant.
     */
    public enum ActionUriType {
        UNKNOWN(-1),
        REDIRECT(0),
        INVISIBLE_POST(1),
        SOFT_POST(2),
        HARD_POST(3),
        FDI(4),
        PATIENT_SWITCH(998),
        RELOAD(999);

        private final int _value;
        ActionUriType(int value) {
            _value = value;
        }

        static int toValue(ActionUriType type) {
            return type._value;
        }

        /**
         * Any int that is not listed maps to UNKNOWN and never to null, so getType() is always
         * non-null. For example, 5 returns UNKNOWN.
         */
        public static ActionUriType getTypeForInt(int typeInt) {
            for (ActionUriType type : ActionUriType.values()) {
                if (type._value == typeInt) {
                    return type;
                }
            }

            return UNKNOWN;
        }
    }

    @SerializedName("UriDisplayText")
    private String _displayText;

    @SerializedName("UriIconKey")
    private String _uriIconKey;

    @SerializedName("UriId")
    private String _id;

    @SerializedName("UriType")
    private int _uriType;

    @SerializedName("Uri")
    private String _uri;

    /**
     * Returns the uri
     * @return a string representing the action's URI
     */
    public String getUri() {
        return _uri;
    }

    /**
     * Returns the display text
     * @return the display text
     */
    public String getDisplayText() {
        return _displayText;
    }

    /**
     * Returns the icon key
     * @return the icon key
     */
    public String getIconKey() {
        return _uriIconKey;
    }

    /**
     * Returns this action's ID
     * @return the ID
     */
    public String getId() {
        return _id;
    }

    /**
     * Returns the URI type
     * @return The ActionUriType
     */
    public ActionUriType getType() {
        return ActionUriType.getTypeForInt(_uriType);
    }

    /**
     * Convenience constructor to create an action
     * @param uri the uri for this action
     * @param displayText the display text for this action
     * @param type the type of this action
     */
    public Action(String uri, String displayText, ActionUriType type) {
        _uri = uri;
        _displayText = displayText;
        // A null type throws NullPointerException here because toValue reads the field directly.
        _uriType = ActionUriType.toValue(type);
    }

    /**
     * Convenience constructor that also sets the icon key
     * @param uri the uri for this action
     * @param displayText the display text for this action
     * @param type the type of this action
     * @param iconKey the icon key for this action
     */
    public Action(String uri, String displayText, ActionUriType type, String iconKey) {
        _uri = uri;
        _displayText = displayText;
        _uriType = ActionUriType.toValue(type);
        _uriIconKey = iconKey;
        // Only this constructor sets the ID to an empty string. The three-argument constructor
        // leaves it null.
        _id = "";
    }
}
