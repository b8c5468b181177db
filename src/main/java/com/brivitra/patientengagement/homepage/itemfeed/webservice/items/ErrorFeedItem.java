package com.brivitra.patientengagement.homepage.itemfeed.webservice.items;

import com.brivitra.patientengagement.homepage.R;
import com.google.gson.annotations.SerializedName;

/**
 * Represents a specialized type of feed item, which contains an error. Typically this error is used to
 * notify user of an feed or feature error
 */
public class ErrorFeedItem extends FeedItem {

    /**
     * The names "0" and "1" let Gson read the numeric string codes in JSON into these constants.
     */
    public enum ErrorType {
        @SerializedName("0") feedFailure,
        @SerializedName("1") featureFailure
    }

    private ErrorType _errorType;

    public ErrorType getErrorType() {
        return _errorType;
    }

    /**
     * Gets the view holder layout id
     *
     * @return the layout id
     */
    @Override
    public int getViewHolderLayoutId() {
        return R.layout.wp_hmp_feed_error;
    }

    /**
     * Sets the DisplayText property for this item
     * @param displayText the display text to set
     */
    public void setDisplayText(String displayText) {
        this._displayText = displayText;
    }

    /**
     * Sets the primary action for this item
     * @param displayText the possible display text for the action
     */
    public void setErrorAction(String displayText) {
        // This depends on _errorType being set first. When it is null, as after the no-argument
        // constructor, neither branch runs and the existing primary action is left unchanged.
        if (_errorType == ErrorType.feedFailure) {
            Action primaryAction = new Action("reload", displayText, Action.ActionUriType.RELOAD, "");
            this._primaryAction = primaryAction;
        } else if (_errorType == ErrorType.featureFailure) {
            Action primaryAction = new Action("patientSwitch", displayText, Action.ActionUriType.PATIENT_SWITCH, "");
            this._primaryAction = primaryAction;
        }
    }

    /**
     * Whether or not an item's PrimaryAction is designed to be displayed to the user
     * by wrapping in a sidebar.
     * @return true if an item's PrimaryAction is designed to be displayed to the user
     */
    @Override
    public boolean shouldShowSideBar() {
        return false;
    }

    /**
     * Basic constructor for this item
     * @param errorType the error type that is contained in this item
     */
    public ErrorFeedItem(ErrorType errorType) {
        this._errorType = errorType;
    }

    public ErrorFeedItem(ErrorType errorType, String displayText) {
        this._errorType = errorType;
        _displayText = displayText;
    }

    /**
     * This leaves _errorType null, so setErrorAction does nothing until a type is supplied.
     */
    public ErrorFeedItem() {
    }
}
