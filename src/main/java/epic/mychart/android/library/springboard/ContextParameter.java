package epic.mychart.android.library.springboard;

import com.google.gson.annotations.SerializedName;

/**
 * A value from the screen a custom feature is launched from (an appointment's CSN or DAT ...),
 * handed to the server that builds the feature's link.
 */
public class ContextParameter {
    @SerializedName("Version")
    private final String version;
    @SerializedName("Name")
    private final String name;
    @SerializedName("Value")
    private final String value;

    public ContextParameter(String version, String name, String value) {
        this.version = version;
        this.name = name;
        this.value = value;
    }
}
