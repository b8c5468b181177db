/*
 * Binds each building address to a row that shows its name, street and city-state lines, plus a
 * call button and a directions button. Rows are recycled, so every optional view and click
 * listener is set or cleared on each bind. The call button goes through the injected UrlNavigator,
 * while the directions button builds a geo URI and starts a view intent directly.
 */
package org.dorredex.scheduling.fad.profile

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.dorredex.methodistmobile.common.UrlNavigator
import org.dorredex.scheduling.databinding.OfficeLocationItemBinding
import org.dorredex.scheduling.fad.model.BuildingAddress
import org.koin.java.KoinJavaComponent
import timber.log.Timber

internal class OfficeLocationAdapter(private val data: List<BuildingAddress>) : RecyclerView.Adapter<OfficeLocationAdapter.OfficeLocationViewHolder>() {

  /**
   * Resolved from Koin once per adapter, and the fragment creates a new adapter for each emitted
   * list.
   */
  private val intentResolver: UrlNavigator = KoinJavaComponent.get(UrlNavigator::class.java)

  override fun onBindViewHolder(holder: OfficeLocationViewHolder, position: Int) {
    val item = data[position]

    // A null or empty text field hides its view. The VISIBLE branch is needed because a recycled
    // row may have hidden that view for an earlier item.
    if (!item.buildingName.isNullOrEmpty()) {
      holder.tvBuildingName.visibility = View.VISIBLE
      holder.tvBuildingName.text = item.buildingName
    } else {
      holder.tvBuildingName.visibility = View.GONE
    }

    if (!item.streetAddress.isNullOrEmpty()) {
      holder.tvStreetAddress.visibility = View.VISIBLE
      holder.tvStreetAddress.text = item.streetAddress
    } else {
      holder.tvStreetAddress.visibility = View.GONE
    }

    if (!item.cityState.isNullOrEmpty()) {
      holder.tvCityState.visibility = View.VISIBLE
      holder.tvCityState.text = item.cityState
    } else {
      holder.tvCityState.visibility = View.GONE
    }

    if (!item.phone.isNullOrEmpty()) {
      holder.btnCall.visibility = View.VISIBLE
      holder.btnCall.setOnClickListener {
        intentResolver.dialPhone(it.context, item.phone)
      }
    } else {
      holder.btnCall.visibility = View.GONE
      // The old listener is cleared so a recycled row cannot dial the previous item's phone.
      holder.btnCall.setOnClickListener(null)
    }

    holder.btnGetDirection.setOnClickListener {
      // For example, lat 10.5 and lon 20.25 produce "geo:10.5,20.25?q=" followed by the
      // encoded "<streetAddressWithoutSuite>, <cityState>"; missing coordinates use 0,0.
      val lat = item.coordinates?.lat
      val lon = item.coordinates?.lon
      // Coordinates are used only when both are present.
      val latLon = if (lat != null && lon != null) "$lat,$lon" else "0,0"
      val coordinates = "geo:$latLon?q=" + Uri.encode("${item.streetAddressWithoutSuite}, ${item.cityState}")
      val intent = Intent(
          Intent.ACTION_VIEW,
          Uri.parse(coordinates)
      )

      // Without an app that handles geo URIs, startActivity throws, and the tap only logs the
      // error.
      try {
        it.context.startActivity(intent)
      } catch (ex: ActivityNotFoundException) {
        // ignore if no app can open the map
        Timber.e(ex)
      }
    }
  }

  override fun getItemCount(): Int {
    return data.size
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfficeLocationViewHolder {
    val binding = OfficeLocationItemBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )

    return OfficeLocationViewHolder(binding)
  }

  /**
   * Holds the row's views so a bind does not look them up again. Because it is an inner class, it
   * keeps a reference to the adapter.
   */
  inner class OfficeLocationViewHolder(itemBinding: OfficeLocationItemBinding) : RecyclerView.ViewHolder(itemBinding.root) {
    val tvBuildingName: TextView = itemBinding.buildingNameText
    val tvStreetAddress: TextView = itemBinding.streetAddressText
    val tvCityState: TextView = itemBinding.cityStateText
    val btnGetDirection: Button = itemBinding.buttonGetDirections
    val btnCall: Button = itemBinding.buttonCall
  }
}
