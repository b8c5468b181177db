package org.elroro.services.virtualvisit

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.DecodeHintType
import com.google.zxing.qrcode.QRCodeReader
import com.opentok.android.OpentokError
import com.opentok.android.Publisher
import com.opentok.android.Session
import com.opentok.android.Stream
import java.time.LocalDate
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.elroro.ElroRoSDK
import org.elroro.Environment
import org.elroro.R
import org.elroro.dal.DAL
import org.elroro.dal.network.RetrofitFactory
import org.elroro.services.appointment.models.Identifier
import org.elroro.services.patient.models.Address
import org.elroro.services.patient.models.ElroRoPatient
import org.elroro.services.patient.models.Gender
import org.elroro.services.patient.models.HumanName
import org.elroro.services.patient.models.PatientDemographics
import org.elroro.services.virtualvisit.models.RegisterPushNotification
import org.elroro.services.virtualvisit.video.VirtualVisitActivity
import org.elroro.services.virtualvisit.video.VisitUiState
import org.elroro.services.virtualvisit.video.fragment.VirtualVisitFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowWifiInfo

/**
 * A visit the stub server holds is resumed through the SDK and its visit screen runs:
 * the waiting room shows the wait time, the call connects when the provider publishes (through the
 * OpenTok stand-in) and the provider sees the patient's stream, a chat message sent comes back into
 * the list and shows there with the provider's answer, a phone call pauses the camera, and TytoCare
 * pairing shows a QR code of the server's pairing details.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VirtualVisitTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        stubs.server.StubServer.start()
        DAL.stop() // a test of the app before this one may have left the SDK's data layer running in this sandbox
        ElroRoSDK.init(app, object : Environment {
            override val fhirOrchUrl = app.getString(R.string.elroro_fhirorch_url)
            override val virtualVisitUrl = app.getString(R.string.elroro_virtualvisit_url)
            override val isProd = true
        })
        ElroRoSDK.signIn("ann@example.com")
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_MICROPHONE, true)
    }

    @After
    fun stop() = DAL.stop()

    private fun until(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    /** A visit for Texas, created at the server as the VUC confirm step does. */
    private fun visitAtServer(): String {
        val body = """{"patient":{"firstName":"Ann","lastName":"Lee"},"visitDetails":{"practiceId":"vuc-practice-1","stateLicensure":"TX"}}"""
        val response = RetrofitFactory.client.newCall(Request.Builder().url(app.getString(R.string.elroro_virtualvisit_url) + "api/9/visits")
            .post(body.toRequestBody("application/json".toMediaType())).build()).execute()
        return Regex("\"visitId\":\"([^\"]+)\"").find(response.body!!.string())!!.groupValues[1]
    }

    private fun openVisit(): Pair<FragmentActivity, VirtualVisitFragment> {
        val visitId = visitAtServer()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val patient = ElroRoPatient("p-1", listOf(Identifier("methodist")), listOf(PatientDemographics(
            listOf(Address("1 Main St", null, "Houston", "TX", "77001")), LocalDate.of(1990, 1, 2), "ann@example.com",
            Gender.Female, HumanName("Lee", "Ann"), "1234", "7135550100")))
        var intent: Result<Intent>? = null
        ElroRoSDK.virtualService.resumeVirtualVisit(visitId, host, RegisterPushNotification("app", "fcm-token"), patient)
            .subscribe({ intent = Result.success(it) }, { intent = Result.failure(it) })
        until("the visit intent") { intent != null }
        val activity = Robolectric.buildActivity(VirtualVisitActivity::class.java, intent!!.getOrThrow()).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val nav = activity.supportFragmentManager.findFragmentById(R.id.elroroNavHost) as NavHostFragment
        return activity to nav.childFragmentManager.fragments.filterIsInstance<VirtualVisitFragment>().single()
    }

    @Test
    fun waitingRoomCallChatAndPhonePause() {
        val (activity, fragment) = openVisit()
        val visitId = fragment.getVisitId()
        val waitMessage = fragment.binding.waitingRoomLayout.waitTimeMessage
        // Texas waits 8 minutes plus 5 for each visit ahead in the queue (other tests' visits may be ahead)
        until("the wait time") { Regex("About \\d+ minutes").matches(waitMessage.text) }
        assertEquals(VisitUiState.WAITING_ROOM, fragment.currentUiState())

        // the provider joins the conference session and publishes: the patient's call connects
        val tokbox = stubs.elroro.Server.visit(visitId)!!["tokBoxVisit"] as Map<*, *>
        val conference = (tokbox["videoConferenceSession"] as Map<*, *>)["sessionId"] as String
        val provider = Session.Builder(activity, tokbox["apiKey"] as String, conference).build()
        val seen = mutableListOf<Stream>()
        provider.setSessionListener(object : Session.SessionListener {
            override fun onConnected(session: Session?) {}
            override fun onDisconnected(session: Session?) {}
            override fun onStreamReceived(session: Session?, stream: Stream?) { seen += stream!! }
            override fun onStreamDropped(session: Session?, stream: Stream?) {}
            override fun onError(session: Session?, error: OpentokError?) {}
        })
        provider.connect("provider-token")
        provider.publish(Publisher.Builder(activity).name("Dr. Ray").build())
        until("the video call") { fragment.currentUiState() == VisitUiState.VIDEO_CALL }
        // and the provider sees the patient, who publishes on joining the call
        until("the patient's stream") { seen.any { it.connection !== provider.connection } }

        // a chat message sent comes back into the list and is saved at the server
        fragment.binding.chatLayout.chatInput.setText("My throat hurts")
        fragment.binding.chatLayout.buttonSend.performClick()
        val list = fragment.binding.chatLayout.chatMessageRecyclerView
        until("the chat message") { (list.adapter?.itemCount ?: 0) == 1 }
        until("the saved message") { (stubs.elroro.Server.visit(visitId)!!["messages"] as List<*>).size == 1 }
        // the provider answers: both messages show in the list, one after the other
        provider.sendSignal("instantMessage", """{"fromParticipant":"Dr. Ray","senderId":"dr-ray","creationTime":${System.currentTimeMillis()},"uniqueId":"m-2","message":"How long has it hurt?"}""")
        fun texts(v: View): List<CharSequence> = if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text)
        fun shown(text: String) = (0 until list.childCount).map { list.getChildAt(it) }
            .any { it.top >= 0 && it.bottom <= list.height && text in texts(it).map(CharSequence::toString) }
        until("both messages in the list") { shown("My throat hurts") && shown("How long has it hurt?") }
        // a message not in the expected shape (no sender id) is left out, and the chat goes on
        provider.sendSignal("instantMessage", """{"fromParticipant":"Front desk","creationTime":${System.currentTimeMillis()},"uniqueId":"m-3","message":"Please hold"}""")
        provider.sendSignal("instantMessage", """{"fromParticipant":"Dr. Ray","senderId":"dr-ray","creationTime":${System.currentTimeMillis()},"uniqueId":"m-4","message":"Any fever?"}""")
        until("the next message") { shown("Any fever?") }

        // a phone call going off-hook hides the patient's own video (camera and microphone off), and it comes back after
        val renderer = fragment.binding.conferenceLayout.patientVideoRenderer
        until("the patient's own video") { renderer.childCount > 0 }
        val ownVideo = renderer.getChildAt(0)
        val telephony = shadowOf(app.getSystemService(TelephonyManager::class.java))
        telephony.setCallState(TelephonyManager.CALL_STATE_OFFHOOK)
        until("the pause") { ownVideo.visibility == View.INVISIBLE }
        telephony.setCallState(TelephonyManager.CALL_STATE_IDLE)
        until("the resume") { ownVideo.visibility == View.VISIBLE }
    }

    @Test
    fun tytoCarePairingShowsQrCode() {
        // the phone is on a 2.4 GHz Wi-Fi network named HomeNet; the active network's transport info has its name redacted
        val wifiInfo = ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID("\"HomeNet\""); shadowOf(it).setFrequency(2412) }
        shadowOf(app.getSystemService(WifiManager::class.java)).setConnectionInfo(wifiInfo)
        val redacted = ShadowWifiInfo.newInstance().also { shadowOf(it).setFrequency(2412) }
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(it).setTransportInfo(redacted)
        })
        val (_, fragment) = openVisit()
        val visitId = fragment.getVisitId()
        fragment.binding.waitingRoomLayout.btnTytoCare.root.performClick()
        val sheet = fragment.binding.tytoCareBottomSheet
        sheet.btnBottomSheet.performClick()
        until("the password step") { sheet.tytoCareContentInputPassword.root.visibility == View.VISIBLE }
        sheet.tytoCareContentInputPassword.editTextTytoCarePassword.setText("secret")
        sheet.btnBottomSheet.performClick()
        val image: ImageView = sheet.tytoCareContentQRCode.imgTytoCareQRCode
        until("the QR code") { image.drawable is BitmapDrawable }
        val bitmap = (image.drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        val text = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))),
            // a drawn code, not a photo: read its modules as they stand (a search for its patterns failed now and then)
            mapOf(DecodeHintType.PURE_BARCODE to true)).text
        val code = (stubs.elroro.Server.visit(visitId)!!["pairing"] as Map<*, *>)["pairingCode"] as String
        assertTrue(text, text.contains(code) && text.contains("HomeNet") && text.contains("secret"))
    }
}
