package epic.mychart.android.library.api.interfaces;

import androidx.annotation.Keep;

/**
 * A patient whose record the signed-in user can open.
 */
@Keep
public interface IWPPatient extends IWPPerson {
}
