/*
 * Wires three labels on the about screen to in-app web pages for the terms of use, the privacy
 * policy and the community policies, each titled with its localized string. Each handler fires at
 * most once per second. Each link is set up in its own try block, so a failure on one is printed
 * and the others still get bound.
 */
package com.dorravel.tumi.activity

import android.os.Bundle
import app.bootstrap.AppNavigator
import app.databinding.CommentItemBinding
import com.dorravel.tumi.R
import com.blankj.utilcode.util.ClickUtils
import io.common.base.BaseBindingAdaptActivity

class AboutActivity : BaseBindingAdaptActivity<CommentItemBinding>(R.layout.activity_about) {
    override fun initView(savedInstanceState: Bundle?) {
        try {
            // The view names do not match their targets: dateText opens the terms page,
            // contentText the privacy page and authorText the community page.
            ClickUtils.applySingleDebouncing(binding().dateText, 1000) {
                AppNavigator.openWeb(getString(R.string.terms_of_use),"https://api.sample.example/app/index/about/terms")
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        try {
            ClickUtils.applySingleDebouncing(binding().contentText, 1000) {
                AppNavigator.openWeb(getString(R.string.privacy_policy),"https://api.sample.example/app/index/about/privacy")
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        try {
            ClickUtils.applySingleDebouncing(binding().authorText, 1000) {
                AppNavigator.openWeb(getString(R.string.tumi_policies),"https://api.sample.example/app/index/about/community")
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
