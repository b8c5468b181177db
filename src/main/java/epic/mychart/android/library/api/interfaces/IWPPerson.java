package epic.mychart.android.library.api.interfaces;

import androidx.annotation.Keep;

/**
 * A person known to the library session: the signed-in user or a patient the user can access.
 */
@Keep
public interface IWPPerson {
    String getAccountId();
}
