/*
 * Draws map markers for LocationModel items: groups of two or more get a tinted badge showing the
 * item count, while single items use the default pin drawable. Every badge is built through one
 * shared IconGenerator, and its background is replaced before each makeIcon call, so the tint set
 * by a call decides that call's icon. The scaled builders return descriptors with a fixed pixel
 * size for callers outside the library's own render pass.
 */
package org.dorredex.methodistmobile.locations

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.google.maps.android.ui.IconGenerator
import org.dorredex.elroro.R
import org.dorredex.methodistmobile.locations.room.LocationModel

class LocationClusterRenderer(context: Context, map: GoogleMap, clusterManager: ClusterManager<LocationModel>): DefaultClusterRenderer<LocationModel>(context, map, clusterManager) {
	/**
	 * Shared by every badge builder; it keeps the last background and the text style set in init.
	 */
	private val iconGenerator = IconGenerator(context.applicationContext)
	private val appContext = context.applicationContext
	init {
		// The text style is set once, before any makeIcon call, so every count label uses the
		// cluster text appearance.
		iconGenerator.setTextAppearance(appContext, R.style.amu_ClusterIcon_TextAppearance)
	}

	public override fun getDescriptorForCluster(cluster: Cluster<LocationModel>): BitmapDescriptor {
		// A fresh drawable is loaded and tinted with the primary colour on each call; if the
		// resource yields null, the tint is skipped and null reaches setBackground.
		val background = ResourcesCompat.getDrawable(appContext.resources, R.drawable.cluster_background, appContext.theme)?.apply {
			setTint(ContextCompat.getColor(appContext, org.elroro.R.color.colorPrimary))
		}
		iconGenerator.setBackground(background)
		val icon = iconGenerator.makeIcon(cluster.size.toString())
		return BitmapDescriptorFactory.fromBitmap(icon)
	}

	override fun shouldRenderAsCluster(cluster: Cluster<LocationModel>): Boolean {
		// Even a pair of items renders as a badge; only a lone item keeps its own pin.
		return cluster.size > 1
	}

	fun getDefaultIcon(): BitmapDescriptor {
		return BitmapDescriptorFactory.fromResource(R.drawable.map_default_pin)
	}
	/**
	 * Builds the same count badge as getDescriptorForCluster, but tinted with the accent colour
	 * and stretched to exactly w by h pixels without filtering.
	 */
	fun createScaledClusterIcon(cluster: Cluster<LocationModel>, width: Int, height: Int): BitmapDescriptor {
		var w = width
		var h = height
		// Fall back to a 35x46 dp icon when no size is given
		if (width == 0 || height == 0) {
			// Example: at density 2.0 the fallback is 70 by 92 pixels, and a zero in either
			// dimension replaces both.
			val density = this.appContext.resources.displayMetrics.density
			w = (35 * density).toInt()
			h = (46 * density).toInt()
		}
		val background = ResourcesCompat.getDrawable(appContext.resources, R.drawable.cluster_background, appContext.theme)?.apply {
			setTint(ContextCompat.getColor(appContext, org.elroro.R.color.colorAccent))
		}
		iconGenerator.setBackground(background)
		val icon = iconGenerator.makeIcon(cluster.size.toString())
		val scaledIcon = Bitmap.createScaledBitmap(icon, w, h, false)
		return BitmapDescriptorFactory.fromBitmap(scaledIcon)
	}

	fun createScaledDefaultIcon(width: Int, height: Int): BitmapDescriptor? {
		// Null when the drawable cannot be decoded to a bitmap, and the caller then gets null
		// instead of a descriptor.
		val bmp = BitmapFactory.decodeResource(this.appContext.resources, R.drawable.map_default_pin)
		return bmp?.let {
			val scaledIcon = Bitmap.createScaledBitmap(bmp, width, height, false)
			BitmapDescriptorFactory.fromBitmap(scaledIcon)
		}
	}

	/**
	 * Both hooks apply the same pin, here through the options before the marker exists and below
	 * on the marker after it is rendered.
	 */
	override fun onBeforeClusterItemRendered(item: LocationModel, markerOptions: MarkerOptions) {
		val icon = BitmapDescriptorFactory.fromResource(R.drawable.map_default_pin)
		markerOptions.icon(icon)
		super.onBeforeClusterItemRendered(item, markerOptions)
	}

	override fun onClusterItemRendered(item: LocationModel, marker: Marker) {
		val icon = BitmapDescriptorFactory.fromResource(R.drawable.map_default_pin)
		marker.setIcon(icon)
		super.onClusterItemRendered(item, marker)
	}
}
