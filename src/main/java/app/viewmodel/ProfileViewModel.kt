/*
 * Holds editable profile fields, fills them from a UserInfo record, uploads an avatar, toggles
 * another user's block state and saves the profile. updateFromUserInfo seeds the nickname, avatar,
 * age and gallery photos that save later reads. save checks the required fields, uploads the
 * gallery, sends the profile, then writes the returned user to the session and the edited fields
 * to the local database.
 */
package app.viewmodel

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.api.ApiClient
import app.chat.database.DBManager
import app.session.UserSession
import app.session.UserTask
import app.tasks.PhotoRepository
import app.tasks.UserRepository
import com.blankj.utilcode.util.ToastUtils
import com.dorravel.tumi.R
import com.dorravel.tumi.database.model.UserInfo
import lib.common.dialog.DialogHelper
import core.common.coroutine.CoroutineUtils
import io.library.picture.models.album.entity.Photo
import java.util.UUID

class ProfileViewModel : FollowViewModel() {
    var userInfo: UserInfo? = null
        private set
    var nickName = ""
    var avatarUrl = ""
    var age = "18"
    private val userRepository = UserRepository()
    var blocked = false
    var userId = ""

    var photos = mutableListOf<Photo>()

    fun updateFromUserInfo(info: UserInfo) {
        userInfo = info
        nickName = info.nickName ?: ""
        avatarUrl = info.userHeader ?: ""
        // A null or blank age falls back to "18", so save's age check fails only if age is later
        // set blank directly.
        age = if (info.age.isNullOrBlank()) "18" else info.age!!
        currentUserId = info.id.toString()

        val imgsStr = info.userImgs
        if (imgsStr.isNullOrBlank()) {
            photos.clear()
        } else {
            // userImgs is a comma-separated URL list: "a,,b" splits into three entries, and
            // buildPhotos drops the blank one, leaving two photos.
            val imgUrls = imgsStr.split(",")
            buildPhotos(imgUrls)
        }
    }


    fun uploadHead(photo: Photo): LiveData<String> = CoroutineUtils.liveData {
        DialogHelper.showLoading()
        val result = PhotoRepository.uploadPhoto(photo)
        // avatarUrl is updated here, so a later save sends the newly uploaded URL rather than the
        // old one.
        avatarUrl = result
        emit(result)
        DialogHelper.dismissLoading()
    }

    fun changeBlock() {
        CoroutineUtils.launch(viewModelScope, {
            showLoading()
            CoroutineUtils.withIo {
                // Sends "1" to block when currently unblocked and "0" to unblock; blocked flips
                // only if this call returns without throwing.
                ApiClient.instance.apiService.updateBlackUser(userId, if (blocked) "0" else "1")
            }
            blocked = !blocked
        }, onComplete = { hideLoading() })
    }

    fun buildPhotos(list: List<String>): List<Photo> {
        // Replaces the whole list rather than appending; each photo gets a random name and type
        // "png".
        photos = list
            .mapNotNull { url ->
                if (url.isBlank()) null else {
                    Photo(url).apply {
                        name = UUID.randomUUID().toString()
                        uri = Uri.parse(url)
                        type = "png"
                    }
                }
            }.toMutableList()
        return photos
    }

    fun getAvatarPath(): String {
        // A first photo with a path takes precedence over avatarUrl.
        return if (photos.isNotEmpty() && !photos.first().path.isNullOrEmpty()) {
            photos.first().path!!
        } else {
            avatarUrl
        }
    }

    fun getProfile() {
        CoroutineUtils.launch(viewModelScope) {
            UserTask.getUserProfile(userId)
        }
    }



    fun save(location: String?): LiveData<Boolean> = CoroutineUtils.liveData {
        if (nickName.isBlank()) {
            ToastUtils.showShort(R.string.complete_nick_name)
            return@liveData
        } else if (avatarUrl.isEmpty()) {
            ToastUtils.showShort(R.string.complete_header)
            return@liveData
        } else if (age.isBlank()) {
            ToastUtils.showShort(R.string.complete_info_set_age)
            return@liveData
        }
        showLoading()

        // Every photo is uploaded and the returned URLs are joined with commas, the same format
        // updateFromUserInfo splits.
        val uploadedUrls = PhotoRepository.uploadPhotos(photos).joinToString(",")

        val user = userRepository.saveProfile(
            nickName,
            avatarUrl,
            uploadedUrls,
            "",
            age,
            location
        )

        UserSession.saveUser(user)
        DBManager.updateUser(UserSession.getUserId()) {
            userImgs = uploadedUrls
            // The qualified this is needed because the lambda's receiver has its own nickName and
            // age fields, which would otherwise shadow these.
            nickName = this@ProfileViewModel.nickName
            userHeader = avatarUrl
            age = this@ProfileViewModel.age
        }

        emit(true)
        hideLoading()
    }
}
