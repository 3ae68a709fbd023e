/*
 * Activity base that inflates a layout by resource id, binds ButterKnife views, then calls
 * initView and immersive in that order.
 */
package com.ellerix.common.base

import android.os.Bundle
import butterknife.ButterKnife

abstract class BaseActivity : BasActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        // Binding must follow setContentView because ButterKnife looks up views in the content
        // already set; initView can then use the bound fields.
        ButterKnife.bind(this)
        initView()
        immersive()
    }

    abstract fun getLayoutId(): Int

    abstract fun initView()
}
