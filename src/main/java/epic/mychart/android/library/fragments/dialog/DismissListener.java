package epic.mychart.android.library.fragments.dialog;

import android.content.DialogInterface;

/** A screen that wants to hear when an alert it showed is dismissed. */
public interface DismissListener {
    void onDismiss(DialogInterface dialog);
}
