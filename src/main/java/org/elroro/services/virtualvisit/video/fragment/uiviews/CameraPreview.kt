/*
 * Shows a live camera2 preview in an AutoFitTextureView and reports the outcome through Listener.
 * Control flows from start to openCamera, either at once or when the texture becomes available;
 * openCamera picks a video size and a preview size, sets the view's ratio and asks CameraManager
 * to open the device. stateCallback.onOpened then builds the capture session, and its onConfigured
 * calls startPreview, which sets a repeating request and reports success. Opening and closing
 * share the semaphore: openCamera holds it until a device callback releases it, and closeCamera
 * must take it first. Failures at each step end in onPreviewError.
 */
package org.elroro.services.virtualvisit.video.fragment.uiviews

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.media.MediaRecorder
import android.util.Size
import android.view.Surface
import android.view.TextureView
import java.util.Collections
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit
import org.elroro.dal.ElroRoKoinComponent
import org.elroro.logs.Logger

/***
 * callback for failure to open camera, failure to enable preview
 */
internal class CameraPreview(
    private val localVideoView: AutoFitTextureView,
    private val listener: Listener,
) : ElroRoKoinComponent {
    /**
     * Holds one permit, so only one open or close runs at a time; closeCamera waits up to 2.5 s
     * for an open in flight instead of closing a half-opened device.
     */
    internal var cameraOpenCloseLock: Semaphore = Semaphore(1)
    private var previewRequestBuilder: CaptureRequest.Builder? = null
    private var captureSession: CameraCaptureSession? = null
    private var cameraDevice: CameraDevice? = null
    /**
     * Set only by openCamera, and only when the stream configuration map exists; while it is null,
     * createCameraPreviewSession reports an error instead of starting.
     */
    private var previewSize: Size? = null

    private val _logger by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<Logger>() }
    private val logger: Logger
        get() = _logger

    /**
     * Each callback releases the permit that openCamera left held; onOpened requests the session
     * before releasing it, so a waiting closeCamera cannot run until session creation has been
     * asked for.
     */
    private val stateCallback: CameraDevice.StateCallback = object : CameraDevice.StateCallback() {
        override fun onOpened(device: CameraDevice) {
            cameraDevice = device
            createCameraPreviewSession()
            cameraOpenCloseLock.release()
        }

        override fun onDisconnected(device: CameraDevice) {
            cameraOpenCloseLock.release()
            device.close()
        }

        override fun onError(device: CameraDevice, error: Int) {
            cameraOpenCloseLock.release()
            device.close()
            listener.onPreviewError()
        }
    }

    /**
     * Keeps the options with the same ratio as aspectRatio that are at least width by height, and
     * returns the one with the least area; if none qualifies, it returns the first choice.
     * Example: with ratio 1440x1080, a 1000x700 view and choices 1920x1440 and 1440x1080, both
     * match and fit, so 1440x1080 is returned.
     */
    fun chooseOptimalSize(choices: Array<Size>, width: Int, height: Int, aspectRatio: Size): Size {
        // Collect the supported resolutions that are at least as big as the preview Surface
        val bigEnough =
            ArrayList<Size>()
        val w = aspectRatio.width
        val h = aspectRatio.height
        for (option in choices) {
            if (option.height == option.width * h / w &&
                option.width >= width && option.height >= height
            ) {
                bigEnough.add(option)
            }
        }

        // Pick the smallest of those, assuming we found any
        return if (bigEnough.size > 0) {
            Collections.min(bigEnough, CompareSizesByArea())
        } else {
            choices[0]
        }
    }

    fun closeCaptureSession() {
        captureSession?.close()
    }

    /**
     * Returns the first size whose width is 4/3 of its height in integer maths and is at most 1080
     * wide, e.g. 1024x768 (768*4/3=1024); otherwise it returns the last entry. The result is the
     * ratio that chooseOptimalSize matches against.
     */
    internal fun chooseVideoSize(choices: Array<Size>): Size {
        for (size in choices) {
            if (size.width == size.height * 4 / 3 && size.width <= 1080) {
                return size
            }
        }
        return choices[choices.size - 1]
    }

    private fun createCameraPreviewSession() {
        // Each of these comes from an earlier step: the device from onOpened, availability from
        // the texture, and previewSize from openCamera.
        if (cameraDevice == null || !localVideoView.isAvailable || previewSize == null) {
            listener.onPreviewError()
            return
        }
        try {
            closeCaptureSession()
            val texture = localVideoView.surfaceTexture

            if (texture == null) {
                logger.e(this, "localVideoView.surfaceTexture is null")
                listener.onPreviewError()
                return
            }

            previewSize?.let {
                // Sizing the texture buffer to previewSize makes the camera output match the size
                // whose ratio the view was given.
                texture.setDefaultBufferSize(it.width, it.height)
            }
            previewRequestBuilder = cameraDevice?.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)

            val surface = Surface(texture).also { previewRequestBuilder?.addTarget(it) }

            // captureSession is assigned only in onConfigured, and startPreview depends on it, so
            // the preview starts from this callback rather than right after the call.
            cameraDevice?.createCaptureSession(listOf(surface), object : CameraCaptureSession.StateCallback() {
                override fun onConfigured(session: CameraCaptureSession) {
                    captureSession = session
                    startPreview()
                }

                override fun onConfigureFailed(session: CameraCaptureSession) {
                    listener.onPreviewError()
                }
            }, null)
        } catch (e: CameraAccessException) {
            listener.onPreviewError()
        }

    }

    private fun startPreview() {
        val device = cameraDevice
        if (device == null) {
            listener.onPreviewError()
            return
        }

        try {
            // Control mode is set before build, so it applies to every repeated frame; success is
            // reported only when a builder exists.
            previewRequestBuilder?.let {
                applyControlMode(it)
                captureSession?.setRepeatingRequest(it.build(), null, null)
                listener.onPreviewSuccess()
            }
        } catch (e: CameraAccessException) {
            logger.e(this, e)
            listener.onPreviewError()
        } catch (e: IllegalStateException) {
            logger.e(this, e)
            listener.onPreviewError()
        } catch (e: SecurityException) {
            logger.e(this, e)
            listener.onPreviewError()
        }
    }

    /**
     * If the texture is not ready yet, opening waits for onSurfaceTextureAvailable and uses the
     * size that callback reports.
     */
    fun start() {
        if (localVideoView.isAvailable) {
            openCamera(localVideoView.width, localVideoView.height)
        } else {
            localVideoView.surfaceTextureListener = surfaceTextureListener
        }
    }

    fun stop() {
        closeCamera()
    }

    fun closeCamera() {
        var acquired = false
        try {
            // Waits for any open in progress to finish through its device callback; on timeout
            // nothing is closed and an error is reported.
            acquired = cameraOpenCloseLock.tryAcquire(2500, TimeUnit.MILLISECONDS)
            if (!acquired) {
                listener.onPreviewError()
                return
            }
            closeCaptureSession()
            cameraDevice?.close()
        } catch (e: InterruptedException) {
            logger.e(this, e)
            listener.onPreviewError()
        } finally {
            // Returns the permit only if this call took it, so a timed-out close does not add an
            // extra permit.
            if (acquired) {
                cameraOpenCloseLock.release()
            }
        }
    }

    private val surfaceTextureListener: TextureView.SurfaceTextureListener =
        object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
                openCamera(width, height)
            }

            override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {}

            // Closing here stops the camera from writing to a texture that is going away;
            // returning true lets the view release the texture.
            override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
                closeCamera()
                return true
            }

            override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {}
        }

    // This code attempts to open camera 1 only. No swiveling front/rear cam
    @SuppressLint("MissingPermission")
    private fun openCamera(width: Int, height: Int) {
        var cameraId: String
        var lockHeld = false
        val context = getKoin().get<Context>()

        val manager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        try {
            // The permit taken here is released in finally on any early exit, or by stateCallback
            // once the device opens or fails.
            if (!cameraOpenCloseLock.tryAcquire(2500, TimeUnit.MILLISECONDS)) {
                listener.onPreviewError()
                return
            }
            lockHeld = true

            if (manager.cameraIdList.size < 2) {
                listener.onPreviewError()
                return
            }
            cameraId = manager.cameraIdList[1]

            manager.getCameraCharacteristics(cameraId)
                .get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)?.let { map ->
                    val videoSize = chooseVideoSize(map.getOutputSizes(MediaRecorder::class.java))
                    val previewSize =
                        chooseOptimalSize(
                            map.getOutputSizes(SurfaceTexture::class.java),
                            width,
                            height,
                            videoSize
                        )
                    // Height and width are passed swapped, so the view takes the transposed ratio;
                    // a 1440x1080 preview makes the view 1080:1440.
                    localVideoView.setAspectRatio(previewSize.height, previewSize.width)

                    this.previewSize = previewSize
                }

            manager.openCamera(cameraId, stateCallback, null)
            // From this point the permit belongs to stateCallback, so finally must not release it.
            lockHeld = false

        } catch (e: CameraAccessException) {
            logger.e(this, e)
            listener.onPreviewError()
        } catch (e: NullPointerException) {
            logger.e(this, e)
            listener.onPreviewError()
        } catch (e: InterruptedException) {
            logger.e(this, e)
            listener.onPreviewError()
        } catch (e: SecurityException) {
            logger.e(this, e)
            listener.onPreviewError()
        } catch (e: IllegalAccessException) {
            logger.e(this, e)
            listener.onPreviewError()
        } finally {
            if (lockHeld) {
                cameraOpenCloseLock.release()
            }
        }
    }

    private fun applyControlMode(builder: CaptureRequest.Builder) {
        builder.set(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_AUTO)
    }

    /**
     * Receives the outcome of every step; onPreviewError can be reached from opening, session
     * setup, starting the preview or closing.
     */
    interface Listener {
        fun onPreviewError()

        fun onPreviewSuccess()
    }

    /**
     * Orders sizes by pixel count so that Collections.min picks the smallest area; e.g. 1280x720
     * sorts before 1280x960.
     */
    internal class CompareSizesByArea
        : Comparator<Size> {
        override fun compare(lhs: Size, rhs: Size): Int {
            // We cast here to ensure the multiplications won't overflow
            return java.lang.Long.signum(lhs.width.toLong() * lhs.height - rhs.width.toLong() * rhs.height)
        }
    }
}
