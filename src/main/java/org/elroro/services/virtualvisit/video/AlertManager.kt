/*
 * Builds and shows the modal dialogs of a virtual visit: end and cancel confirmations, simple
 * alerts, the permission prompt, and the reconnecting and network-error dialogs. Most dialogs go
 * through one private builder that dismisses the dialog before running the caller's callback. Only
 * the reconnecting and network-error dialogs are kept in fields, so that clear() can dismiss them.
 * The reconnecting dialog's cancel link opens a confirmation, and confirming it runs the cancel
 * callback and then shows the network-error dialog. configure() supplies the logger and the
 * declined check; without it those steps are skipped.
 */
package org.elroro.services.virtualvisit.video

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import org.elroro.ElroRoSDK
import org.elroro.R
import org.elroro.databinding.ElroroNetworkDisconnectErrorDialogBinding
import org.elroro.databinding.LayoutReconnectionDialogBinding
import org.elroro.logs.Logger
import org.elroro.services.virtualvisit.video.VisitUiState.WAITING_ROOM_TRANSFER
import org.elroro.services.virtualvisit.video.fragment.uiviews.BetterLinkify
import org.elroro.services.virtualvisit.video.fragment.viewmodels.SharedVirtualViewModel
import org.elroro.util.PhoneValidator

internal class AlertManager {
    /**
     * Both stay null until configure() runs, and every use is null-safe, so calls made earlier
     * just skip logging and treat the visit as not declined.
     */
    private var logger: Logger? = null
    private var sharedViewModel: SharedVirtualViewModel? = null
    /**
     * Also acts as a guard: showReconnectingDialog does nothing while this is non-null, and only
     * clear() sets it back to null.
     */
    private var reconnectingDialog: AlertDialog? = null
    private var networkErrorDialog: AlertDialog? = null

    fun configure(sharedViewModel: SharedVirtualViewModel, logger: Logger) {
        this.sharedViewModel = sharedViewModel
        this.logger = logger
    }

    /**
     * Dismisses and forgets both tracked dialogs; it does nothing for a dialog that is not held.
     * Afterwards, showReconnectingDialog can show a new reconnecting dialog.
     */
    fun clear() {
        reconnectingDialog?.dismiss()
        reconnectingDialog = null
        networkErrorDialog?.dismiss()
        networkErrorDialog = null
    }

    /**
     * Not cancelable by default, so the back button and outside taps are ignored and the user must
     * press a button. The returned dialog is already showing.
     */
    private fun buildAlertDialog(
        context: Context,
        title: String,
        message: String,
        positiveButtonText: String,
        negativeButtonText: String? = null,
        isCancelable: Boolean = false,
        onPositiveButtonClick: () -> Unit,
        onNegativeButtonClick: () -> Unit = {}
    ): AlertDialog {
        val alertDialogBuilder = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(isCancelable)
            .setPositiveButton(positiveButtonText) { dialogInterface, _ ->
                dialogInterface.dismiss()
                // The dialog is dismissed before the callback runs, so a callback that opens
                // another dialog does not stack it on this one.
                onPositiveButtonClick()
            }
        // With no negative text, the dialog has a single button and onNegativeButtonClick is never
        // called.
        negativeButtonText?.let {
            alertDialogBuilder.setNegativeButton(it) { dialogInterface, _ ->
                dialogInterface.dismiss()
                onNegativeButtonClick()
            }
        }
        return alertDialogBuilder.show()
    }

    fun confirmVideoCallEnd(context: Context, onConfirm: () -> Unit) {
        val title = context.getString(R.string.dialog_visitEndConfirm_title)
        val message = context.getString(R.string.dialog_visitEndConfirm_message)
        val confirm_button = context.getString(R.string.dialog_visitEndConfirm_button_confirm)
        val cancel_button = context.getString(R.string.dialog_visitEndConfirm_button_cancel)

        buildAlertDialog(
            context = context,
            title = title,
            message = message,
            positiveButtonText = confirm_button,
            negativeButtonText = cancel_button,
            onPositiveButtonClick = onConfirm
        )
    }

    fun showAlert(context: Context, title: String, message: String) {
        val ok_button = context.getString(R.string.dialog_button_ok)
        buildAlertDialog(
            context = context,
            title = title,
            message = message,
            positiveButtonText = ok_button,
            onPositiveButtonClick = {
                // NO-OP Button
            }
        )
    }

