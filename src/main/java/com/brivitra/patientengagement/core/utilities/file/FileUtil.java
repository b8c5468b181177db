/*
 * Handles the file side of uploads from a web page. It makes temporary photo and video files in
 * the cache, builds camera and picker intents, works out which ways of picking fit the page's
 * accepted MIME types, and asks the user to choose one. The choice reaches a
 * FileChooserTypeSelectionListener in one of three ways: directly, from a dialog, or after a
 * permission request that was made with the chooser's request code. It also writes downloaded
 * bytes to a file descriptor and deletes the temporary files.
 */
package com.brivitra.patientengagement.core.utilities.file;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.session.UserContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * Files of the portal: temporary photos and videos for uploads, the choosers that pick files, and
 * writing downloads.
 */
public final class FileUtil {

    /**
     * Subfolder of the cache directory that holds the temporary upload files; clearTempDirectories
     * and clearOrphanedTempFiles both work inside it.
     */
    private static final String TEMP_DIRECTORY = "wp_temp";

    /**
     * Told which way the user chose to pick a file, or that they cancelled.
     */
    public interface FileChooserTypeSelectionListener {
        void onUserChoseType(FileChooserType type);

        void onUserCanceledTypeSelection();
    }

    /**
     * Where the app keeps files.
     */
    public enum FileType {
        /** Temporary files, removed at logout. */
        MYCHART_TEMPORARY,
        /** Files kept on the app's external storage. */
        MYCHART_EXTERNAL_PERMANENT;

        /**
         * Creates the folder if needed before returning it. The result of mkdirs is ignored, so a
         * folder that could not be made is still returned, and creating a file there then fails.
         */
        public File getPath(Context context) {
            File directory;
            if (this == MYCHART_TEMPORARY) {
                directory = new File(context.getCacheDir(), TEMP_DIRECTORY);
            } else {
                // getExternalFilesDir gives null when external storage is not available; the app's
                // internal files folder is used then.
                File external = context.getExternalFilesDir(null);
                directory = external != null ? external : context.getFilesDir();
            }
            //noinspection ResultOfMethodCallIgnored
            directory.mkdirs();
            return directory;
        }
    }

    private FileUtil() {
    }

    private static Uri makeTempFile(Context context, String suffix) {
        try {
            // createTempFile names the file "upload", then generated digits, then the suffix;
            // clearOrphanedTempFiles finds leftovers by that prefix and the .jpg and .mp4
            // suffixes.
            return Uri.fromFile(File.createTempFile("upload", suffix, FileType.MYCHART_TEMPORARY.getPath(context)));
        } catch (IOException e) {
            // A failure gives null instead of an exception, so callers must check the result
            // before passing it to a camera intent.
            return null;
        }
    }

    /**
     * @return a new empty file for the camera to write a photo to, or null if none could be made
     */
    public static Uri makeTempImageFile(Context context) {
        return makeTempFile(context, ".jpg");
    }

    public static Uri makeTempVideoFile(Context context) {
        // Same as makeTempImageFile but with an .mp4 suffix, which clearOrphanedTempFiles also
        // matches.
        return makeTempFile(context, ".mp4");
    }

