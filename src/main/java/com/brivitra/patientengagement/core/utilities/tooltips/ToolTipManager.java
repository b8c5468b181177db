/*
 * Keeps a process-wide record of the debug overlay panels, which of them are switched on, and
 * where the user last dragged each kind of panel. For each enabled entry, createToolTips asks the
 * ToolTip for a view for the given activity. addToolView then places that view in the first
 * FrameLayout above the activity content, rebinds its lifecycle observer to that activity and
 * calls onSetUpLayout. Views of disabled entries are detached. Flags change through
 * setToolTipActive and take effect on the next createToolTips call, and positions are shared by
 * view class across activities.
 */
package com.brivitra.patientengagement.core.utilities.tooltips;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI;

import java.util.HashMap;

public class ToolTipManager {

    /**
     * Base for panels: it can be dragged, inflates its content, restores the shared position and
     * observes the lifecycle of the activity that hosts it.
     */
    public abstract static class ToolTipView extends FrameLayout implements LifecycleObserver {

        /**
         * Offset from the raw touch point to the view's position, captured on ACTION_DOWN so the
         * view keeps the spot where it was grabbed while dragging.
         */
        float dX;
        float dY;

        /**
         * Lifecycle whose events reach this view; addToolView swaps it when the view moves to
         * another activity.
         */
        @Nullable
        private LifecycleOwner lifecycleOwner;

        public ToolTipView(@NonNull Context context) {
            super(context);
            if (context instanceof LifecycleOwner) {
                lifecycleOwner = (LifecycleOwner) context;
                lifecycleOwner.getLifecycle().addObserver(this);
            }
        }

        private void setPoint(float x, float y) {
            // A zero-length property animation moves the view at once to absolute x and y within
            // its parent.
            animate()
                    .x(x)
                    .y(y)
                    .setDuration(0)
                    .start();
        }

        private void setToLastPoint() {
            // Keyed by the concrete view class, so all instances of one panel kind share a
            // position; nothing moves until the first drag stores a point.
            Point point = getInstance().toolPoint.get(getClass());
            if (point != null) {
                setPoint(point.x, point.y);
            }
        }

        abstract void onSetUpLayout();

        /**
         * Restores the saved position on every ON_RESUME of the owner.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        public void startCamera() {
            setToLastPoint();
        }

        /**
         * Empty hook for subclasses, called when the owner reaches ON_DESTROY.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy() {

        }

        // Drags the view and remembers its position per tool tip class.
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    // Example: a view at x 100 with the finger at raw x 250 gives dX -150; moving
                    // the finger to raw x 300 then sets x to 150.
                    dX = getX() - event.getRawX();
                    dY = getY() - event.getRawY();
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    float x = event.getRawX() + dX;
                    float y = event.getRawY() + dY;
                    setPoint(x, y);
                    // The stored point is truncated to whole pixels and reused by later views of
                    // the same class.
                    getInstance().toolPoint.remove(getClass());
                    getInstance().toolPoint.put(getClass(), new Point((int) x, (int) y));
                    break;
                }
                default:
                    // Other actions, including ACTION_UP, are not consumed.
                    return false;
            }
            return true;
        }

        protected void setLayout(int resourceId) {
            // Inflates without attaching to a root, adds the result at wrap-content size, then
            // applies the saved position right away.
            addView(((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(resourceId, null, false), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            setToLastPoint();
        }

    }


    public interface ToolTip {

        @Nullable
        ToolTipView getToolView(Context context);

    }

    /**
     * Parallel to toolTipsEnabled and to the labels from getToolTips: index 0 is the web session
     * panel and index 1 is the locale panel.
     */
    private ToolTip[] toolTips = new ToolTip[]{new WebSessionManagerToolTip(), new LocaleToolTip()};

    private boolean[] toolTipsEnabled = new boolean[]{false, false};

    /**
     * Created eagerly, so both tool tip objects, and the views they cache, live for the whole
     * process.
     */
    private static ToolTipManager _instance = new ToolTipManager();

    private HashMap<Class<? extends ToolTipView>, Point> toolPoint = new HashMap<>();

    private ToolTipManager() {
    }

    /**
     * Does nothing when there is no FrameLayout ancestor or the view is already in that one, so
     * repeat calls for the same activity do not re-run onSetUpLayout.
     */
    private static void addToolView(@NonNull Activity activity, ToolTipView toolView) {
        FrameLayout framelayout = getParentFramelayout(activity.findViewById(android.R.id.content));
        if (framelayout != null) {
            if (framelayout != toolView.getParent()) {
                if (toolView.getParent() != null) {
                    ((ViewGroup) toolView.getParent()).removeView(toolView);
                }
                // The view follows the lifecycle of the activity that currently hosts it.
                if (toolView.lifecycleOwner != activity) {
                    if (toolView.lifecycleOwner != null) {
                        toolView.lifecycleOwner.getLifecycle().removeObserver(toolView);
                    }
                    toolView.lifecycleOwner = activity instanceof LifecycleOwner ? (LifecycleOwner) activity : null;
                    if (toolView.lifecycleOwner != null) {
                        toolView.lifecycleOwner.getLifecycle().addObserver(toolView);
                    }
                }
                framelayout.addView(toolView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // An elevation of 24 pixels plus bringToFront keep the panel above the activity
                // content.
                toolView.setElevation(24);
                toolView.bringToFront();
                // Binds buttons and starts any refresh loop now that the view is in place.
                toolView.onSetUpLayout();
            }
        }
    }

    static ToolTipManager getInstance() {
        return _instance;
    }

    public static void createToolTips(@NonNull Activity activity) {

        IApplicationComponentAPI applicationComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        // Runs when no application component API is registered or the build is internal.
        if (applicationComponentAPI == null || applicationComponentAPI.isInternalBuild()) {
            for (int i = 0; i < _instance.toolTips.length; i++) {
                if (_instance.toolTipsEnabled[i]) {
                    ToolTipView tool = _instance.toolTips[i].getToolView(activity);
                    if (tool != null) {
                        addToolView(activity, tool);
                    }
                } else {
                    // getToolView is called even for a disabled entry, so it may build a fresh
                    // view for this activity; only a view that is still attached gets detached.
                    if (_instance.toolTips[i].getToolView(activity).getParent() != null) {
                        View v = _instance.toolTips[i].getToolView(activity);
                        ((ViewGroup) v.getParent()).removeView(v);
                    }
                }
            }
        }
    }

    public static boolean[] getActiveToolTips() {
        // Returns the live array rather than a copy, so writes made through setToolTipActive
        // appear in it.
        return _instance.toolTipsEnabled;
    }

    @Nullable
    private static FrameLayout getParentFramelayout(@Nullable View view) {

        // Starts from the content view's parent and climbs until it finds a FrameLayout; returns
        // null once a parent is not a View, as at the root of the hierarchy.
        if (view != null && view.getParent() != null) {

            if (view.getParent() instanceof View) {
                View parent = (View) view.getParent();
                if (parent instanceof FrameLayout) {
                    return (FrameLayout) parent;
                } else {
                    return getParentFramelayout(parent);
                }
            }
            return null;
        }
        return null;
    }

    public static CharSequence[] getToolTips() {
        return new CharSequence[]{"Web Session Manager", "Locales"};
    }

    public static void setToolTipActive(int position, boolean state) {
        // A position outside 0 to 1 throws ArrayIndexOutOfBoundsException; the new state applies
        // at the next createToolTips call.
        getInstance().toolTipsEnabled[position] = state;
    }
}
