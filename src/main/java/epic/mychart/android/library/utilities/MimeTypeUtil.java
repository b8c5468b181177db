package epic.mychart.android.library.utilities;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.brivitra.patientengagement.core.utilities.DeviceUtil;

import androidx.annotation.NonNull;

/**
 * A mime type utility class.
 * This provides utility methods for getting a mime type of a file given a URL.
 */
public final class MimeTypeUtil {
    /**
     * Gets the mime type extension in a normalized and trimmed
     * representation or empty string if there is no such type.
     * @param context The context
     * @param fileUrl The file Url
     * @return The mime type
     */
    public static String getMimeTypeExtension(@NonNull Context context, @NonNull Uri fileUrl) {
        // Three sources are tried in order, each only if the previous gave nothing: the content
        // provider's MIME type, the display name's suffix, then the URL.
        String extension = "";
        // First try to get extension using ContentResolver since the file might not have extension in the URL.
        Cursor cursor = DeviceUtil.queryUri(fileUrl.toString(), context);
        if (cursor != null) {
            int columnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE);
            // -1 means the column is not available, which shouldn't happen but let's handle it anyway.
            if (columnIndex >= 0) {
                String mimeType = cursor.getString(columnIndex);
                // An unknown or null MIME type yields null here, which the next check treats as
                // empty.
                extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
            }
            // If the first method doesn't return a valid extension, let's try another way.
            // -- This means if the first method returns a file extension, this block won't ever be executed.
            if (StringComparer.isNullOrEmpty(extension)) {
                columnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME);
                if (columnIndex >= 0) {
                    String displayName = cursor.getString(columnIndex);
                    if (!StringComparer.isNullOrEmpty(displayName)) {
                        // A dot at the start or end doesn't count. "report.final.pdf" gives "pdf",
                        // while ".profile" and "notes." give nothing.
                        int pos = displayName.lastIndexOf(".");
                        if (pos > 0 && pos < displayName.length() - 1) { // If there is '.' in the middle of the string.
                            extension = displayName.substring(pos + 1);
                        }
                    }
                }
            }
            cursor.close();
        }
        // If none of the above methods can get the file extension, last resort is looking at the URL but it is error-prone.
        if (StringComparer.isNullOrEmpty(extension)) {
            // Also runs when the cursor was null.
            extension = MimeTypeMap.getFileExtensionFromUrl(fileUrl.toString());
        }
        extension = StringComparer.normalize(extension).trim();
        return extension;
    }

    private MimeTypeUtil() {
    }
}
