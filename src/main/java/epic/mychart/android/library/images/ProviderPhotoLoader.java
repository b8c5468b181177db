/*
 * Loads images for requests, answering from ProviderPhotoCache when it can and downloading
 * otherwise. canLoad validates a request first; a refused request is reported to the listener at
 * once. A cache miss on a plain URL goes through startDownload and BitmapResultHandler. A provider
 * photo with a blob ticket, on a server with PROVIDER_PHOTOS, is instead posted as
 * GetProviderBlobPhoto XML. BlobResultHandler then parses the reply, fetches blob bytes by ticket
 * if needed, and caches the drawable. The static pendingRequests set is shared by every call: a
 * failed URL download adds its URL there, and later requests for that URL are refused. Listeners
 * may be null throughout.
 */
package epic.mychart.android.library.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Size;

import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.documents.GeneratedBlobResourceWebServiceAPI;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;

import epic.mychart.android.library.customobjects.ServerError;
import epic.mychart.android.library.general.AuthenticateResponse;
import epic.mychart.android.library.utilities.AsyncTaskCallback;
import epic.mychart.android.library.utilities.CustomAsyncTask;
import epic.mychart.android.library.utilities.JsonParser;
import epic.mychart.android.library.utilities.SessionManager;
import epic.mychart.android.library.utilities.StringComparer;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import org.xmlpull.v1.XmlPullParserException;

/**
 * A class for downloading and caching images. This allows you to have multiple ImageViews
 * pointing to the same image, potentially in different locations, and we will only have to
 * download the image once.
 */

public class ProviderPhotoLoader {

    /**
     * Size at which provider photos are requested.
     */
    private static final Size photoSize = new Size(400, 400);

    /**
     * Collects the image URLs whose bitmap download failed (added in BitmapResultHandler.onError).
     * isRequestable and canLoadImage refuse any URL found here.
     */
    private static final Set pendingRequests = new HashSet();
    /**
     * Exposes the same set to the package, so code there can read or change it.
     */
    static Set getPendingRequests() {
        return pendingRequests;
    }

    /**
     * Receives the result of a URL image download and turns it into a drawable, caching it when
     * asked.
     */
    private static class BitmapResultHandler implements AsyncTaskCallback {
        private ImageLoadCallback listener;
        private BaseImageRequest request;
        private Context context;
        /**
         * False when created from loadUncachedImage, so that result is never stored.
         */
        private boolean cacheResult;


        private BitmapResultHandler(Context context, BaseImageRequest request, ImageLoadCallback listener, boolean cacheResult) {
            this.context = context;
            this.request = request;
            this.listener = listener;
            this.cacheResult = cacheResult;
        }

        @Override
        public void onResult(Object result) {
            onBitmapLoaded((Bitmap) result);
        }

        public void onBitmapLoaded(Bitmap bitmap) {
            // A null bitmap counts as failure, so its URL ends up in pendingRequests.
            if(bitmap == null) {
                onError((ServerError) null);
                return;
            }

            BitmapDrawable imageDrawable;
            imageDrawable = new BitmapDrawable(context.getResources(), bitmap);
            if(cacheResult) {
                // The cast to ImageRequest holds because cacheResult is true only from loadImage
                // and from loadProviderPhoto's URL path, and ProviderPhotoDescriptor extends
                // ImageRequest.
                ProviderPhotoCache.putBitmap(((ImageRequest) request).getCacheKey(), imageDrawable);
            }
            if(listener != null) {
                listener.onImageLoaded(imageDrawable, request);
            }
        }

        @Override
        public void onError(ServerError error) {
            // Recording the URL makes every later canLoad for it return false.
            pendingRequests.add(request.getImageUrl());
            if(listener != null) {
                listener.onImageLoadFailed(request);
            }
        }
    }

    /**
     * Handles the XML reply of the GetProviderBlobPhoto request. Its failures do not touch
     * pendingRequests, and a delivered result is always cached.
     */
    private static class BlobResultHandler implements AsyncTaskCallback {
        private ImageLoadCallback listener;
        private ProviderPhotoDescriptor request;
        private Context context;

        private BlobResultHandler(Context context, ProviderPhotoDescriptor request, ImageLoadCallback listener) {
            this.context = context;
            this.request = request;
            this.listener = listener;
        }

        @Override
        public void onResult(Object result) {
            onBlobLoaded((String) result);
        }

