/*
 * Loads one page in a WebView under a title bar, keeps a progress bar up until loading reaches
 * 100, and lets the back key step back through the page history before the screen closes.
 */
package com.dorravel.tumi.activity

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import app.databinding.ActivityWebBinding
import com.dorravel.tumi.R
import io.common.base.BaseBindingAdaptActivity

/**
 * Shows the page of the "url" extra under the "title" extra (AppNavigator.openWeb: terms, privacy,
 * community pages).
 */
class WebActivity : BaseBindingAdaptActivity<ActivityWebBinding>(R.layout.activity_web) {

    override fun initView(savedInstanceState: Bundle?) {
        binding.titleBar.setTitle(intent.getStringExtra("title"))
        binding.titleBar.setOnBackClickListener { finish() }
        // A plain WebViewClient keeps link taps inside this WebView.
        binding.webView.webViewClient = WebViewClient()
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                binding.progressBar.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
            }
        }
        // Without a url extra nothing loads, and the page stays blank.
        intent.getStringExtra("url")?.let { binding.webView.loadUrl(it) }
    }

    override fun onBackPressed() {
        // The screen is left only once the WebView has no earlier page.
        if (binding.webView.canGoBack()) binding.webView.goBack() else super.onBackPressed()
    }
}
