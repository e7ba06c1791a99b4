/*
 * Shows a web page in an in-app WebView, with the header title and address supplied by the
 * bundle() delegated properties. initView applies the settings before calling load, so JavaScript
 * and the viewport options already apply to the first page. The activity's pause, resume and
 * destroy callbacks are passed on to the WebView.
 */
package com.elletor.aidance.ui.ac

import android.os.Bundle
import android.webkit.WebViewClient
import com.elletor.aidance.databinding.ActWebViewBinding
import com.elletor.common.base.BaseActivity
import com.elletor.common.base.BaseVM
import com.elletor.common.ext.onClick
import com.elletor.common.utils.intent.bundle

/**
 * 网页展示
 */
class WebViewAct : BaseActivity<BaseVM, ActWebViewBinding>() {
    var titleStr: String by bundle()
    var url: String by bundle()


    override fun initView(savedInstanceState: Bundle?) {
        mBind.ivBack.onClick { finish() }
        mBind.tvTitle.text = titleStr
        initSettings()
        load()
    }

    fun initSettings() {
        val settings = mBind.webView.settings
        settings.javaScriptEnabled = true//允许加载JS
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true

        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to an outside browser.
        mBind.webView.webViewClient = WebViewClient()
        //阻止双指缩放
        mBind.webView.setOnTouchListener { v, event -> event.pointerCount > 1 }
    }

    fun load() {
        mBind.webView.loadUrl(url);
    }


    override fun isBlack() = true

    override fun showTitleView() = false

    override fun onPause() {
        super.onPause()
        mBind.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        mBind.webView.onResume()
    }

    override fun onDestroy() {
        mBind.webView.destroy()
        super.onDestroy()
    }
}
