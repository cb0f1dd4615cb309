package app.viewmodel

import android.graphics.Bitmap
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import app.api.ApiClient
import app.base.TumiAppHolder
import app.tasks.PhotoRepository
import core.common.viewmodel.BaseViewModel
import lib.core.image.BitmapSaver
import core.common.coroutine.CoroutineUtils
import lib.common.util.Logger
import io.library.picture.models.album.entity.Photo

class ReportViewModel : BaseViewModel() {

    var bitmapProvider: (() -> Bitmap?)? = null
    var bitmap: Bitmap? = null
    var reportCode: String = "0"
    var reportTitle: String = ""

    val description = ObservableField<String>()

    var reportReason: String = "1"
    var contactInfo: String = ""

    // Comma-separated result of uploading both images, sent along with the report
    private var reporterName: String = ""

    fun report(): LiveData<Boolean> = CoroutineUtils.emitSource {
        showLoading()
        val providedBitmap = bitmapProvider?.invoke()
        val currentBitmap = bitmap
        reporterName = ""
        // Images are only uploaded when both are available
        if (currentBitmap != null && providedBitmap != null) {
            // Slot 0 holds the stored bitmap and slot 1 the provided one, so the joined upload
            // result keeps that order.
            val task = arrayOfNulls<Photo>(2)
            task[0] = BitmapSaver.save(
                currentBitmap,
                Logger.path(TumiAppHolder.getApp())
            )
            task[1] = BitmapSaver.save(
                providedBitmap,
                Logger.path(TumiAppHolder.getApp())
            )
            // This field is reset at the start of each report, so a report made without both
            // images sends an empty value.
            reporterName = PhotoRepository.upload(task.toList()).joinToString(",")
        }
        CoroutineUtils.withIo {
            ApiClient.instance.apiService.reportUser(
                contactInfo,
                reportReason,
                reportTitle,
                description.get() ?: "",
                reporterName,
                reportCode
            )
        }
        hideLoading()
        // Emits true once reportUser returns, without inspecting what the call returned.
        emit(true)
    }
}