        public void onBlobLoaded(String xml) {
            if (xml != null) {
                final ProviderBlobImageResponse response = new ProviderBlobImageResponse();
                try {
                    // The reply is read up to the GetProviderPhotoBlobResponse end tag. Parse
                    // errors become a load failure.
                    response.parse(JsonParser.createParser(xml), "GetProviderPhotoBlobResponse");
                } catch (XmlPullParserException | IOException e) {
                    onError((ServerError) null);
                    return;
                }

                // A second download is needed only when the reply has no image data but does carry
                // a ticket. Otherwise the reply is rendered directly.
                if(!response.hasImageData() && !StringUtils.isNullOrWhiteSpace(response.getBlobResourceTicket())) {
                    // Only an external organization's ID is passed, so the blob is fetched from
                    // that organization. Otherwise null is passed.
                    String organizationId = (request.getOrganization() != null && request.getOrganization().isExternal() ?
                            request.getOrganization().getOrganizationID() : null);

                    // Runs asynchronously: success stores the bytes into the same response, and
                    // failure reports a load failure.
                    GeneratedBlobResourceWebServiceAPI.getApi().getBlobResource(SessionManager.getPatientContext(), response.getBlobResourceTicket(), organizationId)
                            .setCompleteListener(result -> applyBlobBytes(response, result))
                            .setErrorListener(exception -> onBlobFailed(response, exception))
                            .run();

                } else{
                    deliverResult(response);
                }
            } else {
                onError((ServerError)null);
            }
        }

        /**
         * The blob bytes become the raw image data, then the response is rendered and cached
         * through deliverResult.
         */
        private void applyBlobBytes(ProviderBlobImageResponse response, byte[] bytes){
            response.setImageBytes(bytes);
            deliverResult(response);
        }

        private void onBlobFailed(ProviderBlobImageResponse response, WebServiceFailedException ex){
            // the response holds no image data here, so report the failure
            onError((ServerError) null);
        }

        @Override
        public void onError(ServerError error) {
            if(listener != null) {
                listener.onImageLoadFailed(request);
            }
        }

        /**
         * Renders the response and caches it under the descriptor's cache key before notifying the
         * listener. putBitmap ignores a blank key.
         */
        private void deliverResult(ProviderBlobImageResponse response){
            BitmapDrawable imageDrawable = response.toBitmapDrawable(context);
            ProviderPhotoCache.putBitmap(request.getCacheKey(), imageDrawable);
            if(listener != null) {
                listener.onImageLoaded(imageDrawable, request);
            }
        }
    }

    /**
     * A null request is rejected. ProviderPhotoDescriptor is tested before ImageRequest because it
     * is a subtype. Any other request only needs a requestable URL.
     */
    public static boolean canLoad(BaseImageRequest imageRequest) {
        if (imageRequest == null) {
            return false;
        }

        if (imageRequest instanceof ProviderPhotoDescriptor) {
            return canLoadProvider((ProviderPhotoDescriptor) imageRequest);
        } else if (imageRequest instanceof ImageRequest) {
            return canLoadImage((ImageRequest)imageRequest);
        }

        return isRequestable(imageRequest);
    }

    /**
     * Load an image given a url, without caching the result.
     */
    public static void loadUncachedImage(Context context, BaseImageRequest imageRequest, final ImageLoadCallback listener) {
        // Refusal is reported synchronously, with no download started.
        if(!canLoad(imageRequest)) {
            if(listener != null) {
                listener.onImageLoadFailed(imageRequest);
            }
            return;
        }

        // Passes false so the downloaded result is never cached.
        loadInternal(context, imageRequest, listener, false);
    }

    /**
     * Load an image given a url.
     */
    public static void loadImage(Context context, ImageRequest imageRequest, final ImageLoadCallback listener) {
        if(!canLoad(imageRequest)) {
            if(listener != null) {
                listener.onImageLoadFailed(imageRequest);
            }
            return;
        }
        String cacheKey = imageRequest.getCacheKey();

        // A cache hit is answered synchronously without downloading.
        if(ProviderPhotoCache.containsBitmap(cacheKey)) {
            BitmapDrawable imageDrawable = ProviderPhotoCache.getBitmap(cacheKey);
            if(listener != null) {
                listener.onImageLoaded(imageDrawable, imageRequest);
            }
            return;
        }

        loadInternal(context, imageRequest, listener, true);
    }

