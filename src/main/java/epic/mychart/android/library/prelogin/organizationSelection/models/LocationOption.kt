/*
 * One country choice with its code, optional states and a mutable selected state.
 */
package epic.mychart.android.library.prelogin.organizationSelection.models

data class LocationOption(
    val country: String,
    val countryCode: String,
    val states: List<String>? = null,
    var selectedState: String? = null
)
