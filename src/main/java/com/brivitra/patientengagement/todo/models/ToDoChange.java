/*
 * Represents one to-do change record: its ID, viewed flag, timestamp, reason lines and a list of
 * wrapped actions. After Gson parsing, loadActions must run to unwrap the actions into the actions
 * list, because getActions, getActionsOfType and writeToParcel read that list. The Parcel
 * constructor builds the list directly instead. Only TasksAddedChange and EscalationChange actions
 * are carried through a parcel.
 */
package com.brivitra.patientengagement.todo.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ToDoChange implements Parcelable {

    @SerializedName("ChangeID")
    private String _changeId;

    @SerializedName("ChangeDAT")
    private String _changeDAT;

    @SerializedName("ViewedByUser")
    private boolean _viewedByUser;

    @SerializedName("ChangeInstant")
    private Date _changeInstant;

    /**
     * Gson fills this with wrapper objects, and loadActions takes each wrapper's getAction result.
     */
    @SerializedName("ChangeActions")
    private List<ToDoChangeActionDummy> _dummyActions;

    @SerializedName("ChangeReason")
    private List<String> _changeReason;
    /**
     * This stays null until loadActions or the Parcel constructor sets it.
     */
    private List actions;

    public List getActions() {
        return actions;
    }

    public String getChangeDAT() {
        return _changeDAT;
    }

    public String getChangeId() {
        return _changeId;
    }

    public Date getChangeInstant() {
        return _changeInstant;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Joins the reasons with newlines and adds no trailing one: ["A","B"] gives "A\nB", and an
     * empty list gives "". A null list throws NullPointerException.
     */
    public String getChangeReasonText() {
        StringBuilder sb = new StringBuilder();
        for (String reason : _changeReason) {
            if (sb.length() > 0) {
                sb.append("\n");
            }
            sb.append(reason);
        }
        return sb.toString();
    }

    public boolean isViewedByUser() {
        return _viewedByUser;
    }

    public void loadActions() {
        actions = new ArrayList<>();

        // Needs a non-null _dummyActions. Each call replaces actions with a new list rather than
        // adding to the old one.
        for (int i = 0; i < _dummyActions.size(); i++) {
            actions.add(_dummyActions.get(i).getAction());
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(_changeId);
        parcel.writeString(_changeDAT);
        // The flag goes out as a one-element array, which the Parcel constructor reads back into
        // an array of length 1.
        parcel.writeBooleanArray(new boolean[] {_viewedByUser});
        // Needs a non-null _changeInstant. It is sent as epoch milliseconds and rebuilt with new
        // Date.
        parcel.writeLong(_changeInstant.getTime());
        parcel.writeStringList(_changeReason);

        // Only these two action types are written, added tasks before escalations, and any other
        // action type is lost. The reads in the Parcel constructor follow the same order.
        List addedTasks = getActionsOfType(TasksAddedChange.class);
        List escalations = getActionsOfType(EscalationChange.class);
        parcel.writeTypedList(addedTasks);
        parcel.writeTypedList(escalations);
    }

    public void setViewedByUser(boolean viewedByUser) {
        _viewedByUser = viewedByUser;
    }

    /**
     * @param actionType a class implementing Change
     * @return all of this to-do change's actions of that class
     */
    public List getActionsOfType(Class actionType) {
        List<Change> filteredActions = new ArrayList<>();
        for (int i = 0; i < actions.size(); i++) {
            // isInstance also matches subclasses of actionType. The cast to Change fails if a
            // matching action does not implement Change.
            if (actionType.isInstance(actions.get(i))) {
                filteredActions.add((Change) actions.get(i));
            }
        }
        return filteredActions;
    }

    public ToDoChange(Parcel parcel) {
        _changeId = parcel.readString();
        _changeDAT = parcel.readString();
        boolean[] bools = new boolean[1];
        parcel.readBooleanArray(bools);
        _viewedByUser = bools[0];
        _changeInstant = new Date(parcel.readLong());
        _changeReason = new ArrayList<>();
        parcel.readStringList(_changeReason);

        List taskChanges = new ArrayList<>();
        List escalationChanges = new ArrayList<>();
        parcel.readTypedList(taskChanges, TasksAddedChange.CREATOR);
        parcel.readTypedList(escalationChanges, EscalationChange.CREATOR);

        // After unparceling, all added-task actions come before all escalations, whatever their
        // order was before.
        actions = new ArrayList<>();
        actions.addAll(taskChanges);
        actions.addAll(escalationChanges);
    }

    /**
     * Leaves every field null so Gson can fill them. The actions list still needs loadActions to
     * be called.
     */
    public ToDoChange() {
    }

    public static final Parcelable.Creator<ToDoChange> CREATOR
            = new Parcelable.Creator<ToDoChange>() {

        @Override
        public ToDoChange createFromParcel(Parcel source) {
            return new ToDoChange(source);
        }

        @Override
        public ToDoChange[] newArray(int size) {
            return new ToDoChange[size];
        }
    };
}
