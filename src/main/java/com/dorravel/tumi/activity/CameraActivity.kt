/*
 * Runs a two-state camera screen. The finder state binds a CameraX preview and image capture to
 * the activity's lifecycle, and the review state shows the saved JPEG. The camera starts only once
 * the CAMERA permission is granted, and a refusal closes the screen. The lens, the capture use
 * case and the taken file are fields that the click handlers read, so a capture tap does nothing
 * until startCamera has bound a use case.
 */
package com.dorravel.tumi.activity

import android.Manifest
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import app.databinding.CameraBinding
import com.blankj.utilcode.util.ToastUtils
import com.dorravel.tumi.R
import io.common.base.BaseActivity
import io.common.base.BaseBindingAdaptActivity
import io.library.picture.models.album.entity.Photo
import java.io.File

/**
 * Takes one photo with the camera and hands it back under "photo" (VerifyActivity's
 * certification picture): the finder with the switch and capture buttons, then the picture
 * taken with cancel (take another) and submit.
 */
class CameraActivity : BaseBindingAdaptActivity<CameraBinding>(R.layout.activity_camera) {

    /**
     * Starts on the front lens; each switch tap flips it and binds again.
     */
    private var lensFacing = CameraSelector.LENS_FACING_FRONT
    /**
     * Null until startCamera's listener has bound a capture use case.
     */
    private var imageCapture: ImageCapture? = null
    /**
     * Holds the file under review; it is null in the finder state, where submit does nothing.
     */
    private var picture: File? = null

    /**
     * Registered as the activity is built, since the result API needs registering before the
     * activity starts.
     */
    private val permission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) startCamera() else finish()
    }

    // The binding's names differ from the layout's ids: backButton is camera_capture,
    // closeButton camera_switch, flashView image_preview, pictureView cancel, switchView submit.
    override fun initView(savedInstanceState: Bundle?) {
        binding.backButton.setOnClickListener { takePicture() }
        binding.closeButton.setOnClickListener {
            // Front becomes back and back becomes front; startCamera then rebinds with the new
            // lens.
            lensFacing = if (lensFacing == CameraSelector.LENS_FACING_FRONT) CameraSelector.LENS_FACING_BACK
            else CameraSelector.LENS_FACING_FRONT
            startCamera()
        }
        binding.pictureView.setOnClickListener { showPicture(null) }
        binding.switchView.setOnClickListener {
            // Submit returns a result only when a picture has been taken.
            val file = picture ?: return@setOnClickListener
            finishWithResult(bundleOf("photo" to Photo(file.path).apply {
                name = file.name
                uri = Uri.fromFile(file)
                type = "jpg"
            }))
        }
        // The finder shows before the permission is answered, with the camera not yet bound.
        showPicture(null)
        permission.launch(Manifest.permission.CAMERA)
    }

    private fun startCamera() {
        val future = ProcessCameraProvider.getInstance(this)
        // The listener runs on the main thread once the provider is ready.
        future.addListener({
            try {
                val provider = future.get()
                val preview = Preview.Builder().build()
                preview.setSurfaceProvider(binding.previewView.surfaceProvider)
                val capture = ImageCapture.Builder().build()
                // Unbinding first makes a lens switch replace the earlier preview and capture
                // instead of adding to them.
                provider.unbindAll()
                provider.bindToLifecycle(this, CameraSelector.Builder().requireLensFacing(lensFacing).build(), preview, capture)
                imageCapture = capture
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.showShort(e.message)
            }
        }, ContextCompat.getMainExecutor(this))
    }

    private fun takePicture() {
        val capture = imageCapture ?: return
        // The millisecond time in the name gives each capture its own file in the cache directory.
        val file = File(cacheDir, "camera_" + System.currentTimeMillis() + ".jpg")
        capture.takePicture(ImageCapture.OutputFileOptions.Builder(file).build(), ContextCompat.getMainExecutor(this),
            object : ImageCapture.OnImageSavedCallback {
                // The callback runs on the main executor, so showPicture updates the views on the
                // main thread.
                override fun onImageSaved(output: ImageCapture.OutputFileResults) = showPicture(file)

                override fun onError(exception: ImageCaptureException) {
                    exception.printStackTrace()
                    ToastUtils.showShort(exception.message)
                }
            })
    }

    /** The picture taken with its buttons, or (null) the finder with its buttons. */
    private fun showPicture(file: File?) {
        picture = file
        // The two groups always have opposite visibility, so exactly one set of buttons shows.
        val finder = if (file == null) View.VISIBLE else View.GONE
        val taken = if (file == null) View.GONE else View.VISIBLE
        binding.previewView.visibility = finder
        binding.closeButton.visibility = finder
        binding.backButton.visibility = finder
        binding.flashView.visibility = taken
        binding.pictureView.visibility = taken
        binding.switchView.visibility = taken
        // Only a taken picture sets the image; going back to the finder leaves the old image in
        // the hidden view.
        if (file != null) binding.flashView.setImageURI(Uri.fromFile(file))
    }

    companion object {
        /** Opens the camera from [activity]; the result carries the Photo under "photo". */
        @JvmStatic
        fun startForResult(activity: BaseActivity): LiveData<Bundle> =
            activity.startForResult(CameraActivity::class.java)
    }
}
