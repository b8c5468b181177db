/*
 * Converts between units with fixed multipliers, and formats a temperature reading for display:
 * Fahrenheit is kept in the United States region and converted to Celsius elsewhere.
 */
package epic.mychart.android.library.utilities;

import com.brivitra.patientengagement.core.locales.Region;
import com.brivitra.patientengagement.core.utilities.StringUtils;

import java.text.DecimalFormat;
import java.util.Locale;

public class UnitConversionUtil {
    public static double kilogramsToPounds(double kg) {
        return kg * 2.20462;
    }
    public static double metersToCentimeters(double meters) {
        return meters * 100;
    }
    public static double metersToInches(double meters) {
        return meters * 39.3701;
    }
    public static double metersToFeet(double meters) {
        return meters * 3.28084;
    }
    public static double metersToMiles(double meters) { return meters * 0.000621371;}
    public static double celsiusToFahrenheit(double celsius) {
        return (celsius * 1.8) + 32;
    }
    public static double molesToGrams(double moles) { return moles * 18.0182; }
    public static double gramsToKilograms(double grams) { return grams / 1000.0; }

    /**
     * response is expected to be a Fahrenheit number, and a null or blank value is returned
     * unchanged. Outside the US region it is converted, so 100 gives 37.8 under the "0.#" pattern.
     */
    public static String formatTemperature(String response) {
        if (!StringUtils.isNullOrWhiteSpace(response)) {
            if (LocaleUtil.getActiveLocale().getRegion() == Region.getUnitedStates()) {
                return response + "\u02daF";
            }
            double temperature = (Double.parseDouble(response) - 32) * 5 / 9;
            Locale oldLocale = Locale.getDefault();
            // The default locale is swapped in around DecimalFormat so the decimal separator
            // follows the active app locale, and it is restored afterwards.
            Locale.setDefault(LocaleUtil.getJavaLocale());
            DecimalFormat formatter = new DecimalFormat("0.#");
            String formattedTemp = formatter.format(temperature) + "\u02daC";
            Locale.setDefault(oldLocale);
            return formattedTemp;
        }
        return response;
    }

    private UnitConversionUtil() {}
}
