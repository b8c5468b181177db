/*
 * Binds the underlined_txt layout, a LinearLayout with a text view and a separate underline view.
 * inflate builds it and calls bind. bind finds both children by id and throws, naming the first
 * missing id.
 */
package org.dorredex.methodistmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.dorredex.methodistmobile.R;

/**
 * Represents a text view, and a separate view
 * which serves as an underline to the text view
 */
public final class UnderlinedTextBinding implements ViewBinding {
    @NonNull
    public final TextView textView;

    /**
     * A plain View, found by an id taken from a library's R class rather than this app's.
     */
    @NonNull
    public final View underlineView;

    @NonNull
    private final LinearLayout root;

    private UnderlinedTextBinding(
            @NonNull LinearLayout root,
            @NonNull TextView textView,
            @NonNull View underlineView) {
        this.root = root;
        this.textView = textView;
        this.underlineView = underlineView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static UnderlinedTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // parent only supplies layout params. The root is added below, at most once, and only with
        // a non-null parent.
        View root = inflater.inflate(R.layout.underlined_txt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UnderlinedTextBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before each lookup, so a break leaves it on the view that was not found.
            id = R.id.txt;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The id comes from a library R class rather than org.dorredex.methodistmobile.R. The
            // layout must use that same id, or this lookup returns null and bind throws.
            id = epic.mychart.android.library.R.id.underlineView;
            View underlineView = ViewBindings.findChildViewById(rootView, id);
            if (underlineView == null) {
                break missingId;
            }

            // Reached only when both lookups succeed. The cast throws ClassCastException if the
            // root is not a LinearLayout.
            return new UnderlinedTextBinding((LinearLayout) rootView, textView, underlineView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
