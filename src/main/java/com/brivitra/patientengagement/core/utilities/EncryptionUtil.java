package com.brivitra.patientengagement.core.utilities;

import android.annotation.SuppressLint;
import android.util.Base64;

import com.brivitra.patientengagement.core.BuildConfig;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Class whose responsibilities are implementing AES encryption, and decryption.
 */
public class EncryptionUtil {

    public static final byte[] iv = new byte[16];
    public static final String CIPHER_ALGORITHM = "AES/CBC/PKCS7Padding";
    public static final byte[] WP_SCRAMBLE_KEY = BuildConfig.WP_SCRAMBLE_KEY;

    /*
     * Computes a 20-byte SHA1 hash
     */
    public static byte[] ComputeHash(byte[] inputBytes) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        MessageDigest digest = MessageDigest.getInstance("SHA-1");
        digest.update(inputBytes, 0, inputBytes.length);
        return digest.digest();
    }

    /**
     * Decrypts and returns an AES-encrypted string
     *
     * @param encrypted Encrypted string to decrypt
     * @param key       AES key.
     * @return a decrypted string
     */
    public static String decrypt(final String encrypted, SecretKey key) {
        String decrypted = "";
        if (StringUtils.isNullOrWhiteSpace(encrypted)) {
            return "";
        }
        try {
            Cipher c;
            c = Cipher.getInstance(EncryptionUtil.CIPHER_ALGORITHM);
            c.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv));
            byte[] decodedEncryptedInput = Base64.decode(encrypted, Base64.NO_WRAP);
            byte[] decryptedBytes = c.doFinal(decodedEncryptedInput);
            decrypted = new String(decryptedBytes, "UTF-8");
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return decrypted;
    }

    /**
     * Encrypts the decrypted string using the AES algorithm.
     *
     * @param decrypted Decrypted string to encrypt
     * @param key       AES key.
     * @return the AES-encrypted base64 string
     */
    @SuppressLint("TrulyRandom")
    public static String encrypt(final String decrypted, SecretKey key) {
        String encrypted = null;
        if (StringUtils.isNullOrWhiteSpace(decrypted)) {
            return "";
        }
        try {
            final Cipher c = Cipher.getInstance(EncryptionUtil.CIPHER_ALGORITHM);
            c.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
            byte[] stringDataBytes = decrypted.getBytes("UTF-8");
            byte[] enc = c.doFinal(stringDataBytes);

            encrypted = Base64.encodeToString(enc, 0, enc.length, Base64.NO_WRAP);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return encrypted;
    }

    /*
     * Generate 16 bytes of AES key material to be used later to generate AES key
     */
    private static byte[] getKeyBytes(byte[] passPhrase) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        byte[] b1, b2;
        //Hash the password bytes first, we will use the result to compute a key
        byte[] passwordHash = ComputeHash(passPhrase);

        int pad1NumBytes = 64;
        byte[] pad1 = new byte[pad1NumBytes];

        int pad2NumBytes = 64;
        byte[] pad2 = new byte[pad2NumBytes];

        for (int i = 0; i < pad1NumBytes; i++) {
            pad1[i] = (byte) 0x36;
            pad2[i] = (byte) 0x5C;
            if (i < passwordHash.length) {
                pad1[i] = (byte) (pad1[i] ^ passwordHash[i]);
                pad2[i] = (byte) (pad2[i] ^ passwordHash[i]);
            }
        }
        b1 = ComputeHash(pad1);
        b2 = ComputeHash(pad2);

        byte[] hash0And1 = new byte[b1.length + b2.length];
        //Copy first hash to array
        System.arraycopy(b1, 0, hash0And1, 0, b1.length);

        System.arraycopy(hash0And1, 0, hash0And1, b1.length, b2.length);

        //Take the first 16 bytes of the 40-byte combined hash as the key
        byte[] hash0 = new byte[16];
        System.arraycopy(hash0And1, 0, hash0, 0, Math.min(hash0And1.length, 16));

        return hash0;
    }

    /**
     * This method generates a key, using a AES 'key material' converted from the key to encrypt with, and then encrypts text with the AES key.
     */
    public static String encrypt(String decrypted, byte[] key){
        if (StringUtils.isNullOrWhiteSpace(decrypted)) {
            return "";
        }
        String encrypted = "";
        try {
            SecretKey secret = new SecretKeySpec(getKeyBytes(key), "AES");
            encrypted = encrypt(decrypted, secret);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return encrypted;
    }

    /**
     * This particular method generates a key with the WP_SCRAMBLE_KEY, and then decrypts text with the AES key
     * */
    public static String decrypt(String encrypted) {
        if (StringUtils.isNullOrWhiteSpace(encrypted)) {
            return "";
        }
        String decrypted = "";
        SecretKey secret;
        try {
            secret = new SecretKeySpec(getKeyBytes(WP_SCRAMBLE_KEY), "AES");
            decrypted = decrypt(encrypted, secret);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return decrypted;
    }
}
