/*
 * Shows a PDF from the URI in its arguments as a vertical list of page images. onViewCreated
 * starts a background thread that opens the URI as a file descriptor, first downloading web URLs
 * to a cache file, and posts the result to the main thread. There showDocument builds a
 * PdfRenderer and a RecyclerView adapter that renders each page into a bitmap as it is bound. The
 * renderer is kept in a field so onDestroyView can close it; a failure at any step leaves the list
 * empty with the spinner hidden.
 */
package com.brivitra.patientengagement.core.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.component.IComponentFragment;
import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.okhttp.OkHttpClientSingleton;
import com.brivitra.patientengagement.core.utilities.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Shows a PDF document page under page, rendered by the platform's PdfRenderer. The document is a
 * file or content URI, or a web URL that is fetched with the web view's cookies for that URL.
 */
public class PdfFragment extends Fragment implements IComponentFragment {
    /**
     * Argument keys written by newInstance and read back in onCreateView and onViewCreated.
     */
    private static final String KEY_URI = "KEY_PDF_URI";
    private static final String KEY_TITLE = "KEY_PDF_TITLE";
    private static final String KEY_SHOW_LOADING = "KEY_PDF_SHOW_LOADING";

    private RecyclerView _pages;
    private ProgressBar _loading;
    /**
     * Set only once a document opens as a PDF; stays null for an empty document, so onDestroyView
     * then has nothing to close.
     */
    private PdfRenderer _renderer;
    /**
     * Brings the background thread's result back to the main thread, where views may be touched.
     */
    private final Handler _mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Everything goes through arguments so the system can re-create the fragment with the same
     * document.
     */
    public static PdfFragment newInstance(Uri uri, @Nullable String title, boolean showLoading) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_URI, uri);
        args.putString(KEY_TITLE, title);
        args.putBoolean(KEY_SHOW_LOADING, showLoading);
        PdfFragment fragment = new PdfFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Keeps the document in the app's cache folder and shows it from there.
     */
    public static PdfFragment newInstance(Context context, byte[] data, @Nullable String title, boolean showLoading) throws IOException {
        // createTempFile adds a unique part between prefix and suffix, so two documents shown at
        // once don't write to the same file.
        File file = File.createTempFile("document", ".pdf", context.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        return newInstance(Uri.fromFile(file), title, showLoading);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = requireContext();
        FrameLayout root = new FrameLayout(context);
        _pages = new RecyclerView(context);
        _pages.setLayoutManager(new LinearLayoutManager(context));
        root.addView(_pages);
        _loading = new ProgressBar(context);
        root.addView(_loading, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // With showLoading false the spinner is hidden from the start; showDocument hides it in
        // any case once loading ends.
        _loading.setVisibility(requireArguments().getBoolean(KEY_SHOW_LOADING) ? View.VISIBLE : View.GONE);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        String title = requireArguments().getString(KEY_TITLE);
        // A null, empty or blank title leaves the host's title as it is, and an activity that
        // isn't an IComponentHost gets no title.
        if (!StringUtils.isNullOrWhiteSpace(title) && getActivity() instanceof IComponentHost) {
            ((IComponentHost) getActivity()).setComponentTitle(title);
        }
        Uri uri = requireArguments().getParcelable(KEY_URI);
        // With no URI nothing is loaded, and a spinner that was shown stays on screen.
        if (uri == null) {
            return;
        }
        // Both are taken here on the main thread while the fragment is attached, because
        // requireContext throws once it is detached; the application context outlives the
        // fragment.
        final File cacheDir = requireContext().getCacheDir();
        final Context appContext = requireContext().getApplicationContext();
        new Thread(() -> {
            ParcelFileDescriptor descriptor = null;
            try {
                descriptor = openDocument(appContext, cacheDir, uri);
            } catch (IOException ignored) {
                // Shown as an empty document.
            }
            // The posted lambda needs an effectively final variable, so the result is copied after
            // the try.
            final ParcelFileDescriptor document = descriptor;
            _mainHandler.post(() -> showDocument(document));
        }).start();
    }

    private static ParcelFileDescriptor openDocument(Context context, File cacheDir, Uri uri) throws IOException {
        String scheme = uri.getScheme();
        // Web URLs are downloaded with the cookies the web views hold for that address, so the
        // request carries what a web view would send there.
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            Request.Builder request = new Request.Builder().url(uri.toString());
            String cookies = CookieManager.getInstance().getCookie(uri.toString());
            if (cookies != null) {
                request.header("Cookie", cookies);
            }
            try (Response response = OkHttpClientSingleton.INSTANCE.getClient().newCall(request.build()).execute()) {
                // A non-2xx status or a missing body ends as an IOException, which the thread
                // turns into an empty document.
                if (!response.isSuccessful() || response.body() == null) {
                    throw new IOException("HTTP " + response.code());
                }
                // The body goes to a file because PdfRenderer needs a seekable descriptor, which a
                // network stream is not.
                File file = File.createTempFile("download", ".pdf", cacheDir);
                try {
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        out.write(response.body().bytes());
                    }
                    return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                } finally {
                    // The file is deleted whether or not opening worked; a descriptor already open
                    // still reads its data, so the cache doesn't keep the download.
                    file.delete();
                }
            }
        }
        if ("file".equalsIgnoreCase(scheme)) {
            return ParcelFileDescriptor.open(new File(uri.getPath()), ParcelFileDescriptor.MODE_READ_ONLY);
        }
        // Any other scheme, such as content, goes through the content resolver.
        return context.getContentResolver().openFileDescriptor(uri, "r");
    }

    private void showDocument(@Nullable ParcelFileDescriptor descriptor) {
        // The view may be gone or the fragment detached by the time the thread finishes; the
        // descriptor is then closed here because no renderer will own it.
        if (_loading == null || !isAdded()) {
            if (descriptor != null) {
                try {
                    descriptor.close();
                } catch (IOException ignored) {
                }
            }
            return;
        }
        _loading.setVisibility(View.GONE);
        if (descriptor == null) {
            return;
        }
        // Pages are drawn at the full screen width, at least 1 so createBitmap never gets a zero
        // width.
        int width = Math.max(getResources().getDisplayMetrics().widthPixels, 1);
        try {
            final PdfRenderer renderer = new PdfRenderer(descriptor);
            final int pageCount = renderer.getPageCount();
            // From here the renderer owns the descriptor and closes it when it is itself closed in
            // onDestroyView.
            _renderer = renderer;
            // A page is drawn when it comes on screen, so only the pages shown hold a bitmap.
            _pages.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @NonNull
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    ImageView pageView = new ImageView(parent.getContext());
                    pageView.setAdjustViewBounds(true);
                    return new RecyclerView.ViewHolder(pageView) {
                    };
                }

                @Override
                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                    // try-with-resources closes each page before another is opened, since
                    // PdfRenderer allows only one open page at a time.
                    try (PdfRenderer.Page page = renderer.openPage(position)) {
                        // The height keeps the page's aspect ratio with integer division: a 612 by
                        // 792 page at width 1080 gives 1080 * 792 / 612 = 1397 pixels. The inner
                        // max guards a zero page width, the outer one a zero height.
                        int height = Math.max(width * page.getHeight() / Math.max(page.getWidth(), 1), 1);
                        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        // A new ARGB bitmap is transparent, so areas the page leaves empty would
                        // show whatever is behind the list instead of white.
                        bitmap.eraseColor(Color.WHITE);
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                        ((ImageView) holder.itemView).setImageBitmap(bitmap);
                    } catch (RuntimeException ignored) {
                        // Not a readable page: it stays empty.
                        ((ImageView) holder.itemView).setImageBitmap(null);
                    }
                }

                @Override
                public int getItemCount() {
                    // The page count is read once, when the renderer is made.
                    return pageCount;
                }
            });
        } catch (IOException | RuntimeException ignored) {
            // Not a readable PDF: the page stays empty.
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closing the renderer also closes the descriptor it took in showDocument.
        if (_renderer != null) {
            _renderer.close();
            _renderer = null;
        }
    }

    @Override
    public boolean handleBackNavigation() {
        // The fragment has no back steps of its own, so it never consumes a back press.
        return false;
    }

    /**
     * Nothing needs keeping across a retained configuration change.
     */
    @Override
    public void onRetainedConfigurationChange() {
    }
}
