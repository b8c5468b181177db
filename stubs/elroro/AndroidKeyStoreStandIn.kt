// Stand-in for the device's AndroidKeyStore (a device is not rebuilt; Robolectric has none): a JCA provider
// named "AndroidKeyStore" that makes AES keys and RSA key pairs (with a self-signed certificate) for
// KeyGenParameterSpec aliases, so EncryptedSharedPreferences (the SDK's SecuredPreferences), the portal's
// passcode and biometric keys and Auth0's SecureCredentialsManager run on the JVM. As a device keeps its keys
// with the install, it keeps them in the app's own data (a preferences file, which the start keeps between
// starts and each test begins without). The stub servers' start installs it, for runs and tests alike.
package stubs.elroro

import android.app.ActivityThread
import android.content.Context
import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import android.util.Base64
import com.android.internal.org.bouncycastle.x509.X509V3CertificateGenerator
import java.io.InputStream
import java.io.OutputStream
import java.math.BigInteger
import java.security.Key
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyPairGeneratorSpi
import java.security.KeyStoreSpi
import java.security.PrivateKey
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.cert.CertificateFactory
import java.security.spec.AlgorithmParameterSpec
import java.security.spec.PKCS8EncodedKeySpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec
import javax.security.auth.x500.X500Principal

object AndroidKeyStoreStandIn {
    /** Where there is no app (its data holds the keys otherwise). */
    private val noApp = ConcurrentHashMap<String, String>()

    /** Installs the provider, or puts it back for the classes of this sandbox when another one installed its own. */
    @JvmStatic
    fun install() {
        val installed = Security.getProvider("AndroidKeyStore")
        if (installed != null && installed.javaClass.classLoader === javaClass.classLoader) return
        Security.removeProvider("AndroidKeyStore")
        Security.addProvider(object : Provider("AndroidKeyStore", "1.0", "stand-in") {
            init {
                put("KeyStore.AndroidKeyStore", Store::class.java.name)
                put("KeyGenerator.AES", Generator::class.java.name)
                put("KeyPairGenerator.RSA", PairGenerator::class.java.name)
            }
        })
    }

    private fun data(): SharedPreferences? =
        ActivityThread.currentApplication()?.getSharedPreferences("android_keystore_standin", Context.MODE_PRIVATE)

    private fun read(alias: String): String? = data()?.getString(alias, null) ?: noApp[alias]

    private fun aliases(): Set<String> = data()?.all?.keys ?: noApp.keys

    private fun write(alias: String, entry: String?) {
        val data = data()
        if (data != null) {
            data.edit().apply { if (entry == null) remove(alias) else putString(alias, entry) }.commit()
        } else if (entry == null) noApp.remove(alias) else noApp[alias] = entry
    }

    private fun encode(bytes: ByteArray) = Base64.encodeToString(bytes, Base64.NO_WRAP)

    private fun decode(text: String) = Base64.decode(text, Base64.NO_WRAP)

    /** An entry: "AES key" or "RSA private-key certificate", each part in Base64. */
    private fun key(alias: String): Key? {
        val parts = read(alias)?.split(' ') ?: return null
        return when (parts[0]) {
            "AES" -> SecretKeySpec(decode(parts[1]), "AES")
            else -> KeyFactory.getInstance("RSA").generatePrivate(PKCS8EncodedKeySpec(decode(parts[1])))
        }
    }

    private fun certificate(alias: String): Certificate? {
        val parts = read(alias)?.split(' ') ?: return null
        if (parts[0] != "RSA") return null
        return CertificateFactory.getInstance("X.509").generateCertificate(decode(parts[2]).inputStream())
    }

    class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = key(alias)
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = certificate(alias)?.let { arrayOf(it) }
        override fun engineGetCertificate(alias: String): Certificate? = certificate(alias)
        override fun engineGetCreationDate(alias: String): Date = Date()
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) =
            write(alias, if (key is PrivateKey) "RSA ${encode(key.encoded)} ${encode(chain!![0].encoded)}" else "AES ${encode(key.encoded)}")
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) = write(alias, null)
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(aliases())
        override fun engineContainsAlias(alias: String): Boolean = read(alias) != null
        override fun engineSize(): Int = aliases().size
        override fun engineIsKeyEntry(alias: String): Boolean = read(alias) != null
        override fun engineIsCertificateEntry(alias: String): Boolean = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) {}
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
    }

    class Generator : KeyGeneratorSpi() {
        private var alias = ""
        private var size = 256

        override fun engineInit(random: SecureRandom?) {}
        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            val spec = params as KeyGenParameterSpec
            alias = spec.keystoreAlias
            if (spec.keySize > 0) size = spec.keySize
        }
        override fun engineInit(keysize: Int, random: SecureRandom?) { size = keysize }
        override fun engineGenerateKey(): SecretKey =
            SecretKeySpec(ByteArray(size / 8).also { SecureRandom().nextBytes(it) }, "AES").also { write(alias, "AES ${encode(it.encoded)}") }
    }

    /** RSA key pairs, each with the self-signed certificate of the spec's subject, serial number and dates. */
    class PairGenerator : KeyPairGeneratorSpi() {
        private lateinit var spec: KeyGenParameterSpec

        override fun initialize(keysize: Int, random: SecureRandom?) = throw UnsupportedOperationException("a KeyGenParameterSpec is needed")
        override fun initialize(params: AlgorithmParameterSpec, random: SecureRandom?) {
            spec = params as KeyGenParameterSpec
        }

        override fun generateKeyPair(): KeyPair {
            val pair = KeyPairGenerator.getInstance("RSA").apply { initialize(if (spec.keySize > 0) spec.keySize else 2048) }.generateKeyPair()
            val certificate = X509V3CertificateGenerator().apply {
                setSerialNumber(spec.certificateSerialNumber ?: BigInteger.ONE)
                setSubjectDN(spec.certificateSubject ?: X500Principal("CN=fake"))
                setIssuerDN(spec.certificateSubject ?: X500Principal("CN=fake"))
                setNotBefore(spec.certificateNotBefore ?: Date())
                setNotAfter(spec.certificateNotAfter ?: Date(System.currentTimeMillis() + 25L * 365 * 24 * 3600 * 1000))
                setPublicKey(pair.public)
                setSignatureAlgorithm("SHA256withRSA")
            }.generate(pair.private)
            write(spec.keystoreAlias, "RSA ${encode(pair.private.encoded)} ${encode(certificate.encoded)}")
            return pair
        }
    }
}
