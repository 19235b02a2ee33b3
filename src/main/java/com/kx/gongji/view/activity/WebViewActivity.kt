package com.kx.gongji.view.activity

import com.kx.gongji.databinding.ActivityWebViewBinding
import com.kx.gongji.view.base.BaseActivity

/**
 * Shows the web page whose URL comes in the "webViewUrl" extra.
 */
class WebViewActivity : BaseActivity<ActivityWebViewBinding>() {

    override fun setLayoutViewBinding(): ActivityWebViewBinding {
        return ActivityWebViewBinding.inflate(layoutInflater)
    }

    override fun initData() {
        binding.webView.loadUrl(intent.getStringExtra("webViewUrl")!!)
    }
}
