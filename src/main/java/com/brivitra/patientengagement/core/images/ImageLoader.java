package com.brivitra.patientengagement.core.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.LruCache;
import android.util.Size;
import android.webkit.URLUtil;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI;
import com.brivitra.patientengagement.core.model.IOrganizationInfo;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPEOrganization;
import com.brivitra.patientengagement.core.session.OrganizationContext;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.SupportedFeature;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.ui.CircularBitmapDrawable;
import epic.mychart.android.library.utilities.BitmapDecoder;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.documents.GeneratedBlobResourceWebServiceAPI;
import com.brivitra.patientengagement.core.utilities.documents.IBlobResourceWebServiceAPI;
import com.brivitra.patientengagement.core.webservice.WebService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Class for working with images, including loading and displaying them.  Includes caching, image size optimizations, redundant request handling, and material for showing default assets when images cannot be displayed.
 */
public class ImageLoader {

    // Maximum width and height in pixels for downloaded provider images.
    private static final Size MAX_PROVIDER_IMAGE_SIZE = new Size(400, 400);

    /**
     * Heap limit in kilobytes. For example, a 256 MB heap gives 262144, so CACHE_SIZE is 32768.
     * sCache sizes each entry by its bitmap's size in kilobytes, so this value caps the total
     * kilobytes of cached drawables.
     */
    private static final int MAX_MEMORY = (int) (Runtime.getRuntime().maxMemory()/1024);
    private static final int CACHE_SIZE = MAX_MEMORY / 8;
    private static URLImageWebServiceAPI sURLWebServiceAPI = URLImageWebServiceAPI.getApi();
    private static IBlobImageWebServiceAPI sBlobWebServiceAPI = GeneratedBlobImageWebServiceAPI.getApi();
    private static final IBlobResourceWebServiceAPI sBlobResourceWebServiceAPI = GeneratedBlobResourceWebServiceAPI.getApi();
    private static LruCache<String, BitmapDrawable> sCache = createCache();
    /**
     * URLs that failed once are added here by loadImage, and from then on isValidImageSource
     * rejects them without a network call. Entries are never removed; only
     * resetDependenciesToDefaults or setInvalidURLSet replaces the set.
     */
    private static HashSet<String> sInvalidURLs = new HashSet<>();
    /**
     * Same rule as sInvalidURLs, for provider IDs whose blob load failed.
     */
    private static HashSet<String> sInvalidProviderIDs = new HashSet<>();
    /**
     * In-flight cacheable loads. The list itself is the lock: all reads and writes of it, and of
     * each entry's redundantListeners, happen inside synchronized (sRedundantRequests).
     */
    private static final List<RedundantCachedImageRequest> sRedundantRequests = new ArrayList<>();

    public static boolean canLoadImage(IImageDataSource dataSource) {
        return canLoadImage(dataSource, null);
    }

    // Created for use in loadImage, as a container for the source and listener associated with an image load attempt which will potentially be loaded multiple times redundantly.
    private static class RedundantCachedImageRequest implements ILoadingListener {
        /**
         * Requests are matched on this source through matchesDataSource, not through equals.
         */
        @NonNull private final ICacheableImageDataSource source;
        @NonNull private final ILoadingListener listener;
        @NonNull private final List<ILoadingListener> redundantListeners = new ArrayList<>();
        public RedundantCachedImageRequest(@NonNull ICacheableImageDataSource source, @NonNull ILoadingListener listener){
            this.source = source;
            this.listener = listener;
        }

        @Override
        public void onFailure() {
            // Notify the original listener and any redundant listeners waiting on this request
            synchronized (sRedundantRequests) {
                // Listeners run while the lock is held, and the entry is removed only after all of
                // them are notified. A matching request made meanwhile blocks, so it can neither
                // join a finished request nor be lost. Once the entry is removed, a new request
                // for the source starts a fresh load.
                listener.onFailure();
                for (ILoadingListener redundantListener : redundantListeners) {
                    redundantListener.onFailure();
                }
                sRedundantRequests.remove(this);
            }
        }

        @Override
        public void onSuccess(@Nullable BitmapDrawable bitmap) {
            // Notify the original listener and any redundant listeners waiting on this request
            synchronized (sRedundantRequests) {
                // Every waiting listener receives the same drawable instance.
                listener.onSuccess(bitmap);
                for (ILoadingListener redundantListener : redundantListeners) {
                    redundantListener.onSuccess(bitmap);
                }
                sRedundantRequests.remove(this);
            }
        }

    }

