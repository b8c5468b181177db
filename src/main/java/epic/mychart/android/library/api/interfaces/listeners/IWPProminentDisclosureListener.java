package epic.mychart.android.library.api.interfaces.listeners;

import android.content.Context;

import androidx.annotation.Keep;

/**
 * Lets the host show its own prominent disclosure before the library asks for permissions.
 */
@Keep
public interface IWPProminentDisclosureListener {
    /** True when the host shows the disclosure and will report through the callback. */
    boolean handleProminentDisclosure(Context context, String[] permissions, IWPOnProminentDisclosureResult onResult);

    interface IWPOnProminentDisclosureResult {
        void onResult(boolean accepted);
    }
}
