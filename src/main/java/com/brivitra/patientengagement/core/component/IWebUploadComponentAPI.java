package com.brivitra.patientengagement.core.component;

import android.app.Activity;
import android.net.Uri;
import android.webkit.ValueCallback;

/**
 * Takes over picking a file that a web page asks the user to upload.
 */
public interface IWebUploadComponentAPI extends IComponentAPI {
    /**
     * @return true when the component answers [filePathCallback] itself
     */
    boolean handleCapture(Activity activity, ValueCallback<Uri[]> filePathCallback, String[] acceptTypes);
}
