/*
 * Drives a profile completion screen whose avatar comes from one of two paths: a remote image
 * fetched with Glide and uploaded again, or a Photo passed to updateFace. Both paths end in
 * updateAvatar, which stores the uploaded URL in avatarUrl and publishes it through
 * avatarLiveData. fillInfo validates nickname, avatar, age and sex, then submits them through
 * LoginTask behind a loading dialog. The volatile uploading flag lets an updateFace upload block
 * the Glide path from replacing the picked photo.
 */
package app.viewmodel

import android.graphics.BitmapFactory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.ToastUtils
import com.dorravel.tumi.R

import app.base.TumiAppHolder
import app.session.User
import app.tasks.LoginTask
import app.tasks.PhotoRepository

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import core.common.viewmodel.BaseViewModel
import lib.common.dialog.DialogHelper
import lib.core.util.createLiveData
import common.coroutine.ktx.launchTask
import lib.common.util.Logger
import lib.core.image.BitmapSaver

import io.library.picture.models.album.entity.Photo

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 补充信息
 */
class FillInfoViewModel : BaseViewModel() {

    /**
     * Read-only view of avatarLiveData for observers.
     */
    val avatar: LiveData<String>
        get() {
            return avatarLiveData
        }
    val avatarLiveData: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    val genderLiveData: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>()
    }

    private val infoRepository: LoginTask = LoginTask()

    /**
     * uploading
     */
    @Volatile
    private var uploading = false

    /**
     * Only updateAvatar sets this value, and fillInfo rejects the form while it is empty.
     */
    private var avatarUrl = ""
    var sex = ""
    var nickname = ""
    var age = ""

    fun fillInfo(): LiveData<User> {
        return createLiveData {
            // Checks run in this order and stop at the first empty field with a toast; nothing is
            // emitted, so the observer gets no User.
            if (nickname.length == 0) {
                ToastUtils.showShort(R.string.complete_info_set_nickname)
                return@createLiveData
            }

            if (avatarUrl.length == 0) {
                ToastUtils.showShort(R.string.set_profile_photo)
                return@createLiveData
            }

            if (age.length == 0) {
                ToastUtils.showShort(R.string.complete_info_set_age)
                return@createLiveData
            }

            if (sex.length == 0) {
                ToastUtils.showShort(R.string.complete_info_choose_sex)
                return@createLiveData
            }

            DialogHelper.showLoading()

            val user = infoRepository.fullUserProfile(nickname, avatarUrl, sex, age)
            emit(user)

            DialogHelper.dismissLoading()
        }
    }

    fun uploadAvatarFromUrl(url: String?) {
        Glide.with(TumiAppHolder.getApp())
            .asFile()
            .load(url)
            .listener(object : RequestListener<File?> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<File?>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false leaves the failure to Glide's normal handling, and nothing
                    // is uploaded.
                    return false;
                }

                override fun onResourceReady(
                    file: File?,
                    model: Any?,
                    target: Target<File?>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // This path is skipped if an avatar URL already exists or an updateFace upload
                    // has set uploading.
                    viewModelScope.launchTask {
                        // 已经上传过了
                        if (avatarUrl.isNotEmpty() || uploading) return@launchTask
                        val file = file ?: return@launchTask
                        val fileName = Logger.fileName(TumiAppHolder.getApp())
                        val photo = asPhoto(file, fileName)
                        val url = PhotoRepository.uploadPhoto(photo)
                        // Checks the flag again because updateFace may have started while this
                        // upload was running, and that upload's result should win.
                        if (!uploading) updateAvatar(url)
                        uploading = false
                    }
                    // Returning false lets Glide still deliver the file to its target.
                    return false
                }

            })
            .submit(100, 100)
    }

    /** [uploadAvatarFromUrl] under the name the fill-in screen calls. */
    fun loadAvatar(url: String?) = uploadAvatarFromUrl(url)

    /**
     * Decodes the downloaded file into a bitmap on the IO dispatcher, and BitmapSaver writes it
     * under fileName to produce the Photo that gets uploaded.
     */
    private suspend fun asPhoto(file: File, fileName: String): Photo {
        return withContext(Dispatchers.IO) {
            // 转换成Photo对象
            val bitmap = BitmapFactory.decodeFile(file.absolutePath)
            BitmapSaver.save(bitmap, fileName)
        }
    }

    private fun updateAvatar(url: String) {
        avatarUrl = url
        avatarLiveData.value = url
    }

    fun setGender(gender: Int) {
        genderLiveData.value = gender
    }

    /**
     * Uploads a picked photo as the avatar.
     */
    fun updateFace(photo: Photo) {
        // Set before launching, so a pending uploadAvatarFromUrl callback sees it and skips its own
        // upload.
        uploading = true
        viewModelScope.launchTask {
            val url = PhotoRepository.uploadPhoto(photo)
            // A blank URL is still passed on, so avatarUrl becomes empty and fillInfo will ask for
            // a profile photo again.
            if (url.isBlank()) {
                ToastUtils.showShort(R.string.upload_fail)
            }
            updateAvatar(url)
        }
    }

}
