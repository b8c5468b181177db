/*
 * Static helpers wrap the system AccessibilityManager and view accessibility calls. Most of them
 * do nothing when the context, manager or view is missing. The Role enum supplies the class name a
 * view reports, through a delegate installed on that view.
 */
package com.brivitra.patientengagement.core.utilities;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * Helpers for screen readers.
 */
public final class AccessibilityUtil {

    /**
     * What a view announces itself as.
     */
    public enum Role {
        /**
         * Each role carries the framework class name that screen readers use to decide how to
         * describe a view.
         */
        BUTTON(Button.class.getName()),
        VIEW_GROUP(android.view.ViewGroup.class.getName());

        private final String _className;

        Role(String className) {
            _className = className;
        }
    }

    private AccessibilityUtil() {
    }

    /**
     * @return true when a touch-exploring screen reader is on
     */
    public static boolean isTalkBackEnabled(Context context) {
        AccessibilityManager manager = context == null ? null : (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // Both checks are needed, because accessibility can be on for services that do not explore
        // by touch.
        return manager != null && manager.isEnabled() && manager.isTouchExplorationEnabled();
    }

    public static void announceWithTalkBack(Context context, int resId) {
        // The string is looked up before any null check, so this overload needs a non-null
        // context.
        announceWithTalkBack(context, context.getString(resId));
    }

    public static void announceWithTalkBack(Context context, CharSequence message) {
        AccessibilityManager manager = context == null ? null : (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (manager == null || !manager.isEnabled() || message == null) {
            return;
        }
        // The screen reader speaks the text added to this announcement event.
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT);
        event.getText().add(message);
        manager.sendAccessibilityEvent(event);
    }

    public static void setAccessibilityFocusAndSelect(View view) {
        if (view != null) {
            view.performAccessibilityAction(AccessibilityNodeInfoCompat.ACTION_ACCESSIBILITY_FOCUS, null);
            view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
        }
    }

    public static void setAccessibilityRole(View view, final Role role) {
        // This replaces any accessibility delegate the view already had. The default node info is
        // filled in first, and only its class name is changed.
        ViewCompat.setAccessibilityDelegate(view, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setClassName(role._className);
            }
        });
    }
}
