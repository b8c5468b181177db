/*
 * Base for change records: each carries a ChangeType whose int code is what the subclasses write
 * to a Parcel and map back with fromInt when reading.
 */
package com.brivitra.patientengagement.todo.models;

public abstract class Change {
    protected ChangeType changeType;

    public enum ChangeType {
        Unknown(0),
        TASKS_ADDED_CHANGE(1),
        MESSAGE_SENT_CHANGE(2);

        private final int value;
        private ChangeType(int value) {
            this.value = value;
        }

        /**
         * Linear scan over the constants; a code with no match, such as 5, yields Unknown instead
         * of failing.
         */
        public static ChangeType fromInt(int value) {
            ChangeType result = Unknown;
            for (ChangeType change : ChangeType.values()) {
                if (change.getValue() == value) {
                    result = change;
                    break;
                }
            }

            return result;
        }

        public int getValue() {
            return value;
        }
    }

    public Change(ChangeType changeType) {
        this.changeType = changeType;
    }

    public Change() {

    }
}
