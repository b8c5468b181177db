package epic.mychart.android.library.utilities;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * The AES keys in the Android key store that guard the device tokens of passcode and biometric
 * login. The biometric key can only be used after the user has authenticated with a biometric.
 */
public final class BiometricKeyManager {

    private static final String KEY_STORE = "AndroidKeyStore";
    private static final String BIOMETRIC_KEY = "MyChart_BiometricTokenKey";

    private BiometricKeyManager() {
    }

    /** Creates (or replaces) the key under the alias. */
    public static void createKey(String alias, boolean requiresUserAuthentication) throws Exception {
        KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEY_STORE);
        generator.init(new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                .setUserAuthenticationRequired(requiresUserAuthentication)
                .build());
        generator.generateKey();
    }

    /**
     * A cipher on the biometric key, for the biometric prompt to unlock; it throws when enrolling
     * another biometric made the key unusable.
     */
    public static Cipher getBiometricLoginCipher() throws KeyPermanentlyInvalidatedException {
        try {
            KeyStore keyStore = KeyStore.getInstance(KEY_STORE);
            keyStore.load(null);
            SecretKey key = (SecretKey) keyStore.getKey(BIOMETRIC_KEY, null);
            Cipher cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/" + KeyProperties.BLOCK_MODE_CBC + "/"
                    + KeyProperties.ENCRYPTION_PADDING_PKCS7);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return cipher;
        } catch (KeyPermanentlyInvalidatedException e) {
            throw e;
        } catch (Exception e) {
            return null;
        }
    }
}
