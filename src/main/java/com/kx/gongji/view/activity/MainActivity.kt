/*
 * Shows activity_main's single TextView; initData is empty, so nothing is loaded after the layout.
 */
package com.kx.gongji.view.activity

import com.kx.gongji.databinding.ActivityMainBinding
import com.kx.gongji.view.base.BaseActivity

class MainActivity : BaseActivity<ActivityMainBinding>() {

    override fun setLayoutViewBinding(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }

    override fun initData() {
    }
}
