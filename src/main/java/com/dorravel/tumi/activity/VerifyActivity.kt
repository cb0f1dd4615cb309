/*
 * Verification page. A debounced tap starts CameraActivity for a result. The bundle it returns is
 * passed to verifyAndFinish, which shows loading, uploads the photo and applies for certification
 * inside awaitTask, then dismisses loading and closes the page.
 */
package com.dorravel.tumi.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.api.ApiClient
import app.databinding.TitleBarBinding
import app.tasks.PhotoRepository
import com.dorravel.tumi.R
import common.coroutine.ktx.awaitTask
import common.coroutine.ktx.launchTask
import com.blankj.utilcode.util.ClickUtils
import io.common.base.BaseBindingAdaptActivity
import io.library.picture.models.album.entity.Photo

/**
 * 认证页
 */
class VerifyActivity : BaseBindingAdaptActivity<TitleBarBinding>(R.layout.activity_verify) {

    override fun isSwipeBackEnabled(): Boolean = false

    override fun init(savedInstanceState: Bundle?) {
        val actionView = binding.actionView
        try {
            // The debounce allows one tap per second, so fast repeated taps cannot start the
            // camera twice.
            ClickUtils.applySingleDebouncing(actionView, 1000L, View.OnClickListener {
                CameraActivity.startForResult(this@VerifyActivity)
                    .observe(this) { bundle -> verifyAndFinish(bundle) }
            })
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    // 上传图片并提交认证，完成后关闭页面
    private fun verifyAndFinish(bundle: Bundle) {
        lifecycleScope.launchTask {
            showLoading()

            awaitTask {
                val apiService = ApiClient.instance.apiService

                val photo = bundle.getParcelable<Photo>("photo")
                // If the bundle has no photo, nothing is uploaded or submitted, but loading is
                // still dismissed and the page still finishes.
                if (photo == null) return@awaitTask
                val image = PhotoRepository.uploadPhoto(photo)

                apiService.applyCertification(image)
            }

            dismissLoading()
            finish()
        }
    }
}
