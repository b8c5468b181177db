package epic.mychart.android.library.utilities;

import com.brivitra.patientengagement.core.utilities.ValidationUtil;

import epic.mychart.android.library.general.AuthenticateResponse;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * An email validation utility class.
 */
public final class EmailValidationUtil {
    /**
     * Gets if email address is valid
     * @param address The email address
     * @return The boolean if the address is valid
     */
    public static boolean isValidEmail(String address) {
        if (SessionManager.hasFeature2018(AuthenticateResponse.Available2018Features.NEW_EMAIL_VALIDATE_API)) {
            return ValidationUtil.isValidEmail(address);
        }
        String regex = "[A-Z0-9a-z!#$\\%&'*+\\-/=?^_`\\{|\\}~.]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(address);
        return  matcher.matches();
    }

    private EmailValidationUtil() {
    }
}
