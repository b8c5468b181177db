/*
 * A screening as Gson reads it from the server JSON: the type stays the server's integer and is
 * turned into a ScreeningType only when read. Any field the JSON lacks stays null, or 0 for the
 * type, which reads as Unknown.
 */
package epic.mychart.android.library.healthsummary;

import com.google.gson.annotations.SerializedName;

/** A screening the patient is due for or has completed. */
public class Screening {
    /** The kinds of screening, by the number the server uses. */
    public enum ScreeningType {
        Unknown(0),
        TB(1),
        Immunizations(2);

        private final int value;

        ScreeningType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Scans every constant for a matching number: 2 gives Immunizations, and a number with no
         * constant, such as 5, gives Unknown.
         */
        public static ScreeningType getEnum(int value) {
            for (ScreeningType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return Unknown;
        }
    }

    @SerializedName("Type")
    private int type;
    @SerializedName("Name")
    private String name;
    @SerializedName("Status")
    private String status;
    @SerializedName("DueDate")
    private String dueDate;

    public ScreeningType getType() {
        return ScreeningType.getEnum(type);
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public String getDueDate() {
        return dueDate;
    }
}