    /**
     * The caller must hold the sRedundantRequests lock. The new entry stays listed until its
     * onSuccess or onFailure removes it.
     */
    private static RedundantCachedImageRequest createNewRedundantRequest(@NonNull ICacheableImageDataSource source, @NonNull ILoadingListener listener) {
        RedundantCachedImageRequest redundantRequest = new RedundantCachedImageRequest(source, listener);
        sRedundantRequests.add(redundantRequest);
        return redundantRequest;
    }

    /**
     * The caller must hold the sRedundantRequests lock. This is a linear scan that returns the
     * first in-flight match, or null when none exists.
     */
    private static RedundantCachedImageRequest getMatchingRedundantRequest(@NonNull ICacheableImageDataSource source) {
        for(RedundantCachedImageRequest redundantRequest : sRedundantRequests) {
            if(redundantRequest.source.matchesDataSource(source)){
                return redundantRequest;
            }
        }
        return null;
    }

    /**
     * On success the logo is wrapped in a CircularBitmapDrawable. Any failure, including a source
     * that canLoadImage rejects, shows the default external-data logo.
     */
    public static void displayOrganizationLogo(final Context context, @NonNull ICacheableImageDataSource dataSource, @NonNull final ImageView imageView){
        final int textColor = context.getResources().getColor(R.color.wp_portrait_default_background);
        loadImage(context, dataSource, new IImageLoaderListener(){
            @Override
            public void onImageLoaded(@NonNull BitmapDrawable image, @NonNull IImageDataSource dataSource) {
                CircularBitmapDrawable circDrawable=new CircularBitmapDrawable(context, image.getBitmap(), ' ', textColor, 1);
                imageView.setImageDrawable(circDrawable);
            }

            @Override
            public void onImageLoadFailed(@NonNull IImageDataSource dataSource) {
                imageView.setImageResource(R.drawable.wp_external_data_default_logo);
            }
        });
    }

    @Nullable
    /*package*/ static String getCacheKey(@NonNull ICacheableImageDataSource dataSource) {
        String currentOrgId = null;
        OrganizationContext orgContext = ContextProvider.get().getContext(); // Get the current org, so that we can add the org ID to the cache key
        if (orgContext != null) {
            IPEOrganization currentOrg = orgContext.getOrganization();
            if (currentOrg != null) {
                currentOrgId = currentOrg.getIdentifier();
            }
        }
        if (dataSource instanceof IProviderImageDataSource && ((IProviderImageDataSource)dataSource).hasImageOnBlob()) {
            IProviderImageDataSource providerImageReference = (IProviderImageDataSource)dataSource;
            String providerId = providerImageReference.getProviderID();
            if (StringUtils.isNullOrWhiteSpace(providerId)) {
                return null;
            }
            IOrganizationInfo organization = providerImageReference.getOrganization();
            // An external org's ID replaces the current org's ID, so the same provider ID seen
            // through different orgs gets separate entries.
            if (organization != null && organization.isExternal()) {
                currentOrgId = organization.getOrganizationID();
            }
            // Provider keys need an org ID, so there is no key without one. URL keys below fall
            // back to the bare URL instead.
            if (StringUtils.isNullOrWhiteSpace(currentOrgId)) {
                return null;
            }
            return getCacheKeyPrefixForOrganizationID(currentOrgId) + "Provider|" + providerId;
        }

        String url = dataSource.getImageURL();
        if (StringUtils.isNullOrWhiteSpace(url)) {
            return null;
        }
        if (StringUtils.isNullOrWhiteSpace(currentOrgId)) {
            return url;
        }

        // Add an org ID prefix to prevent collisions.
        return getCacheKeyPrefixForOrganizationID(currentOrgId) + url;
    }

    @NonNull
    private static String getCacheKeyPrefixForOrganizationID(@NonNull String orgId) {
        return "ORG|" + orgId + "|";
    }

    private static LruCache<String, BitmapDrawable> createCache() {
        return new LruCache<String, BitmapDrawable>(CACHE_SIZE) {
            @Override
            protected int sizeOf(String key, BitmapDrawable value) {
                Bitmap bitmap = value.getBitmap();
                return bitmap == null ? 1 : Math.max(1, bitmap.getByteCount() / 1024);
            }
        };
    }

