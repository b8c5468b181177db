// Stand-in for the device's filter thread (Robolectric's own shadow of Filter filters on the calling thread), not
// rebuilt: a Robolectric shadow, applied to the start and every test by src/test/resources/robolectric.properties.
package stubs.device;

import android.widget.Filter;

import org.robolectric.annotation.Implements;

/**
 * Filter as a device runs it, by its own code: performFiltering on the "Filter" thread, publishResults on the
 * caller's looper. The locations search's Places adapter waits there for its predictions, which the main thread may not.
 */
@Implements(Filter.class)
public class FilterThread {
}