    /**
     * In WAITING_ROOM_TRANSFER the title, message and negative label speak of leaving the call; in
     * any other state they speak of cancelling it. The positive label and onConfirm are the same
     * in both cases.
     */
    fun confirmWaitingRoomEnd(context: Context, visitState: VisitUiState, onConfirm: () -> Unit) {
        val title =
            if (visitState == WAITING_ROOM_TRANSFER) R.string.dialog_waitingRoomCancelConfirm_title_leaveCall
            else R.string.dialog_waitingRoomCancelConfirm_title_cancelCall
        val message =
            if (visitState == WAITING_ROOM_TRANSFER) R.string.dialog_waitingRoomCancelConfirm_message_leaveCallConfirmation
            else R.string.dialog_waitingRoomCancelConfirm_message_cancelCallConfirmation
        val cancelButton =
            if (visitState == WAITING_ROOM_TRANSFER) R.string.dialog_waitingRoomCancelConfirm_button_leave
            else R.string.dialog_waitingRoomCancelConfirm_button_cancel
        buildAlertDialog(
            context = context,
            title = context.getString(title),
            message = context.getString(message),
            positiveButtonText = context.getString(R.string.dialog_waitingRoomCancelConfirm_button_confirm),
            negativeButtonText = context.getString(cancelButton),
            onPositiveButtonClick = onConfirm
        )
    }

    fun showNetworkErrorDialog(fragment: Fragment, onDialogClosed: () -> Unit) {
        // Skips the dialog when the fragment is detached or the visit was declined. A null view
        // model counts as not declined, because null != true. The method also returns silently if
        // the fragment has no activity.
        if (!fragment.isDetached && sharedViewModel?.visitDeclined != true) {
            val activity: Activity = fragment.activity ?: return
            logger?.d(this, "TokBox lost connection and failed to reconnect. The ElroRo SDK is removing the user from the virtual visit. The visit should still be active. The user must reconnect using the email rejoin link.")

            // Makes onDialogClosed run once per close. A cancel, such as a back press, reports and
            // sets this flag, and the dismiss that Android runs after a cancel then sees it and
            // stays quiet. A plain dismiss, such as from the OK button, reports only through the
            // dismiss listener.
            var closeReported = false
            networkErrorDialog = AlertDialog.Builder(activity).create().apply {
                setOnCancelListener { _: DialogInterface? ->
                    closeReported = true
                    logger?.d(this@AlertManager, "visit_finished - Network error")
                    onDialogClosed()
                }
                setOnDismissListener {
                    if (!closeReported) {
                        logger?.d(this@AlertManager, "visit_finished - Network error")
                        onDialogClosed()
                    }
                }
            }

            // Stays empty unless the custom strings supply a help number that PhoneValidator
            // accepts. In that case the number is formatted into the provider message and turned
            // into a tappable phone link.
            var reconnectionHelpPhoneNumber: CharSequence = SpannableString.valueOf("")
            ElroRoSDK.customizationOptions.customStrings?.let { customVirtualStrings ->
                customVirtualStrings.virtualVisitNetworkDisconnectedHelpPhoneNumber?.let { helpPhoneNumber ->
                    if (PhoneValidator.isValid(helpPhoneNumber)) {
                        val phoneNumber = activity.getString(R.string.dialog_reconnectError_provider_message, helpPhoneNumber)
                        reconnectionHelpPhoneNumber = BetterLinkify(phoneNumber, Linkify.PHONE_NUMBERS).getSpannableText()
                    }
                }
            }

            val binding = ElroroNetworkDisconnectErrorDialogBinding.inflate(activity.layoutInflater)

            // An empty text hides the subtitle line. Otherwise LinkMovementMethod is needed so
            // that taps on the phone link are handled.
            if (reconnectionHelpPhoneNumber.isEmpty()) {
                binding.txtElroRoNetworkErrorDialogSubtitle1.visibility = View.GONE
            } else {
                binding.txtElroRoNetworkErrorDialogSubtitle1.text = reconnectionHelpPhoneNumber
                binding.txtElroRoNetworkErrorDialogSubtitle1.movementMethod = LinkMovementMethod.getInstance()
            }

            // Dismisses the stored dialog, which reaches the dismiss listener above and runs
            // onDialogClosed.
            binding.btnElroRoNetworkErrorDialogOk.setOnClickListener { networkErrorDialog?.dismiss() }

            // The custom view is attached to the already-created dialog before show() so that it
            // appears on first display.
            networkErrorDialog?.setView(binding.root)
            networkErrorDialog?.show()
        }
    }

