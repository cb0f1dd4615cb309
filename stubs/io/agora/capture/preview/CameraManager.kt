// Stand-in for the Agora capture module's io.agora.capture.preview.CameraManager: a camera
// stand-in with no frames. It keeps the preview view it is given (left plain), which camera faces
// and whether frames are blurred; its FaceUnity renderer stand-in tracks no face.
package io.agora.capture.preview

import android.view.TextureView
import io.FURenderer

class CameraManager private constructor() {

    val fuRenderer = FURenderer()

    val faceBeautyModule: FURenderer get() = fuRenderer

    private var preview: TextureView? = null
    private var frontCamera = true
    private var blurred = false
    private var trackListener: OnTrackListener? = null

    fun interface OnTrackListener {
        fun onTrackStatusChanged(type: Int, status: Int)
    }

    fun setLocalPreview(view: TextureView) {
        preview = view
    }

    fun setRTCLocalPreview(view: TextureView) {
        preview = view
    }

    fun startRtcPreview(view: TextureView) {
        preview = view
    }

    fun stopPreview() {
        preview = null
    }

    fun switchCamera() {
        frontCamera = !frontCamera
    }

    fun blurFrame(blur: Boolean) {
        blurred = blur
    }

    fun setOnTrackListener(listener: OnTrackListener) {
        trackListener = listener
    }

    companion object {
        private val INSTANCE = CameraManager()

        @JvmStatic
        fun getInstance() = INSTANCE

        @get:JvmName("instance")
        val instance: CameraManager get() = INSTANCE
    }
}
