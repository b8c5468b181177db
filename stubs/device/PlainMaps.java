// Stand-in for Google Maps' renderer, which Play services load on a device (not on this machine), not rebuilt:
// Robolectric shadows, applied to the start and every test by src/test/resources/robolectric.properties.
package stubs.device;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.IInterface;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IProjectionDelegate;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * A map that draws nothing: the map fragment shows an empty view and hands its callers a GoogleMap that keeps its
 * camera and markers. Camera moves end at once (their callbacks and the camera-idle listener run on the main
 * thread next), and the visible region is the camera's bounds on a 1080 x 1920 pixel map. Listeners for touches
 * are kept by no one: nothing is drawn to touch.
 */
public final class PlainMaps {
    /**
     * Google Maps sizes the map by its laid-out view; here every map counts as 1080 x 1920 pixels,
     * whatever size its view has.
     */
    private static final double WIDTH = 1080;
    private static final double HEIGHT = 1920;
    /** Markers by the map that shows them, and camera updates by what they do. */
    private static final Map<Marker, PlainMap> SHOWN_ON = Collections.synchronizedMap(new WeakHashMap<>());
    private static final Map<CameraUpdate, Object[]> MOVES = Collections.synchronizedMap(new WeakHashMap<>());

    private PlainMaps() {}

    /** The map fragment: an empty view, and the same map for each getMapAsync caller, once the main thread is free. */
    @Implements(SupportMapFragment.class)
    public static class PlainMapFragment {
        private GoogleMap map;

        @Implementation
        protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new FrameLayout(inflater.getContext());
        }

