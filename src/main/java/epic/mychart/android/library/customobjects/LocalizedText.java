package epic.mychart.android.library.customobjects;

import android.content.Context;

/**
 * A text given either as a string resource, read in the language of the context that shows it,
 * or as a fixed string.
 */
public class LocalizedText {

    private final int resId;
    private final String text;

    public LocalizedText(int resId) {
        this.resId = resId;
        this.text = null;
    }

    public LocalizedText(String text) {
        this.resId = 0;
        this.text = text;
    }

    public String getText(Context context) {
        return text != null ? text : context.getString(resId);
    }
}
