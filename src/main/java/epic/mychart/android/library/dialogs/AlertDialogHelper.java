/*
 * Every dialog here is built by the private show method. The public helpers turn resource ids into
 * strings, with 0 giving null. They choose the cancelable flag and either pass a DialogListener or
 * wrap a DialogCallback in one. show leaves out an empty title and always adds a positive button.
 * It adds a negative button only for non-null text, and routes both buttons and the dismissal to
 * the listener when there is one. A null context gives no dialog and a null return.
 */
package epic.mychart.android.library.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * Shows the SDK's simple dialogs: a message with one button, or a question with a positive and a
 * negative button. Texts come as strings or string resources (0 or an empty text leaves the part
 * out; a missing button text is "OK" or "Cancel"). Listeners hear the button and the dismissal.
 */
public final class AlertDialogHelper {
    private AlertDialogHelper() { }

    /**
     * Hears the two buttons of a question and its dismissal. Callers name the buttons
     * positive/negative, or leave/stay for a two-button warning: each name leads to the same button.
     */
    public interface DialogListener {
        /**
         * The default chain takes a positive click through onPositive to onLeaveClicked. An
         * implementer overrides whichever name it uses; overriding an earlier method in the chain
         * stops the call from reaching the later ones.
         */
        default void onPositiveClick(DialogInterface dialog, int which) {
            onPositive(dialog, which);
        }

        default void onNegativeClick(DialogInterface dialog, int which) {
            onNegative(dialog, which);
        }

        default void onPositive(DialogInterface dialog, int which) {
            onLeaveClicked(dialog, which);
        }

        default void onNegative(DialogInterface dialog, int which) {
            onStayClicked(dialog, which);
        }

        /**
         * Both chains end in these empty defaults, so a listener that overrides none of the names
         * ignores that button.
         */
        default void onLeaveClicked(DialogInterface dialog, int which) { }

        default void onStayClicked(DialogInterface dialog, int which) { }

        default void onDismiss(DialogInterface dialog) { }
    }

    /** Hears the button of a message (or its negative button) and its dismissal. */
    public interface DialogCallback {
        /**
         * Receives the positive button's click, because asListener maps it here.
         */
        default void onButtonClicked(DialogInterface dialog, int which) { }

        default void onNegativeClick(DialogInterface dialog, int which) { }

        default void onDismiss(DialogInterface dialog) { }
    }

    /**
     * A resource id of 0 gives null. show then drops the title, and for the positive button falls
     * back to the platform's OK.
     */
    private static String text(Context context, int res) {
        return res == 0 ? null : context.getString(res);
    }

    /**
     * The negative text has three cases. Null adds no negative button, an empty string adds one
     * labelled with the platform's Cancel, and any other text is used as given. An empty or null
     * positive text becomes OK.
     */
    private static AlertDialog show(Context context, String title, String message, String positive, String negative, boolean cancelable,
                                    DialogListener listener) {
        if (context == null) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setCancelable(cancelable);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        builder.setPositiveButton(TextUtils.isEmpty(positive) ? context.getString(android.R.string.ok) : positive,
                (dialog, which) -> { if (listener != null) listener.onPositiveClick(dialog, which); });
        if (negative != null) {
            builder.setNegativeButton(negative.isEmpty() ? context.getString(android.R.string.cancel) : negative,
                    (dialog, which) -> { if (listener != null) listener.onNegativeClick(dialog, which); });
        }
        // The dismiss listener also fires after a button closes the dialog, so onDismiss follows
        // onPositiveClick or onNegativeClick.
        builder.setOnDismissListener(dialog -> { if (listener != null) listener.onDismiss(dialog); });
        return builder.show();
    }

    /**
     * Sends the positive button to onButtonClicked without going through the DialogListener
     * default chain. A null callback gives a null listener, so the handlers that show installs do
     * nothing.
     */
    private static DialogListener asListener(DialogCallback callback) {
        return callback == null ? null : new DialogListener() {
            @Override
            public void onPositiveClick(DialogInterface dialog, int which) {
                callback.onButtonClicked(dialog, which);
            }

            @Override
            public void onNegativeClick(DialogInterface dialog, int which) {
                callback.onNegativeClick(dialog, which);
            }

            @Override
            public void onDismiss(DialogInterface dialog) {
                callback.onDismiss(dialog);
            }
        };
    }

    public static AlertDialog showDialog(Context context, int titleRes, int messageRes, int positiveRes, int negativeRes, DialogListener listener) {
        // A negativeRes of 0 becomes an empty string, so this form always shows a Cancel button.
        // For example, showDialog(ctx, 0, msg, 0, 0, l) gives an untitled message with OK and
        // Cancel. The context is checked first because text() reads resources from it.
        return context == null ? null : show(context, text(context, titleRes), text(context, messageRes), text(context, positiveRes),
                negativeRes == 0 ? "" : text(context, negativeRes), true, listener);
    }

    public static AlertDialog showDialog(Context context, String title, String message, String positive, String negative, DialogListener listener) {
        // A null negative text also becomes empty, so the string forms always show two buttons.
        return show(context, title, message, positive, negative == null ? "" : negative, true, listener);
    }

    public static AlertDialog showTwoButtonDialog(Context context, String title, String message, String positive, String negative, DialogListener listener) {
        return showDialog(context, title, message, positive, negative, listener);
    }

    public static AlertDialog showConfirmation(Context context, String title, String message, String positive, String negative, DialogListener listener) {
        return showDialog(context, title, message, positive, negative, listener);
    }

    /**
     * Same as the resource form of showDialog, except that cancelable decides whether back or a
     * touch outside closes the dialog. A cancel still reaches onDismiss.
     */
    public static AlertDialog showAlertDialog(Context context, int titleRes, int messageRes, int positiveRes, int negativeRes, boolean cancelable,
                                              DialogListener listener) {
        return context == null ? null : show(context, text(context, titleRes), text(context, messageRes), text(context, positiveRes),
                negativeRes == 0 ? "" : text(context, negativeRes), cancelable, listener);
    }

    /**
     * Delegates to showResourceAlert, so unlike the six-argument form it shows a single button.
     */
    public static AlertDialog showAlertDialog(Context context, int titleRes, int messageRes, int buttonRes, DialogCallback callback) {
        return showResourceAlert(context, titleRes, messageRes, buttonRes, callback);
    }

    public static AlertDialog showAlertDialog(Context context, String title, String message) {
        return show(context, title, message, null, null, true, null);
    }

    public static AlertDialog showAlert(Context context, String title, String message, String button, DialogCallback callback) {
        return show(context, title, message, button, null, true, asListener(callback));
    }

    public static AlertDialog showResourceAlert(Context context, int titleRes, int messageRes, int buttonRes, DialogCallback callback) {
        // With a titleRes and buttonRes of 0, as the server-error callers pass, this gives an
        // untitled message with one OK button.
        return context == null ? null : show(context, text(context, titleRes), text(context, messageRes), text(context, buttonRes), null, true,
                asListener(callback));
    }

    public static AlertDialog showMessage(Context context, String message) {
        return show(context, null, message, null, null, true, null);
    }
}
