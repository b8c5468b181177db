// Stand-in for the device's graphics driver (GL, not on this machine), not rebuilt: a Robolectric shadow, applied to
// the start and every test by src/test/resources/robolectric.properties (which instruments the class it shadows).
package stubs.device;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The largest texture that the device's GL draws, which the portal's image decoder asks EGL for before it decodes a
 * downloaded picture. The platform's EGL classes load outside Robolectric's sandbox (javax.microedition.khronos),
 * where their native code is missing, so no shadow of the platform reaches them: the decoder's question gets the
 * answer that a phone's GL gives.
 */
@Implements(className = "epic.mychart.android.library.utilities.BitmapDecoder", isInAndroidSdk = false)
public class GpuTextureLimit {
    @Implementation
    protected static int getMaxTextureSize() {
        return 4096;
    }
}
