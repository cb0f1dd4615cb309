/*
 * Takes the feedback text and contact the screen writes into content and contact, uploads any
 * chosen photos, then sends everything to the feedback API and reports success through the
 * returned LiveData.
 */
package app.viewmodel

import androidx.lifecycle.LiveData

import com.blankj.utilcode.util.ToastUtils
import com.dorravel.tumi.R

import app.api.ApiClient
import app.tasks.PhotoRepository

import core.common.viewmodel.BaseViewModel
import lib.core.util.requestLiveData
import lib.core.util.runRequest

import io.library.picture.models.album.entity.Photo

class FeedbackViewModel : BaseViewModel() {

    var content = ""
    var contact = ""

    fun feedback(filter: List<Photo>): LiveData<Boolean> {
        return requestLiveData(30000L) {
            // Blank content only shows a toast and returns without emitting, so the observer never
            // receives a value.
            if (content.isBlank()) {
                ToastUtils.showShort(R.string.input_feedback)
                return@requestLiveData
            }
            var contents = ""
            if (filter.isNotEmpty()) {
                val urls = PhotoRepository.uploadPhotos(filter)
                // Two photos give a value like "u1,u2", while no photos sends an empty string.
                contents = urls.joinToString(",")
            }

            runRequest { ApiClient.instance.apiService.sendFeedback(content, contact, contents) }
            // True is emitted only after runRequest returns.
            emit(true)
        }
    }

}
