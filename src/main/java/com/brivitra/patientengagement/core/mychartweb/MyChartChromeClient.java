package com.brivitra.patientengagement.core.mychartweb;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IWebUploadComponentAPI;
import com.brivitra.patientengagement.core.permissions.PermissionGroup;
import com.brivitra.patientengagement.core.permissions.PermissionUtil;
import com.brivitra.patientengagement.core.permissions.WebkitPermissionRequestHandler;
import com.brivitra.patientengagement.core.utilities.LocationUtil;
import com.brivitra.patientengagement.core.utilities.file.FileChooserType;
import com.brivitra.patientengagement.core.utilities.file.FileUtil;

import java.util.Set;

public class MyChartChromeClient<WebFragment extends Fragment & FileUtil.FileChooserTypeSelectionListener>
        extends WebChromeClient
{

    private final WebFragment _webFragment;
    private Uri _tempMediaUri;
    private ValueCallback<Uri[]> _uploadFilePathCallback;
    private String[] _requestedFileTypes;
    private final GeolocationPermissions _geolocationPermissions;

    private WebkitPermissionRequestHandler webkitPermissionInstance;
    private ActivityResultLauncher<String[]> resultLauncher;

    /**
     * Encapsulates things needed by the WebChromeClient for geolocation permissions.
     */
    private class GeolocationPermissions
    {
        private String _origin = null;
        private android.webkit.GeolocationPermissions.Callback _callback = null;
        private ActivityResultLauncher<String[]> _requestPermissionLauncher;
        private long _lastRequestTimeStamp = 0L;

        /**
         * This constructor creates a new GeolocationPermissions.
         */
        GeolocationPermissions()
        {
            // Fragments reject launcher registration once they are past creation, so the launcher
            // is registered only before the fragment starts; otherwise it stays null and location
            // prompts are ignored.
            if (_webFragment != null
                    && _webFragment.getActivity() != null
                    && !_webFragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                _requestPermissionLauncher = _webFragment.registerForActivityResult(
                        new ActivityResultContracts.RequestMultiplePermissions()
                        , permissionsGranted -> {
                    // The callback fires only if a prompt stored an origin and callback first.
                    if (_origin != null && _callback != null) {
                        Context context = _webFragment.getContext();
                        // Access is allowed only when device location services are on and every
                        // requested permission was granted.
                        boolean allow = context != null && LocationUtil.isLocationEnabled(context) && PermissionUtil
                                .areAllPermissionsGranted(permissionsGranted);
                        // Passing false for retain keeps the WebView from remembering the answer,
                        // so the page's next location request prompts again.
                        _callback.invoke(_origin, allow, false);
                    }
                });
            }
        }
    }

    /**
     * This constructor creates a new MyChartChromeClient.
     * @param webFragment The fragment that contains the web view that this client will control.
     */
    public MyChartChromeClient(WebFragment webFragment) {
        super();
        _webFragment = webFragment;
        _geolocationPermissions = new GeolocationPermissions();
        // The launcher can only reach the most recent webkit request handler, which is stored in
        // onPermissionRequest.
        resultLauncher = webFragment.registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), permissions -> {
            if(webkitPermissionInstance != null) {
                webkitPermissionInstance.handleResult();
            }
        });
    }

    /**
     * This method is called when a file upload in process should be canceled.
     */
    public void cancelUpload() {
        if (_uploadFilePathCallback != null) {
            // Answering with an empty array, rather than leaving the callback pending, lets the
            // page open a chooser again.
            _uploadFilePathCallback.onReceiveValue(new Uri[0]);
            _uploadFilePathCallback = null;
        }

        _requestedFileTypes = null;
    }

    /**
     * This method is called when the user has selected a file type to upload and it is time to open the intent of that type.
     * @return An upload intent of the given file type.
     */
    public Intent getUploadIntent(FileChooserType fileType) {
        Context context = _webFragment.getContext();
        if (context == null) { return null; }

        // Create an intent using proper methods in the FileUtil class.
        switch (fileType) {
            case ImageTaker:
                // The camera writes to this URI, and onFileReceived reads the result from here
                // rather than from the returned intent.
                _tempMediaUri = FileUtil.makeTempImageFile(context);
                if (_tempMediaUri != null) {
                    return FileUtil.getImageTakerIntent(_tempMediaUri);
                }
                else {
                    cancelUpload();
                    return null; // error
                }
            case ImageChooser:
                return FileUtil.getImageChooserIntent(_requestedFileTypes);
            case VideoTaker:
                _tempMediaUri = FileUtil.makeTempVideoFile(context);
                if (_tempMediaUri != null) {
                    return FileUtil.getVideoTakerIntent(_tempMediaUri);
                }
                else {
                    cancelUpload();
                    return null; // error
                }
            case VideoChooser:
                return FileUtil.getVideoChooserIntent(_requestedFileTypes);
            case FileChooser:
                return FileUtil.getFileChooserIntent();
        }

        // Reached only for a file type no case handles.
        return null;
    }

    /**
     * This method is called when a file has been chosen and passes it to the web view's file path callback.
     */
    void onFileReceived(FileChooserType fileType, Intent result)
    {
        if (_uploadFilePathCallback == null) {
            // No upload is pending, for example after cancelUpload, so the result cannot be
            // delivered.
            Toast.makeText(_webFragment.getContext(), R.string.wp_core_filechooser_attachmenterror, Toast.LENGTH_SHORT).show();
            return;
        }

        /*
        If the fileType is either ImageTaker or VideoTaker, the file is stored at _tempMediaUri,
        so that is used instead of the intent's data. An empty array is sent if there is no file.
        */
        Uri[] results;
        Uri data;
        if (fileType == FileChooserType.ImageTaker || fileType == FileChooserType.VideoTaker) {
            data = _tempMediaUri;
        } else {
            data = (result != null) ? result.getData() : null;
        }
        results = (data != null) ? new Uri[] {data} : new Uri[0];

        // The callback is answered exactly once and then cleared so a later result cannot reuse
        // it.
        _uploadFilePathCallback.onReceiveValue(results);
        _uploadFilePathCallback = null;
        _requestedFileTypes = null;
    }

    public void onFileUploadActivityFinished(ActivityResult result, FileChooserType uploadFileType) {
        // A missing file type or a result other than RESULT_OK, such as a user cancel, ends the
        // upload with an empty result.
        if (uploadFileType != null && result.getResultCode() == Activity.RESULT_OK) {
            onFileReceived(uploadFileType, result.getData());
        }
        else {
            cancelUpload();
        }
    }

    /**
     * When a webpage wants to access geolocation functionality, this displays a permission prompt.
     * @param origin URL origin of the webpage
     * @param callback Callback to determine whether to allow or disallow location access for the given origin
     */
    @Override
    public void onGeolocationPermissionsShowPrompt(
            String origin, android.webkit.GeolocationPermissions.Callback callback)
    {
        if (_webFragment == null
                || _webFragment.getContext() == null
                || _geolocationPermissions._requestPermissionLauncher == null)
        {
            // Returns without calling the callback.
            return;
        }

        // A zero timestamp means no request was made yet. Example: a request at 10000 ms followed
        // by another prompt at 12000 ms, while still denied, is refused at once; at 13000 ms or
        // later the user is asked again.
        boolean recentRequest = _geolocationPermissions._lastRequestTimeStamp != 0
                && (System.currentTimeMillis()
                        - _geolocationPermissions._lastRequestTimeStamp) < 3000;
        boolean permissionsGranted =
                ContextCompat.checkSelfPermission(_webFragment.getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED;

        // Deny without asking again if a request was just made and the permission is still not granted.
        if (recentRequest && !permissionsGranted)
        {
            callback.invoke(origin, false, false);
            return;
        }

        // The time is stored before asking so a repeated prompt during the system dialog falls
        // inside the 3 second window.
        _geolocationPermissions._lastRequestTimeStamp = System.currentTimeMillis();
        _geolocationPermissions._origin = origin;
        _geolocationPermissions._callback = callback;

        PermissionUtil
                .Companion
                .requestPermission(
                        _webFragment.getContext(),
                        PermissionGroup.LOCATION,
                        _geolocationPermissions._requestPermissionLauncher);
    }

    /**
     * When an onbeforeunload is triggered on the javascript, the event is confirmed here so that
     * the page is left without a leave-page alert.
     */
    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, final JsResult result) {
        // Returning true tells the WebView this client handled the event, so it shows no dialog of
        // its own.
        result.confirm();
        return true;
    }

    @Override
    public void onPermissionRequest(final PermissionRequest request) {
        if(_webFragment != null && _webFragment.getActivity() != null) {
            if(_webFragment.getActivity() instanceof AppCompatActivity) {
                // Only AppCompatActivity hosts are handled; for any other host the request is left
                // unanswered here.
                webkitPermissionInstance = PermissionUtil.handleWebkitPermissionRequest((AppCompatActivity) _webFragment.getActivity(), request, resultLauncher);
            }
        }
    }

    /**
     * This method is called when the web view has requested to pick or capture files.
     * If the upload bridging component handles the capture, nothing else is done; otherwise the
     * fragment is asked to select a file chooser type.
     * @param webView a reference to the web view.
     * @param filePathCallback (Callback) the callback to send a URI back to
     * @param fileChooserParams Parameters for running a file chooser
     * @return false if there is no context or no accepted types; true otherwise.
     */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        if (_webFragment.getContext() == null) { return false; }
        _uploadFilePathCallback = filePathCallback;
        // The accepted types are kept so the image and video chooser intents can filter by them
        // later.
        _requestedFileTypes = fileChooserParams.getAcceptTypes();
        if (_requestedFileTypes == null) {
            // Returning false hands the request back to the WebView's default handling, so the
            // callback must not be kept.
            _uploadFilePathCallback = null;
            return false;
        }

        IWebUploadComponentAPI uploadBridgingAPI =
                ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.WebUploadBridging, IWebUploadComponentAPI.class);
        // When the bridging component takes the capture, it answers the callback itself.
        if ((uploadBridgingAPI != null) && uploadBridgingAPI.handleCapture(_webFragment.getActivity(), _uploadFilePathCallback, _requestedFileTypes)) {
            return true;
        }

        // Get the supported file types based on acceptable MIME types
        Set<FileChooserType> supportedFileChooserTypes = FileUtil.fileChooserTypesForAllowedMIMETypes(_requestedFileTypes);
        // The fragment's selection listener later calls getUploadIntent for the chosen type.
        FileUtil.getFileChooserTypeSelectionForFragment(_webFragment, supportedFileChooserTypes);
        return true;
    }
}
