package epic.mychart.android.library.webapp;

import android.content.Context;
import android.webkit.JavascriptInterface;

/**
 * The object a web app page calls as "Android": it closes the window or reports a path to load.
 */
public class WebAppBridge {

    public interface WebAppBridgeCallback {
        void onClose();

        void onNavigate(String path);
    }

    private volatile WebAppBridgeCallback callback;

    /** A bridge for the pages of the given screen; calls reach it once a callback is set. */
    public WebAppBridge(Context context) {
    }

    public void setCallback(WebAppBridgeCallback callback) {
        this.callback = callback;
    }

    @JavascriptInterface
    public void closeWindow() {
        WebAppBridgeCallback current = callback;
        if (current != null) {
            current.onClose();
        }
    }

    @JavascriptInterface
    public void getUriPath(String path) {
        WebAppBridgeCallback current = callback;
        if (current != null && path != null) {
            current.onNavigate(path);
        }
    }
}