        @Implementation
        protected void getMapAsync(OnMapReadyCallback callback) {
            if (map == null) map = new GoogleMap(plain(IGoogleMapDelegate.class, null));
            new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
        }
    }

    /** The map: its camera, visible region and markers. */
    @Implements(GoogleMap.class)
    public static class PlainMap {
        private final List<Marker> markers = new ArrayList<>();
        private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
        private LatLngBounds visible = around(camera.target, camera.zoom);
        private GoogleMap.OnCameraIdleListener idleListener;
        private GoogleMap.OnCameraMoveStartedListener moveStartedListener;

        /** The markers on the map now. */
        public List<Marker> markers() {
            synchronized (markers) {
                return new ArrayList<>(markers);
            }
        }

        @Implementation
        protected CameraPosition getCameraPosition() {
            return camera;
        }

        @Implementation
        protected Projection getProjection() {
            LatLngBounds bounds = visible;
            VisibleRegion region = new VisibleRegion(new LatLng(bounds.southwest.latitude, bounds.southwest.longitude), new LatLng(bounds.southwest.latitude, bounds.northeast.longitude),
                    new LatLng(bounds.northeast.latitude, bounds.southwest.longitude), new LatLng(bounds.northeast.latitude, bounds.northeast.longitude), bounds);
            // Only the visible region is answered here; Google Maps' projection also converts
            // between screen points and coordinates, which this projection's delegate does not
            // compute.
            return construct(Projection.class, plain(IProjectionDelegate.class, region));
        }

        @Implementation
        protected void moveCamera(CameraUpdate update) {
            move(update, null);
        }

        @Implementation
        protected void animateCamera(CameraUpdate update) {
            move(update, null);
        }

        @Implementation
        protected void animateCamera(CameraUpdate update, GoogleMap.CancelableCallback callback) {
            move(update, callback);
        }

        @Implementation
        protected void animateCamera(CameraUpdate update, int durationMs, GoogleMap.CancelableCallback callback) {
            // The duration is ignored: Google Maps animates for durationMs, while here the camera
            // lands at once and the callback and idle listener follow on the next main-thread
            // turn.
            move(update, callback);
        }

        @Implementation
        protected void setOnCameraIdleListener(GoogleMap.OnCameraIdleListener listener) {
            idleListener = listener;
        }

        @Implementation
        protected void setOnCameraMoveStartedListener(GoogleMap.OnCameraMoveStartedListener listener) {
            moveStartedListener = listener;
        }

        @Implementation
        protected Marker addMarker(MarkerOptions options) {
            Marker marker = construct(Marker.class, null);
            marker.setPosition(options.getPosition());
            marker.setTitle(options.getTitle());
            marker.setSnippet(options.getSnippet());
            marker.setIcon(options.getIcon());
            marker.setVisible(options.isVisible());
            marker.setZIndex(options.getZIndex());
            synchronized (markers) {
                markers.add(marker);
            }
            SHOWN_ON.put(marker, this);
            return marker;
        }

        @Implementation
        protected void clear() {
            synchronized (markers) {
                markers.forEach(SHOWN_ON::remove);
                markers.clear();
            }
        }

        private void move(CameraUpdate update, GoogleMap.CancelableCallback callback) {
            if (moveStartedListener != null) moveStartedListener.onCameraMoveStarted(GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
            Object[] move = MOVES.get(update);
            if (move[0] instanceof LatLngBounds) {
                visible = (LatLngBounds) move[0];
                // Google Maps fits bounds inside the map's measured width and height, less the
                // padding, and so shows a region at least as large as the bounds. Here the visible
                // region becomes exactly the given bounds, and the zoom comes only from their
                // longitude span over the fixed 1080 pixel width.
                float zoom = (float) (Math.log(360 * WIDTH / 256 / Math.max(1e-9, span(visible))) / Math.log(2));
                camera = new CameraPosition(visible.getCenter(), zoom, 0, 0);
            } else {
                camera = new CameraPosition((LatLng) move[0], move[1] == null ? camera.zoom : (Float) move[1], 0, 0);
                visible = around(camera.target, camera.zoom);
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                if (callback != null) callback.onFinish();
                if (idleListener != null) idleListener.onCameraIdle();
            });
        }
    }

    /** A marker: what it was given, kept as it is set. */
    @Implements(Marker.class)
    public static class PlainMarker {
        private static int count;
        @RealObject private Marker real;
        private final String id = "m" + (count++);
        private LatLng position;
        private String title;
        private String snippet;
        private Object tag;
        private BitmapDescriptor icon;
        private boolean visible = true;
        private boolean infoWindowShown;
        private float zIndex;

        @Implementation protected String getId() { return id; }
        @Implementation protected LatLng getPosition() { return position; }
        @Implementation protected void setPosition(LatLng position) { this.position = position; }
        @Implementation protected String getTitle() { return title; }
        @Implementation protected void setTitle(String title) { this.title = title; }
        @Implementation protected String getSnippet() { return snippet; }
        @Implementation protected void setSnippet(String snippet) { this.snippet = snippet; }
        @Implementation protected Object getTag() { return tag; }
        @Implementation protected void setTag(Object tag) { this.tag = tag; }
        @Implementation protected void setIcon(BitmapDescriptor icon) { this.icon = icon; }
        @Implementation protected boolean isVisible() { return visible; }
        @Implementation protected void setVisible(boolean visible) { this.visible = visible; }
        @Implementation protected float getZIndex() { return zIndex; }
        @Implementation protected void setZIndex(float zIndex) { this.zIndex = zIndex; }
        @Implementation protected void showInfoWindow() { infoWindowShown = true; }
        @Implementation protected void hideInfoWindow() { infoWindowShown = false; }
        @Implementation protected boolean isInfoWindowShown() { return infoWindowShown; }
        @Implementation public boolean equals(Object other) { return other == real; }
        @Implementation public int hashCode() { return System.identityHashCode(real); }

        @Implementation
        protected void remove() {
            PlainMap map = SHOWN_ON.remove(real);
            if (map != null) {
                synchronized (map.markers) {
                    map.markers.remove(real);
                }
            }
        }
    }

    /** Camera updates, which the map reads back. */
    @Implements(com.google.android.gms.maps.CameraUpdateFactory.class)
    public static class PlainCameraUpdates {
        @Implementation
        protected static CameraUpdate newLatLng(LatLng target) {
            return update(target, null);
        }

        @Implementation
        protected static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
            return update(target, zoom);
        }

        @Implementation
        protected static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
            // The padding is ignored here. Google Maps throws IllegalStateException when this
            // update is applied before the map has been laid out; here it never throws.
            return update(bounds, null);
        }

        private static CameraUpdate update(Object where, Float zoom) {
            CameraUpdate update = construct(CameraUpdate.class, ObjectWrapper.wrap(where));
            MOVES.put(update, new Object[]{where, zoom});
            return update;
        }
    }

    /** Marker icons, which hold the resource or bitmap that they are made from. */
    @Implements(com.google.android.gms.maps.model.BitmapDescriptorFactory.class)
    public static class PlainBitmapDescriptors {
        /**
         * Google Maps throws when these factories are used before the Maps library is initialized.
         * Here they work at any time and only keep the resource id or bitmap as given.
         */
        @Implementation
        protected static BitmapDescriptor fromResource(int resourceId) {
            return new BitmapDescriptor(ObjectWrapper.wrap(resourceId));
        }

        @Implementation
        protected static BitmapDescriptor fromBitmap(Bitmap image) {
            return new BitmapDescriptor(ObjectWrapper.wrap(image));
        }
    }

    /** The bounds that a map of WIDTH x HEIGHT pixels shows around a target at a zoom level. */
    private static LatLngBounds around(LatLng target, float zoom) {
        double lng = 360 * WIDTH / 256 / Math.pow(2, zoom) / 2;
        double lat = Math.min(89, lng * HEIGHT / WIDTH * Math.cos(Math.toRadians(target.latitude)));
        return new LatLngBounds(new LatLng(Math.max(-90, target.latitude - lat), target.longitude - lng),
                new LatLng(Math.min(90, target.latitude + lat), target.longitude + lng));
    }

    private static double span(LatLngBounds bounds) {
        double span = bounds.northeast.longitude - bounds.southwest.longitude;
        return span < 0 ? span + 360 : span;
    }

    /** The Maps delegate interface that a class is built on, answering each call with nothing (or the value given). */
    private static <T> T plain(Class<T> type, Object answer) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            Class<?> returns = method.getReturnType();
            if (answer != null && returns.isInstance(answer)) return answer;
            if (returns.isPrimitive() && returns != void.class) return Array.get(Array.newInstance(returns, 1), 0);
            if (IInterface.class.isAssignableFrom(returns) && returns.isInterface()) return plain(returns, null);
            return null;
        }));
    }

    /** A Maps class built on a delegate (a plain one of its constructor's type where none is given). */
    private static <T> T construct(Class<T> type, Object delegate) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructors()[0];
            for (Constructor<?> c : type.getDeclaredConstructors()) if (c.getParameterCount() == 1) constructor = c;
            constructor.setAccessible(true);
            Object argument = delegate != null ? delegate : plain(constructor.getParameterTypes()[0], null);
            return type.cast(constructor.newInstance(argument));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
