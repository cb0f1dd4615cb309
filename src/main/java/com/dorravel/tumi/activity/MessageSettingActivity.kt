/*
 * Settings screen with a single text entry that opens BaddieActivity when tapped, with repeated
 * taps debounced.
 */
package com.dorravel.tumi.activity

import android.os.Bundle
import app.databinding.BaseTextBinding
import com.dorravel.tumi.R
import com.blankj.utilcode.util.ClickUtils
import io.common.base.BaseBindingAdaptActivity

class MessageSettingActivity : BaseBindingAdaptActivity<BaseTextBinding>(R.layout.activity_message_setting) {

    override fun initViews(savedInstanceState: Bundle?) {
        try {
            // Taps within 1000 ms of an accepted one are ignored, so the screen opens only once
            // per burst.
            ClickUtils.applySingleDebouncing(mBinding.textView, 1000L) {
                openActivity(BaddieActivity::class.java)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