    fun showJoinedElseWhereAlert(context: Context, onFinish: () -> Unit) {
        buildAlertDialog(
            context = context,
            title = context.getString(R.string.dialog_visitPermission_title_joinedElsewhere),
            message = context.getString(R.string.dialog_visitError_body_joinedElsewhereMessage),
            positiveButtonText = context.getString(R.string.dialog_waitingRoomCancelConfirm_button_confirm),
            onPositiveButtonClick = onFinish
        )
    }

    fun showProviderDeclinedAlert(context: Context, onConfirm: () -> Unit) {
        buildAlertDialog(
            context = context,
            title = context.getString(R.string.dialog_visitDeclined_title),
            message = context.getString(R.string.dialog_visitDeclinedMessage_message),
            positiveButtonText = context.getString(R.string.dialog_visitDeclined_button_confirm),
            onPositiveButtonClick = onConfirm
        )
    }

    /**
     * Returns the dialog, already shown, so the caller can keep or dismiss it. The positive button
     * runs onDismissClicked if one is given. The negative button opens this app's system details
     * page, using a package: URI built from the context's package name.
     */
    fun showPermissionDialog(context: Context, onDismissClicked: (() -> Unit)?): Dialog {
        return buildAlertDialog(
            context = context,
            title = context.getString(R.string.dialog_permission_title),
            message = context.getString(R.string.dialog_permission_body_message),
            positiveButtonText = context.getString(R.string.dialog_permission_button_confirm),
            negativeButtonText = context.getString(R.string.dialog_permission_button_appSettings),
            onPositiveButtonClick = { onDismissClicked?.invoke() },
            onNegativeButtonClick = {
                val intent = Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:${context.packageName}")
                )
                context.startActivity(intent)
            }
        )
    }

    /**
     * Shows at most one reconnecting dialog. Nothing happens while one is already stored, when the
     * fragment is detached, or when it has no activity. The back button and outside taps cannot
     * close the dialog, and the only handler set here is on the cancel link.
     */
    fun showReconnectingDialog(
        fragment: Fragment,
        onCancelConnectionAttempt: () -> Unit,
        onNetworkErrorDialogClosed: () -> Unit
    ) {
        if (!fragment.isDetached && reconnectingDialog == null) {
            val activity: Activity = fragment.activity ?: return
            val binding = LayoutReconnectionDialogBinding.inflate(activity.layoutInflater)
            binding.btnElroRoReconnectingDialogCancelLink.setOnClickListener {
                showCancelReconnectionConfirmation(fragment, onCancelConnectionAttempt, onNetworkErrorDialogClosed)
            }
            reconnectingDialog = AlertDialog.Builder(activity)
                .setView(binding.root)
                .setCancelable(false)
                .show()
                .apply {
                    // The builder's setCancelable(false) blocks the back button; this call also
                    // blocks taps outside the dialog.
                    setCanceledOnTouchOutside(false)
                }
            logger?.i(this, "User alerted while trying to reconnect")
        }
    }

    /**
     * This confirmation opens on top of the reconnecting dialog. "Keep trying" only closes the
     * confirmation. Confirming logs, runs onCancelConnectionAttempt, and then shows the
     * network-error dialog, whose closing later runs onNetworkErrorDialogClosed.
     */
    private fun showCancelReconnectionConfirmation(
        fragment: Fragment,
        onCancelConnectionAttempt: () -> Unit,
        onNetworkErrorDialogClosed: () -> Unit
    ) {
        // If the fragment has no context, no confirmation is shown and neither callback runs.
        val context: Context = fragment.context ?: return
        buildAlertDialog(
            context = context,
            title = context.getString(R.string.dialog_visitEndConfirm_title),
            message = context.getString(R.string.elroro_network_reconnection_cancel_message),
            positiveButtonText = context.getString(R.string.dialog_waitingRoomCancelConfirm_button_confirm),
            negativeButtonText = context.getString(R.string.elroro_network_reconnection_keep_trying),
            onPositiveButtonClick = {
                logger?.d(this@AlertManager, "Patient cancelled reconnection attempts - closing virtual visit fragment")
                onCancelConnectionAttempt()
                showNetworkErrorDialog(fragment, onNetworkErrorDialogClosed)
            }
        )
    }
}
