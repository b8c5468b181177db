/*
 * Holds what a web page gave for a file download (address, user agent, content disposition, MIME
 * type and length), with the address kept as a string so the object can be parcelled. getFileName
 * guesses a file name from these values. getDownloadRequest turns them into a DownloadManager
 * request that reuses the web view's cookies and user agent and saves the file under Downloads.
 */
package com.brivitra.patientengagement.core.mychartweb;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcel;
import android.os.Parcelable;
import android.webkit.CookieManager;
import android.webkit.URLUtil;

import com.brivitra.patientengagement.core.session.UserContext;

/**
 * A file that a web page asked to download.
 */
public class FileDownloadArgs implements Parcelable {
    private final String _url;
    private final String _userAgent;
    private final String _contentDisposition;
    private final String _mimeType;
    private final long _contentLength;

    public FileDownloadArgs(Uri url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        // A null Uri is stored as a null address instead of failing on toString.
        this(url == null ? null : url.toString(), userAgent, contentDisposition, mimeType, contentLength);
    }

    private FileDownloadArgs(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        _url = url;
        _userAgent = userAgent;
        _contentDisposition = contentDisposition;
        _mimeType = mimeType;
        _contentLength = contentLength;
    }

    protected FileDownloadArgs(Parcel in) {
        // Java evaluates the arguments left to right, so the reads come in the order writeToParcel
        // writes them: four strings, then the length.
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readLong());
    }

    public String getFileName() {
        // URLUtil.guessFileName prefers a name from the content disposition, otherwise takes one
        // from the address, and uses the MIME type to choose the extension.
        return URLUtil.guessFileName(_url, _contentDisposition, _mimeType);
    }

    /**
     * @return a download of the file into Downloads that sends the web session's cookies
     */
    public DownloadManager.Request getDownloadRequest(Context context, UserContext userContext) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(_url));
        request.setMimeType(_mimeType);
        // Takes the web view's cookies for this address, so the download is made in the same
        // session as the page; when there are none the header is left out.
        String cookies = CookieManager.getInstance().getCookie(_url);
        if (cookies != null) {
            request.addRequestHeader("Cookie", cookies);
        }
        // Sends the web view's user agent, so the server receives the same agent as it did for the
        // page.
        if (_userAgent != null) {
            request.addRequestHeader("User-Agent", _userAgent);
        }
        request.setTitle(getFileName());
        // The system notification is shown while the download runs and stays after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The file is saved in the public Downloads folder under the same guessed name that is
        // used as the title.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, getFileName());
        return request;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_url);
        dest.writeString(_userAgent);
        dest.writeString(_contentDisposition);
        dest.writeString(_mimeType);
        dest.writeLong(_contentLength);
    }

    public static final Creator<FileDownloadArgs> CREATOR = new Creator<FileDownloadArgs>() {
        @Override
        public FileDownloadArgs createFromParcel(Parcel in) {
            return new FileDownloadArgs(in);
        }

        @Override
        public FileDownloadArgs[] newArray(int size) {
            return new FileDownloadArgs[size];
        }
    };
}
