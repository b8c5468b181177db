/*
 * Turns an availability payload, in which slots refer to providers and departments by key, into a
 * ProviderSlotAvailability with those keys resolved. toProviderSlotAvailability looks up each
 * provider option's npi and departmentEhrIdentifier in the two maps and builds one AggregatedSlot
 * for each slot it keeps. searchContext is passed through unchanged.
 */
package org.elroro.services.availability.models

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

@Parcelize
data class SlotAvailabilityResponse(
  @JsonProperty("slots")
  var slots: List<Slot>,
  @JsonProperty("providers")
  var providers: Map<String, Provider>,
  @JsonProperty("departments")
  var departments: Map<String, Department>,
  @JsonProperty("searchContext")
  var searchContext: String
) : Parcelable {
  fun toProviderSlotAvailability(): ProviderSlotAvailability {
    val aggregatedSlots: MutableList<AggregatedSlot> = mutableListOf()
    // A slot with an empty providerOptions list is still kept, with an empty options list, because
    // no lookup can fail for it.
    outer@ for (slot in slots) {
      val providerOptionsList: MutableList<ProviderOptions> = mutableListOf()
      for (providerOption in slot.providerOptions) {
        // Skip the whole slot when its provider or department is unknown
        val provider = providers[providerOption.npi] ?: continue@outer
        val department =
          departments[providerOption.departmentEhrIdentifier] ?: continue@outer
        // The npi is kept next to the resolved provider and department.
        val providerAvailability =
          ProviderAvailability(providerOption.npi, provider, department)
        providerOptionsList.add(
          ProviderOptions(
            providerOption.visitTypeId,
            providerAvailability,
            providerOption.duration
          )
        )
      }

      aggregatedSlots.add(
        AggregatedSlot(slot.slotDateTime, providerOptionsList, slot.visitTypeName)
      )
    }
    return ProviderSlotAvailability(aggregatedSlots, searchContext = searchContext)
  }
}
