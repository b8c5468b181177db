/*
 * Turns a free-text unit into an enum constant by normalizing it with StringComparer and looking
 * for an exact match among each constant's synonyms. Blank or unmatched input gives Unknown.
 */
package epic.mychart.android.library.healthlinks

import com.brivitra.patientengagement.core.utilities.StringUtils
import epic.mychart.android.library.utilities.StringComparer

/**
 * An enum that represents a unit of a Health Connect Quantity.
 *
 * @property synonyms an array of strings that are associated with this unit
 */
enum class HealthConnectUnit(val synonyms: Array<String>) {
    Unknown(arrayOf("")),
    Inch(arrayOf("in", "inch", "inches")),
    Foot(arrayOf("ft", "foot", "feet")),
    Mile(arrayOf("mi", "mile", "miles")),
    Meter(arrayOf("m", "meter", "meters")),
    Kilometer(arrayOf("km", "kilometer", "kilometers")),
    Ounce(arrayOf("oz", "ounce", "ounces")),
    Pound(arrayOf("lb", "pound", "pounds")),
    Microgram(arrayOf("\u03BCg", "mcg", "microgram", "micrograms")),
    Milligram(arrayOf("mg", "milligram", "milligrams")),
    Gram(arrayOf("g", "gram", "grams")),
    Kilogram(arrayOf("kg", "kilogram", "kilograms")),
    Fahrenheit(arrayOf("\u02daf", "degf", "fahrenheit")),
    Celsius(arrayOf("\u02dac", "degc", "celsius")),
    /**
     * A match needs exact equality with the normalized input, so a synonym with a slash or a
     * space, such as "mg/dl" or "fl oz", matches only if normalize keeps that character.
     */
    MillimolesPerLiter(arrayOf("mmol", "mmoll", "mmol/l")),
    MilligramsPerDeciliter(arrayOf("mgdl", "mg/dl")),

    //Energy
    Calories(arrayOf("cal", "calorie", "calories")),
    Joules(arrayOf("j", "joule", "joules")),
    Kilocalories(arrayOf("kcal", "kilocalorie", "kilocalories")),
    Kilojoules(arrayOf("kj", "kilojoule", "kilojoules")),

    //Liquid Volume
    FluidOunces(arrayOf("fl oz", "fluid ounce", "fluid ounces")),
    Milliliters(arrayOf("ml", "milliliter", "milliliters")),
    Liters(arrayOf("l", "liter", "liters"));

    companion object {
        fun fromString(unit: String?): HealthConnectUnit {
            // Null or whitespace-only input returns Unknown before normalize is called.
            if (StringUtils.isNullOrWhiteSpace(unit)) {
                return Unknown;
            }

            val normalizedUnitSynonym = StringComparer.normalize(unit)
            // find returns the first constant in declaration order whose synonyms contain the
            // normalized string, for example "mg" gives Milligram.
            return values().find { it.synonyms.contains(normalizedUnitSynonym) } ?: Unknown
        }
    }
}