    public static Intent getImageTakerIntent(Uri output) {
        // With EXTRA_OUTPUT set, the camera writes the full photo into the given file instead of
        // returning a small image in the result.
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, output);
    }

    public static Intent getVideoTakerIntent(Uri output) {
        return new Intent(MediaStore.ACTION_VIDEO_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, output);
    }

    private static Intent getContentIntent(String type, String[] mimeTypes) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType(type);
        List<String> matching = new ArrayList<>();
        if (mimeTypes != null) {
            for (String mime : mimeTypes) {
                if (mime != null && !mime.trim().isEmpty() && mime.startsWith(type.substring(0, type.indexOf('/')))) {
                    matching.add(mime.trim());
                }
            }
        }
        // EXTRA_MIME_TYPES is set only when something matched; otherwise the picker narrows by the
        // wildcard type alone.
        if (!matching.isEmpty()) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, matching.toArray(new String[0]));
        }
        return intent;
    }

    public static Intent getImageChooserIntent(String[] acceptTypes) {
        return getContentIntent("image/*", acceptTypes);
    }

    public static Intent getVideoChooserIntent(String[] acceptTypes) {
        return getContentIntent("video/*", acceptTypes);
    }

    public static Intent getFileChooserIntent() {
        // Accepts any type and never narrows by the page's accept list.
        return new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
    }

    /**
     * @return the ways of picking a file that give one of the page's accepted MIME types (all
     * ways when the page accepts anything)
     */
    public static Set<FileChooserType> fileChooserTypesForAllowedMIMETypes(String[] acceptTypes) {
        // A null or empty list means anything is accepted.
        boolean any = acceptTypes == null || acceptTypes.length == 0;
        boolean images = false;
        boolean videos = false;
        if (!any) {
            for (String type : acceptTypes) {
                String mime = type == null ? "" : type.trim().toLowerCase();
                if (mime.isEmpty() || mime.equals("*/*")) {
                    any = true;
                } else if (mime.startsWith("image/")) {
                    images = true;
                } else if (mime.startsWith("video/")) {
                    videos = true;
                }
            }
        }
        if (any) {
            return EnumSet.allOf(FileChooserType.class);
        }
        // When the page accepts specific types, the general file chooser is always offered. For
        // example, {"image/jpeg", "application/pdf"} gives FileChooser, ImageTaker and
        // ImageChooser.
        Set<FileChooserType> types = EnumSet.of(FileChooserType.FileChooser);
        if (images) {
            types.add(FileChooserType.ImageTaker);
            types.add(FileChooserType.ImageChooser);
        }
        if (videos) {
            types.add(FileChooserType.VideoTaker);
            types.add(FileChooserType.VideoChooser);
        }
        return types;
    }

    public static <T extends Fragment & FileChooserTypeSelectionListener> void getFileChooserTypeSelectionForFragment(T fragment, Set<FileChooserType> types) {
        // A fragment with no context gets neither a dialog nor a callback.
        if (fragment.getContext() != null) {
            showTypeSelection(fragment.getContext(), fragment, types);
        }
    }

    public static <T extends Activity & FileChooserTypeSelectionListener> void getFileChooserTypeSelectionForActivity(T activity, Set<FileChooserType> types) {
        showTypeSelection(activity, activity, types);
    }

    /**
     * Lets the user pick one of [types]; with only one there is nothing to ask.
     */
    private static void showTypeSelection(Context context, final FileChooserTypeSelectionListener listener, Set<FileChooserType> types) {
        // The list follows the set's iteration order. For an EnumSet that is declaration order, so
        // the dialog rows run from ImageTaker to FileChooser.
        final List<FileChooserType> choices = new ArrayList<>(types);
        // An empty set is reported as a cancellation, so the caller is not left waiting for an
        // answer.
        if (choices.isEmpty()) {
            listener.onUserCanceledTypeSelection();
            return;
        }
        if (choices.size() == 1) {
            listener.onUserChoseType(choices.get(0));
            return;
        }
        String[] labels = new String[choices.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = label(choices.get(i));
        }
        // which is the index of the tapped row, and it matches choices because labels were built
        // in the same order. Backing out of the dialog without a choice reports a cancel.
        new AlertDialog.Builder(context)
                .setItems(labels, (dialog, which) -> listener.onUserChoseType(choices.get(which)))
                .setOnCancelListener(dialog -> listener.onUserCanceledTypeSelection())
                .show();
    }

    private static String label(FileChooserType type) {
        switch (type) {
            case ImageTaker:
                return "Take photo";
            case ImageChooser:
                return "Choose photo";
            case VideoTaker:
                return "Record video";
            case VideoChooser:
                return "Choose video";
            // FileChooser falls through to this default.
            default:
                return "Choose file";
        }
    }

    /**
     * After the camera or storage permission was answered: goes on with the file choice when it
     * was granted, else tells the listener that the choice was cancelled.
     */
    public static <T extends Fragment & FileChooserTypeSelectionListener> void onRequestPermissionsResultForFragment(int requestCode, String[] permissions, int[] grantResults, T fragment, UserContext context) {
        // permissions and context are not read; only the request code and the grant results decide
        // the outcome.
        onPermissionsResult(requestCode, grantResults, fragment);
    }

    public static <T extends Activity & FileChooserTypeSelectionListener> void onRequestPermissionsResultForActivity(int requestCode, String[] permissions, int[] grantResults, T activity, UserContext context) {
        onPermissionsResult(requestCode, grantResults, activity);
    }

    private static void onPermissionsResult(int requestCode, int[] grantResults, FileChooserTypeSelectionListener listener) {
        // Only request codes equal to a FileChooserType value are handled; any other code is
        // ignored without a callback.
        FileChooserType type = FileChooserType.fromValue(requestCode);
        if (type == null) {
            return;
        }
        // A null or empty result array counts as denied; otherwise every single permission must be
        // granted.
        boolean granted = grantResults != null && grantResults.length > 0;
        if (grantResults != null) {
            for (int result : grantResults) {
                granted &= result == android.content.pm.PackageManager.PERMISSION_GRANTED;
            }
        }
        if (granted) {
            // The chooser type comes back through onUserChoseType, so the listener continues on
            // the same path as after a choice in the dialog.
            listener.onUserChoseType(type);
        } else {
            listener.onUserCanceledTypeSelection();
        }
    }

    /**
     * Writes [data] to the file of [descriptor] and closes it.
     */
    public static void writeDataToFile(ParcelFileDescriptor descriptor, byte[] data) throws IOException {
        // The check throws before the descriptor is touched, so in this case the descriptor is not
        // closed.
        if (descriptor == null || data == null) {
            throw new IOException("Nothing to write to");
        }
        // The stream closes first, and then the descriptor closes in finally, even when the write
        // throws.
        try (FileOutputStream out = new FileOutputStream(descriptor.getFileDescriptor())) {
            out.write(data);
        } finally {
            descriptor.close();
        }
    }

    /**
     * Removes the temporary files of uploads.
     */
    public static void clearTempDirectories(Context context) {
        // Deletes everything inside the temporary folder, subfolders included, but keeps the
        // folder itself.
        deleteContents(FileType.MYCHART_TEMPORARY.getPath(context));
    }

    /**
     * Removes temporary files that an interrupted upload left in the cache.
     */
    public static void clearOrphanedTempFiles(Context context) {
        // Removes only files that match makeTempFile's naming; other files in the folder stay.
        File[] files = FileType.MYCHART_TEMPORARY.getPath(context).listFiles((dir, name) -> name.startsWith("upload") && (name.endsWith(".jpg") || name.endsWith(".mp4")));
        if (files != null) {
            for (File file : files) {
                //noinspection ResultOfMethodCallIgnored
                file.delete();
            }
        }
    }

    private static void deleteContents(File directory) {
        // listFiles gives null when the path is not a readable directory; nothing is deleted then.
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // The subfolder is emptied first because File.delete removes only empty
                // directories.
                deleteContents(file);
            }
            //noinspection ResultOfMethodCallIgnored
            file.delete();
        }
    }
}
