package com.brivitra.patientengagement.core.utilities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.brivitra.patientengagement.core.R;

/**
 * What the app knows about the device: custom tabs it opened, files it can read and write.
 */
public final class DeviceUtil {

    private static boolean sCustomTabsOpened;

    /**
     * Told how a download that the user was asked about ended.
     */
    public interface DownloadFileListener {
        void onSuccess();

        void onFailure();

        void onNoClicked();
    }

    private DeviceUtil() {
    }

    public static void setCustomtabsOpened(boolean opened) {
        sCustomTabsOpened = opened;
    }

    public static boolean getCustomTabsOpened() {
        return sCustomTabsOpened;
    }

    /**
     * @return a cursor over the content at [url], or null when it can't be read
     */
    public static Cursor queryUri(String url, Context context) {
        if (url == null || context == null) {
            return null;
        }
        try {
            return context.getContentResolver().query(Uri.parse(url), null, null, null, null);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Asks the user whether to save [filename], then lets them pick where through [launcher]
     * (the activity writes the file when the place is picked).
     */
    public static void downloadFileWithPermissionCheck(FragmentActivity activity, ActivityResultLauncher<Intent> launcher, String filename,
                                                       String downloadUrl, byte[] postData, DownloadFileListener listener) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(filename == null ? "" : filename);
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        final Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType(mime == null ? "application/octet-stream" : mime)
                .putExtra(Intent.EXTRA_TITLE, filename);
        new AlertDialog.Builder(activity)
                .setMessage(filename)
                .setPositiveButton(R.string.wp_generic_ok, (dialog, which) -> {
                    try {
                        launcher.launch(intent);
                        listener.onSuccess();
                    } catch (ActivityNotFoundException e) {
                        listener.onFailure();
                    }
                })
                .setNegativeButton(R.string.wp_generic_cancel, (dialog, which) -> listener.onNoClicked())
                .show();
    }
}