    /**
     * Gets the local image from the underlying data source.
     * @param dataSource The image source to load an image from
     * @return If the underlying data source contains a local image source (e.x. it can synchronously return a bitmap without any network/threading operations), this will return that bitmap. Otherwise, this will return null.
     */
    @Nullable
    public static Bitmap getLocalImage(@NonNull IImageDataSource dataSource) {
        // loadImage reaches this only after isValidImageSource has confirmed that getLocalImage is
        // non-null. The drawable is rasterized into a new ARGB_8888 bitmap at its intrinsic size,
        // which must be positive because createBitmap rejects zero or negative dimensions.
        if (dataSource instanceof LocalImageDataSource) {
            BitmapDrawable drawable = ((LocalImageDataSource)dataSource).getLocalImage();
            Bitmap result = Bitmap.createBitmap(
                    drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return result;
        } else if (dataSource instanceof PersonPhotoDataSource) {
            Bitmap result = ((PersonPhotoDataSource)dataSource).getLocalBitmap();
            if (result != null) {
                return result;
            }
            // Continue to check the cache if no local image was found.
        }

        // Any other cacheable source is served from the memory cache when present. A miss returns
        // null, and loadImage then goes to the network.
        if (dataSource instanceof ICacheableImageDataSource) {
            String key = getCacheKey((ICacheableImageDataSource)dataSource);
            if (!StringUtils.isNullOrWhiteSpace(key)) {
                BitmapDrawable cachedDrawable = sCache.get(key);
                if (cachedDrawable != null) {
                    return cachedDrawable.getBitmap();
                }
            }
        }
        return null;
    }

    /**
     * Invalidates the cached image for the given data source.
     * @param dataSource The image source for which to invalidate the cache.
     */
    public static void invalidateCache(@NonNull ICacheableImageDataSource dataSource) {
        // Only the cache entry is removed. The invalid URL and provider ID sets are untouched, so
        // a source that failed before stays rejected.
        String key = getCacheKey(dataSource);
        if (!StringUtils.isNullOrWhiteSpace(key)) {
            sCache.remove(key);
        }
    }

    /**
     * The order of checks matters. Local and PersonPhoto sources are decided before the cache-key
     * check, so they load without a key. A cacheable source with no key is rejected before the
     * provider and URL rules are applied.
     */
    private static boolean isValidImageSource(@Nullable IImageDataSource dataSource, @Nullable OrganizationContext orgContext) {
        if (dataSource == null) {
            return false;
        }
        if (dataSource instanceof LocalImageDataSource) {
            return (((LocalImageDataSource)dataSource).getLocalImage() != null);
        } else if (dataSource instanceof PersonPhotoDataSource) {
            PersonPhotoDataSource computedSource = ((PersonPhotoDataSource)dataSource);
            return computedSource.getLocalBitmap() != null || computedSource.hasImageOnBlob();
        } else if (dataSource instanceof ICacheableImageDataSource && StringUtils.isNullOrWhiteSpace(getCacheKey((ICacheableImageDataSource)dataSource))) {
            return false;
        } else if (dataSource instanceof IProviderImageDataSource && ((IProviderImageDataSource)dataSource).hasImageOnBlob()) {
            // Provider blob images need an org context whose org has PROVIDER_PHOTOS, a non-blank
            // provider ID, and no earlier failure for that ID. A null context always fails here.
            return orgContext != null &&
                    orgContext.getOrganization() != null &&
                    orgContext.getOrganization().isFeatureAvailable(SupportedFeature.PROVIDER_PHOTOS) &&
                    !StringUtils.isNullOrWhiteSpace(((IProviderImageDataSource)dataSource).getProviderID()) &&
                    !sInvalidProviderIDs.contains(((IProviderImageDataSource)dataSource).getProviderID());
        } else {
            String url = dataSource.getImageURL();
            // The URL must be non-blank, accepted by URLUtil.isValidUrl, and not have failed
            // before.
            return !StringUtils.isNullOrWhiteSpace(url) && URLUtil.isValidUrl(url) && !sInvalidURLs.contains(url);
        }
    }

    /**
     * Checks if this data source will allow an image to be loaded
     * @param dataSource The image source to load an image from
     * @param context Needed for images located on the blob.
     * @return True if there is a local image, a loadable blob image, or a valid URL string that has not failed to download before.
     */
    public static boolean canLoadImage(IImageDataSource dataSource, @Nullable PatientContext context) {
        // A PatientContext is passed as the OrganizationContext. With null, provider blob images
        // are rejected but other sources are still checked.
        return isValidImageSource(dataSource, context);
    }

    private interface ILoadingListener {
        void onSuccess(@Nullable BitmapDrawable bitmap);
        void onFailure();
    }

    /**
     * Loads an image from the specified data source.  Will then call {@link IImageLoaderListener#onImageLoaded(BitmapDrawable, IImageDataSource)} with the image if the load succeeds and {@link IImageLoaderListener#onImageLoadFailed(IImageDataSource)} otherwise.
     * @param context Used to get the resources
     * @param dataSource The image source to load an image from
     * @param listener The listener to notify with success or failure.
     */
    public static void loadImage(final Context context, @NonNull final IImageDataSource dataSource, @NonNull final IImageLoaderListener listener) {
        loadImage(context, dataSource, listener, null);
    }

    /**
     * Loads an image from the specified data source.  Will then call {@link IImageLoaderListener#onImageLoaded(BitmapDrawable, IImageDataSource)} with the image if the load succeeds and {@link IImageLoaderListener#onImageLoadFailed(IImageDataSource)} otherwise.
     * @param context Used to get the resources
     * @param dataSource The image source to load an image from
     * @param listener The listener to notify with success or failure.
     * @param applicationContext Needs to be provided if {@code dataSource} represents an image located on the blob.
     */
    public static void loadImage(final Context context, @NonNull final IImageDataSource dataSource, @NonNull final IImageLoaderListener listener, @Nullable final PatientContext applicationContext) {
        // The checks run in order: validity first, then local bitmap or cache hit, and only then a
        // network load.
        if (!canLoadImage(dataSource, applicationContext)) {
            listener.onImageLoadFailed(dataSource);
            return;
        }

        Bitmap localImage = getLocalImage(dataSource);
        if (localImage != null) {
            listener.onImageLoaded(new BitmapDrawable(context.getResources(), localImage), dataSource);
            return;
        }

        loadImageWithoutRedundancy(context, dataSource, new ILoadingListener() {
            @Override
            public void onSuccess(@Nullable BitmapDrawable bitmap) {
                // Each listener attached to a shared request runs this wrapper, so every waiting
                // caller stores under the key and is notified.
                if (dataSource instanceof ICacheableImageDataSource) {
                    ICacheableImageDataSource cacheableSource = (ICacheableImageDataSource)dataSource;
                    String key = getCacheKey(cacheableSource);
                    if (!StringUtils.isNullOrWhiteSpace(key)) {
                        // Cache the image with the specified key
                        getCache().put(key, bitmap);
                    }
                }
                listener.onImageLoaded(bitmap, dataSource);
            }

            @Override
            public void onFailure() {
                // If the data source represents an image from the blob,
                // add it to the list of providers with invalid blobs
                if (dataSource instanceof IProviderImageDataSource &&
                    ((IProviderImageDataSource)dataSource).hasImageOnBlob()){
                    // Recording the failure makes later canLoadImage calls for this provider ID or
                    // URL return false without another request.
                    getInvalidProviderIDs().add(((IProviderImageDataSource)dataSource).getProviderID());
                } else {
                    getInvalidURLs().add(dataSource.getImageURL());
                }
                listener.onImageLoadFailed(dataSource);
            }
        }, applicationContext);
    }

    /**
     * Load an image off of the network or the blob.
     * @param context Used to get the resources
     * @param dataSource The image source to load an image from
     */
    private static void loadImageWithoutRedundancy(final Context context, @NonNull final IImageDataSource dataSource, @NonNull ILoadingListener listener, @Nullable PatientContext applicationContext) {
        // Provider images are capped at 400x400. Other sources pass null, which
        // ImageResponseProcessor treats as 0x0.
        Size imageMaxSize = null;
        if (dataSource instanceof IProviderImageDataSource) {
            imageMaxSize = MAX_PROVIDER_IMAGE_SIZE;
        }

        final Size finalImageMaxSize = imageMaxSize;
        // The first request for a cacheable source registers an entry, and its listener is
        // replaced by that entry so completion fans out to all waiters. Later matching requests
        // only append their listener and return without a second network call. Non-cacheable
        // sources are never combined.
        if (dataSource instanceof ICacheableImageDataSource) {
            synchronized (sRedundantRequests) {
                RedundantCachedImageRequest request = getMatchingRedundantRequest((ICacheableImageDataSource)dataSource);
                if (request != null) {
                    request.redundantListeners.add(listener);
                    return; // we already have a process going
                } else {
                    RedundantCachedImageRequest redundantRequest = createNewRedundantRequest((ICacheableImageDataSource) dataSource, listener);
                    listener = redundantRequest;
                }
            }
        }

        if (dataSource instanceof IProviderImageDataSource && ((IProviderImageDataSource)dataSource).hasImageOnBlob()) {
            IProviderImageDataSource providerImageReference = (IProviderImageDataSource)dataSource;
            // Failing through the wrapper listener also removes the registered entry, so later
            // requests for this source are not left waiting.
            if (applicationContext != null) {
                loadProviderBlobImage(context, providerImageReference, applicationContext, listener);
            } else {
                listener.onFailure();
            }
            return;
        }
        PersonPhotoDataSource personPhotoDataSource = (dataSource instanceof PersonPhotoDataSource) ? (PersonPhotoDataSource)dataSource : null;
        if (personPhotoDataSource != null && personPhotoDataSource.hasImageOnBlob()) {
            String blobResourceTicket = personPhotoDataSource.getBlobResourceTicket();
            // A PersonPhoto stored on the blob cannot be fetched without a blob resource ticket.
            if (StringUtils.isNullOrWhiteSpace(blobResourceTicket)) {
                listener.onFailure();
                return;
            }
            loadBlobResourceTicketImage(context, blobResourceTicket, listener);
            return;
        }

        String url = dataSource.getImageURL();
        if (StringUtils.isNullOrWhiteSpace(url)) {
            listener.onFailure();
            return;
        }

        final ILoadingListener finalListener = listener;
        // Decoding may take two passes. When the first result holds only a sample size, the same
        // service is run again with a processor seeded with that result. The complete listener is
        // replaced first so that the second completion does not start a third pass.
        final WebService<BitmapDecoder.DecodedBitmap> urlPhotoService = sURLWebServiceAPI.getURLPhoto(url, finalImageMaxSize);
        urlPhotoService
            .setCompleteListener(bitmap -> {
                if (bitmap == null) {
                    finalListener.onFailure();
                    return;
                }

                if (bitmap.hasBitmap()) {
                    finalListener.onSuccess(new BitmapDrawable(context.getResources(), bitmap.getBitmap()));
                } else if (bitmap.hasSampleSize()) {
                    // If there is a sample size, we can decode another bitmap that is smaller than the original
                    urlPhotoService.setResponseProcessor(new ImageResponseProcessor(bitmap, finalImageMaxSize));
                    urlPhotoService.setCompleteListener(sampledBitmap -> {
                        if (sampledBitmap == null || !sampledBitmap.hasBitmap()) {
                            finalListener.onFailure();
                        } else {
                            finalListener.onSuccess(new BitmapDrawable(context.getResources(), sampledBitmap.getBitmap()));
                        }
                    });
                    urlPhotoService.run();
                }
                else {
                    // A result with neither a bitmap nor a sample size counts as a failure.
                    finalListener.onFailure();
                }
            })
            .setErrorListener(exception -> finalListener.onFailure())
            .run();
    }

    private static void loadBlobResourceTicketImage(@NonNull final Context context, @NonNull String blobResourceTicket, @NonNull final ILoadingListener listener) {
        // Without the Application component there is no user context to fetch with, so the load
        // fails at once.
        IApplicationComponentAPI applicationComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        if (applicationComponentAPI == null) {
            listener.onFailure();
            return;
        }
        UserContext applicationContext = applicationComponentAPI.getCurrentUserContext();

        sBlobResourceWebServiceAPI.getBlobResource(applicationContext, blobResourceTicket, null /* orgId */)
        .setCompleteListener(blobResourceData -> {
            if (blobResourceData == null) {
                listener.onFailure();
                return;
            }
            // decodeByteArray returns null for bytes it cannot decode, which is reported as a
            // failure.
            Bitmap bitmap = BitmapFactory.decodeByteArray(blobResourceData, 0, blobResourceData.length);
            if (bitmap != null) {
                listener.onSuccess(new BitmapDrawable(context.getResources(), bitmap));
                return;
            }
            listener.onFailure();
        })
        .setErrorListener(e -> listener.onFailure())
        .run();
    }

    private static void loadProviderBlobImage(final Context context, @NonNull final IProviderImageDataSource providerImageReference, @NonNull final PatientContext applicationContext,
                                              @NonNull final ILoadingListener listener) {
        IOrganizationInfo org = providerImageReference.getOrganization();
        String orgId = org == null ? null : org.getOrganizationID();
        // Association is required only for external orgs. A null org sends a null org ID with
        // association off.
        boolean associationRequired = org != null && org.isExternal();
        sBlobWebServiceAPI.getProviderBlobPhoto(applicationContext,
                    providerImageReference.getProviderID(),
                    orgId,
                    associationRequired,
                    providerImageReference.isProviderIdEncrypted(),
                    true)
                .setCompleteListener(response -> {
                    if (response == null) {
                        listener.onFailure();
                        return;
                    }
                    // The images may optionally be returned as materials from blob service
                    boolean imageAsMaterialExists = !response.hasData() && !StringUtils.isNullOrWhiteSpace(response.getBlobResourceTicket());
                    // A response with no data but a resource ticket needs a second fetch. The
                    // fetched bytes are set on the response, and getProviderImage builds the
                    // drawable from them. The org ID is sent only for external orgs.
                    if (imageAsMaterialExists) {
                        String externalOrgId = org == null || !org.isExternal() ? null : org.getOrganizationID();
                        GeneratedBlobResourceWebServiceAPI.getApi().getBlobResource(
                                applicationContext,
                                response.getBlobResourceTicket(),
                                externalOrgId)
                            .setCompleteListener(blobResourceData -> {
                                // Set blob data on response object so it can be converted to drawable.
                                response.setBlobData(blobResourceData);
                                BitmapDrawable bitmap = response.getProviderImage(context);
                                if (bitmap != null) {
                                    listener.onSuccess(bitmap);
                                    return;
                                }
                                listener.onFailure();
                                return;
                            })
                            .setErrorListener(exception -> listener.onFailure())
                            .run();
                        return;
                    }

                    BitmapDrawable bitmap = response.getProviderImage(context);
                    if (bitmap != null) {
                        listener.onSuccess(bitmap);
                        return;
                    }

                    listener.onFailure();
                    return;
                }).setErrorListener(exception -> listener.onFailure())
                .run();
    }

    /*package*/ static List getRedundantRequests() {
        return sRedundantRequests;
    }

    /*package*/ static void resetDependenciesToDefaults() {
        // This replaces the service APIs, the cache and both invalid sets. In-flight entries in
        // sRedundantRequests and the final sBlobResourceWebServiceAPI are not reset.
        sURLWebServiceAPI = URLImageWebServiceAPI.getApi();
        sBlobWebServiceAPI = GeneratedBlobImageWebServiceAPI.getApi();
        sCache = createCache();
        sInvalidURLs = new HashSet<String>();
        sInvalidProviderIDs = new HashSet<String>();
    }

    /*package*/ static void setBlobServiceAPI(IBlobImageWebServiceAPI blobImageWebServiceAPI) {
        sBlobWebServiceAPI = blobImageWebServiceAPI;
    }

    /*package*/ static LruCache getCache() {
        return sCache;
    }

    /*package*/ static void setCache(LruCache<String, BitmapDrawable> cache) {
        sCache = cache;
    }

    /*package*/ static HashSet getInvalidProviderIDs() {
        return sInvalidProviderIDs;
    }

    /*package*/ static void setInvalidProvidersSet(HashSet<String> invalidProvidersSet) {
        sInvalidProviderIDs = invalidProvidersSet;
    }

    /*package*/ static HashSet getInvalidURLs() {
        return sInvalidURLs;
    }

    /*package*/ static void setInvalidURLSet(HashSet<String> invalidURLSet) {
        sInvalidURLs = invalidURLSet;
    }

    /*package*/ static void setURLServiceAPI(URLImageWebServiceAPI urlWS) {
        sURLWebServiceAPI = urlWS;
    }

    /**
     * Check if organization has the flag SHOULD_USE_ORG_LOGO_CE activated
     * @param orgContext
     * @return whether the flag SHOULD_USE_ORG_LOGO_CE is true
     */
    public static boolean shouldUseOrgLogoCE(@Nullable OrganizationContext orgContext) {
        // Returns false when there is no org context or no organization.
        if (orgContext != null){
            IPEOrganization currentOrg = orgContext.getOrganization();
            if (currentOrg != null){
                return currentOrg.isFeatureAvailable(SupportedFeature.SHOULD_USE_ORG_LOGO_CE);
            }
        }
        return false;
    }
}
