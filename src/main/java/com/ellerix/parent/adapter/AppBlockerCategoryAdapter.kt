/*
 * Binds each app-blocker category to a row showing its name, an icon area and a set-time button
 * that opens AppBlockerTimeActivity for that category. The icon area shows one large icon for a
 * single app, a grid of up to four app icons for more, or the launcher icon when the category has
 * no apps. onCreateItemViewHolder inflates the row binding and wraps it in CategoryViewHolder.
 * onBindItem receives the adapter's list from the base class and sets every visibility on each
 * call, because RecyclerView reuses holders between categories. The deviceId given to the
 * constructor is passed unchanged into every launch.
 */
package com.ellerix.parent.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ellerix.common.base.BaseRecyclerViewAdapter
import com.ellerix.common.data.bean.AppBlockerBean
import com.ellerix.common.utils.GlideUtil
import com.ellerix.parent.R
import com.ellerix.parent.activity.AppBlockerTimeActivity
import com.ellerix.parent.binding.CategoryItemBinding

class AppBlockerCategoryAdapter(
    context: Context,
    private val deviceId: String,
) : BaseRecyclerViewAdapter<AppBlockerBean.CategoryBean, AppBlockerCategoryAdapter.CategoryViewHolder>(
    context
) {
    /**
     * Keeps references to the row's child views, taken once from the generated binding, so that
     * binding a row does not have to look them up again.
     */
    inner class CategoryViewHolder(
        binding: CategoryItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        val categoryName: TextView = binding.tvCategoryName
        val categoryImage: ImageView = binding.ivCategoryImg
        val igContainer: ConstraintLayout = binding.clIg
        val igOne: ImageView = binding.ivIgOne
        val igTwo: ImageView = binding.ivIgTwo
        val igThree: ImageView = binding.ivIgThree
        val igFour: ImageView = binding.ivIgFour
        val setTimeView: TextView = binding.tvSetTime
    }

    /**
     * Both the grid container and the single image get an explicit visibility in every branch, so
     * a reused holder never keeps the layout of the category it showed before.
     */
    override fun onBindItem(
        viewHolder: CategoryViewHolder,
        position: Int,
        mData: List<AppBlockerBean.CategoryBean>
    ) {
        val bean = mData[position]
        if (null != bean) {
            val num = bean.appList.size
            if (bean.appList.isNotEmpty()) {
                viewHolder.igContainer.visibility = View.VISIBLE
                viewHolder.categoryImage.visibility = View.INVISIBLE

                // Picks the layout from the app count. With one app, the grid is hidden and the
                // single image shows that app's icon. With three apps, igOne to igThree show icons
                // and igFour stays INVISIBLE.
                if (num == 1) {
                    viewHolder.igContainer.visibility = View.GONE
                    viewHolder.categoryImage.visibility = View.VISIBLE
                    GlideUtil.DisplayImagesLoad(
                        context, bean.appList[0].m_icon,
                        viewHolder.categoryImage
                    )
                    Log.e("---->图片数量", "1")
                } else {
                    // Slots two to four are hidden first, and only slots that have an app are
                    // shown again below. This clears icons left over from a larger category, and
                    // apps after the fourth are never drawn.
                    viewHolder.igTwo.visibility = View.INVISIBLE
                    viewHolder.igThree.visibility = View.INVISIBLE
                    viewHolder.igFour.visibility = View.INVISIBLE

                    GlideUtil.DisplayImagesLoad(
                        context,
                        bean.appList[0].m_icon, viewHolder.igOne
                    )

                    if (num > 1) {
                        GlideUtil.DisplayImagesLoad(
                            context,
                            bean.appList[1].m_icon, viewHolder.igTwo
                        )
                        viewHolder.igTwo.visibility = View.VISIBLE
                    }
                    if (num > 2) {
                        GlideUtil.DisplayImagesLoad(
                            context,
                            bean.appList[2].m_icon, viewHolder.igThree
                        )
                        viewHolder.igThree.visibility = View.VISIBLE
                    }
                    if (num > 3) {
                        GlideUtil.DisplayImagesLoad(
                            context,
                            bean.appList[3].m_icon, viewHolder.igFour
                        )
                        viewHolder.igFour.visibility = View.VISIBLE
                    }
                    Log.e("---->图片数量", ">1")
                }
            } else {
                // An empty appList falls back to the app's launcher icon in the single-image view.
                viewHolder.igContainer.visibility = View.GONE
                viewHolder.categoryImage.visibility = View.VISIBLE
                Glide.with(viewHolder.categoryImage)
                    .load(R.mipmap.ic_launcher)
                    .into(viewHolder.categoryImage)
            }
            viewHolder.categoryName.text = bean.category_name
            // The listener captures this bean, so each bind replaces the listener with one for the
            // current category. The launch passes the category id as a string, TYPE_ALLOW, a title
            // prefixed with the category name, and the category's status.
            viewHolder.setTimeView.setOnClickListener {
                AppBlockerTimeActivity.start(
                    context,
                    deviceId,
                    bean.id.toString(),
                    AppBlockerTimeActivity.TYPE_ALLOW,
                    "应用分类:${bean.category_name}",
                    bean.category_status,
                    true
                )
            }
        }
    }

    /**
     * Inflates with attachToRoot false, because RecyclerView attaches the row view itself.
     */
    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        return CategoryViewHolder(CategoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
