/*
 * Turns a View click into a call on the shared Listener, passing the fixed source id given at
 * construction, so one listener can tell many click sources apart.
 */
package org.dorredex.elroro.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {

    public static interface Listener {
        public void _internalCallbackOnClick(int sourceId , android.view.View view);
    }

    final Listener mListener;
    final int mSourceId;
    public OnClickListener(Listener listener, int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View view) {
        this.mListener._internalCallbackOnClick(this.mSourceId, view);
    }
}
