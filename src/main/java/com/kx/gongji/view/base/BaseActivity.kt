package com.kx.gongji.view.base

import android.app.Activity
import android.os.Bundle

import androidx.viewbinding.ViewBinding

/**
 * Sets the binding from setLayoutViewBinding() as the content, keeps it in binding, then calls
 * initData().
 */
abstract class BaseActivity<VB : ViewBinding> : Activity() {

    protected lateinit var binding: VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = setLayoutViewBinding()
        setContentView(binding.root)
        initData()
    }

    abstract fun setLayoutViewBinding(): VB

    abstract fun initData()
}
