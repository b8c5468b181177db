/*
 * Builds a dialog whose only content is a web view created in code. The view loads the URL stored
 * by getInstance in the fragment's arguments, with script and autoplay switched on so the player
 * page can start by itself. Once the dialog is showing, its window is resized to the screen width
 * at a 16:9 height.
 */
package com.brivitra.patientengagement.core.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.brivitra.patientengagement.core.webview.CoreWebViewClient;

/**
 * Plays a video page (an embedded player) in a web view, as a dialog.
 */
public class EmbeddedVideoFragment extends DialogFragment {
    private static final String KEY_VIDEO_URL = "KEY_VIDEO_URL";

    /**
     * The URL goes into the arguments bundle rather than a field, so it is still there when the
     * framework re-creates the fragment.
     */
    public static EmbeddedVideoFragment getInstance(String videoUrl) {
        Bundle args = new Bundle();
        args.putString(KEY_VIDEO_URL, videoUrl);
        EmbeddedVideoFragment fragment = new EmbeddedVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        WebView webView = new WebView(requireContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.setWebViewClient(new CoreWebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        String url = requireArguments().getString(KEY_VIDEO_URL);
        // With no URL the dialog shows an empty web view.
        if (url != null) {
            webView.loadUrl(url);
        }
        return webView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // an embedded player fills the screen's width at a video's 16:9 shape
        int width = getResources().getDisplayMetrics().widthPixels;
        // This runs after super.onStart, which shows the dialog. On a 1080-pixel-wide screen the
        // window becomes 1080 by 607, because integer division drops the half pixel.
        requireDialog().getWindow().setLayout(width, width * 9 / 16);
    }
}
