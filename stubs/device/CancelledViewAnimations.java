// Stand-in for the device's frames that draw a view's animation (Robolectric draws no frame), not rebuilt: a
// Robolectric shadow, applied to the start and every test by src/test/resources/robolectric.properties.
package stubs.device;

import android.os.Looper;
import android.view.Choreographer;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

import org.robolectric.annotation.Filter;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * A view's animation that is cancelled: on a device the next frame draws the view, which ends the animation and
 * takes it off the view (unless it fills after). Robolectric steps a view's animation on the frames until its start
 * time changes, as a cancel changes it, and then leaves it on the view, where every later drawing of the screen
 * shows its first frame (a fade-in cancelled before it began draws its view transparent). Here the next frame ends
 * it and takes it off its view, as the device's draw does.
 */
@Implements(Animation.class)
public class CancelledViewAnimations {
    @RealObject
    private Animation animation;

    @Filter(order = Filter.Order.AFTER)
    protected void cancel() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Choreographer.getInstance().postFrameCallback(frameTimeNanos -> {
                // started again since (a cancel leaves the start time at Long.MIN_VALUE): the frames step it
                if (animation.getStartTime() != Long.MIN_VALUE) {
                    return;
                }
                WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
                for (String name : windows.getViewRootNames()) {
                    finish(windows.getRootView(name));
                }
            });
        }
    }

    /** Ends the animation on the view of this tree that still has it, as the view's draw does. */
    private void finish(View view) {
        if (view.getAnimation() == animation) {
            animation.getTransformation(AnimationUtils.currentAnimationTimeMillis(), new Transformation());
            if (!animation.getFillAfter()) {
                view.clearAnimation();
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                finish(group.getChildAt(i));
            }
        }
    }
}
