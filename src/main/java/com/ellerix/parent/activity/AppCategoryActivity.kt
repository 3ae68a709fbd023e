/*
 * Shows up to four app categories fetched from the server, each in one of four fixed included
 * rows, and opens the app blocker editor for a category when its row is tapped. setRootLayout
 * inflates the binding and collects each row's label, root and icon into three parallel arrays.
 * The success callback in initViewModel indexes those arrays, so they must be filled before it
 * runs. The request shows a loading indicator, and both success and error hide it.
 */
package com.ellerix.parent.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModel

import com.alibaba.android.arouter.facade.annotation.Route
import com.ellerix.common.api.ApiObserver
import com.ellerix.common.api.GuardApi
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.base.BaseMVVMActivity
import com.ellerix.common.data.bean.AppTypeBean
import com.ellerix.parent.R
import com.ellerix.parent.binding.AppCategoryBinding

@Route(path = "/parent/appCategory")
class AppCategoryActivity : BaseMVVMActivity() {
    private lateinit var mBinding: AppCategoryBinding

    private lateinit var mCategory: Array<TextView>
    private lateinit var mRoot: Array<View>
    private lateinit var mIcon: Array<ImageView>

    /**
     * Icons are matched to categories by position: entry i goes on row i next to the server's
     * category i. The length of this array (4) also caps how many rows the loop fills.
     */
    var iconResIds = arrayOf(
        R.drawable.icon_shemei,
        R.drawable.icon_game,
        R.drawable.icon_video,
        R.drawable.icon_other
    )

    private fun openAppBlockerEditor(categoryId: Int, categoryName: String) {
        AppBlockerEditorActivity.start(this, categoryId, categoryName)
    }

    override fun initView() {
        mBinding.head.igBack.setOnClickListener {
            finish()
        }
        mBinding.head.tvBack.setText(R.string.Category)
    }

    override fun initViewModel(): ViewModel? {
        showLoading()
        RetrofitManager.build(GuardApi::class.java).getApplicationType()
            .observe(
                this,
                object : ApiObserver<AppTypeBean>() {
                    override fun onSuccess(data: AppTypeBean?) {
                        hideLoading()
                        // A null body returns before the content container is made visible, so its
                        // visibility stays as the layout set it.
                        if (data == null) {
                            return
                        }
                        val size = data.size
                        if (size > 0) {
                            // The loop stops at whichever is shorter, the icons or the data. For
                            // example, 2 categories fill rows 0 and 1 and leave rows 2 and 3
                            // untouched, while 6 categories show only the first four.
                            for ((i, resId) in iconResIds.withIndex()) {
                                if (i >= size) {
                                    break
                                }
                                mCategory[i].text = data[i].name
                                // Each listener captures its own i, so every row opens the editor
                                // with its own category's id and name.
                                mRoot[i].setOnClickListener {
                                    openAppBlockerEditor(data[i].id, data[i].name)
                                }
                                mIcon[i].setImageResource(resId)
                            }
                        }

                        mBinding.content.visibility = View.VISIBLE
                    }

                    override fun onError(code: Int, msg: String?) {
                        hideLoading()
                        msg?.let { toast(it) }
                    }
                })

        // No ViewModel is used; the request is observed directly with this activity as the
        // lifecycle owner.
        return null
    }

    override fun setRootLayout(): View {
        mBinding = AppCategoryBinding.inflate(layoutInflater)
        // Index i in mCategory, mRoot and mIcon always refers to the same included row.
        mCategory = arrayOf(
            mBinding.includeAppCategory1.tvItemAppCategory,
            mBinding.includeAppCategory2.tvItemAppCategory,
            mBinding.includeAppCategory3.tvItemAppCategory,
            mBinding.includeAppCategory4.tvItemAppCategory
        )
        mRoot = arrayOf(
            mBinding.includeAppCategory1.root,
            mBinding.includeAppCategory2.root,
            mBinding.includeAppCategory3.root,
            mBinding.includeAppCategory4.root
        )
        mIcon = arrayOf(
            mBinding.includeAppCategory1.ivItemAppCategory,
            mBinding.includeAppCategory2.ivItemAppCategory,
            mBinding.includeAppCategory3.ivItemAppCategory,
            mBinding.includeAppCategory4.ivItemAppCategory
        )
        return mBinding.root
    }

}