    /**
     * Loads a provider photo. If the descriptor has a blob resource ticket and the MyChart server
     * supports downloading blob resources, it will use the blob resource endpoint. Otherwise, it
     * will download the photo like a normal URL.
     */
    public static void loadProviderPhoto(Context context, ProviderPhotoDescriptor descriptor,
                                         final ImageLoadCallback listener) {
        if (!canLoad(descriptor)) {
            if(listener != null) {
                listener.onImageLoadFailed(descriptor);
            }
            return;
        }

        String cacheKey = descriptor.getCacheKey();
        if (ProviderPhotoCache.containsBitmap(cacheKey)) {
            BitmapDrawable imageDrawable = ProviderPhotoCache.getBitmap(cacheKey);
            if(listener != null) {
                listener.onImageLoaded(imageDrawable, descriptor);
            }
            return;
        }

        // Determine whether we should download blob (if the web server supports it)
        boolean serverSupports2016Features = SessionManager.hasFeature2016(AuthenticateResponse.Available2016Features.PROVIDER_PHOTOS);
        // Both conditions are required. Without the server feature, even a descriptor with a
        // ticket falls back to a URL download of a 400 by 400 photo, which is cached.
        if (descriptor.hasBlobResourceTicket() && serverSupports2016Features) {
            loadBlobPhoto(context, descriptor, listener);
        }

        // Otherwise, load as URL
        else {
            startDownload(context, descriptor, listener, true, photoSize);
        }
    }

    /**
     * Requires a non-empty URL that has not already failed.
     */
    private static boolean isRequestable(BaseImageRequest request) {
        return !StringComparer.isNullOrEmpty(request.getImageUrl()) && !pendingRequests.contains(request.getImageUrl());
    }

    private static void loadInternal(Context context, BaseImageRequest request, ImageLoadCallback listener, boolean cacheResult) {
        // Passes a 0 by 0 size, unlike the 400 by 400 used for provider photos.
        startDownload(context, request, listener, cacheResult, new Size(0, 0));
    }

    private static void startDownload(Context context, BaseImageRequest request, ImageLoadCallback listener, boolean cacheResult, Size size) {
        new CustomAsyncTask(new BitmapResultHandler(context, request, listener, cacheResult))
                .downloadImage(request.getImageUrl(), size.getWidth(), size.getHeight(), true);
    }

    /**
     * The cache key is also required here, because loadImage looks up and stores the result under
     * it.
     */
    private static boolean canLoadImage(ImageRequest imageRequest) {
        return !(StringComparer.isNullOrEmpty(imageRequest.getCacheKey())
                || StringComparer.isNullOrEmpty(imageRequest.getImageUrl())
                || pendingRequests.contains(imageRequest.getImageUrl()));
    }

    /**
     * A cache key is always required. With a ticket, only the SER-ID matters, since the blob
     * request sends it. Without one, the URL rules apply. For example, a descriptor with a key and
     * a ticket but an empty URL still passes if its SER-ID is set.
     */
    private static boolean canLoadProvider(ProviderPhotoDescriptor descriptor) {
        boolean canLoad = !StringComparer.isNullOrEmpty(descriptor.getCacheKey());

        if (!canLoad) {
            return false;
        } else if (descriptor.hasBlobResourceTicket()) {
            canLoad = !StringComparer.isNullOrEmpty(descriptor.getSerId());
        } else {
            canLoad = isRequestable(descriptor);
        }
        return canLoad;
    }

    private static void loadBlobPhoto(Context context, ProviderPhotoDescriptor descriptor, final ImageLoadCallback listener) {
        // Uses the same 2016 service namespace that ProviderPhotoBlobRequestBuilder writes into
        // its XML.
        CustomAsyncTask task = new CustomAsyncTask(new BlobResultHandler(context, descriptor, listener));
        task.setNamespace(CustomAsyncTask.Namespace.MyChart_2016_Service);

        ProviderPhotoBlobRequestBuilder builder = new ProviderPhotoBlobRequestBuilder(descriptor.getSerId(), descriptor.getOrganization());
        try {
            // The reply arrives asynchronously at BlobResultHandler. An IOException while building
            // the XML is reported to the listener as a failure instead.
            task.executeRequest("Shared/GetProviderBlobPhoto", builder.buildRequestXml(), SessionManager.getPatientContext(), true);
        } catch (IOException e) {
            if (listener != null) {
                listener.onImageLoadFailed(descriptor);
            }
        }
    }
}
