/*
 * Shows a swipeable list of photos loaded from URL strings, one zoomable PhotoView per page. Glide
 * loads each page's image using RequestOptions built once in init, with disk and memory caching,
 * high priority and the same drawable for placeholder and error. Each page view is its own key
 * object for the pager. Each view is tagged with its URL, which getItemPosition compares against
 * TEST_TAG. A tap on any page calls the optional back listener.
 */
package com.ellerix.parent.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.github.chrisbanes.photoview.PhotoView
import com.ellerix.common.utils.MyLog
import com.ellerix.parent.R

class PhotoPagerAdapter(
    mContext: Context,
    pictInfos: MutableList<String>
) : PagerAdapter() {
    companion object PhotoPagerCompanion {
        const val TEST_TAG = "test"
    }

    var context: Context = mContext
    /**
     * Holds the list passed to the constructor, not a copy, so getCount follows changes the caller
     * makes to it.
     */
    private var pictures: MutableList<String> = mutableListOf()
    private var requestOptions: RequestOptions

    private var onBackListener: (()-> Unit)? = null
    fun setOnBackListener(backFun: () -> Unit) {
        onBackListener = backFun
    }

    init {
        pictures = pictInfos
        requestOptions = RequestOptions().apply {
            skipMemoryCache(false)
            diskCacheStrategy(DiskCacheStrategy.ALL)
            priority(Priority.HIGH)
            placeholder(R.drawable.__picker_ic_photo_black_48dp)
            error(R.drawable.__picker_ic_photo_black_48dp)
        }
    }

    override fun getCount(): Int {
        return pictures.size
    }

    /**
     * instantiateItem returns the PhotoView itself, so the key and the page view are the same
     * object.
     */
    override fun isViewFromObject(view: View, any: Any): Boolean {
        return view == any
    }

    override fun getItemPosition(data: Any): Int {
        // Only a view whose URL tag equals TEST_TAG is reported as POSITION_NONE and rebuilt on
        // notifyDataSetChanged; every other page keeps the default result from super.
        if (data is View && data.getTag(R.id.id_tag) == TEST_TAG) {
            return POSITION_NONE
        }
        return super.getItemPosition(data)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val photoView = PhotoView(context)
        val url = pictures[position]
        Glide
            .with(context)
            .load(url)
            .apply(requestOptions)
            .into(photoView)
        MyLog.log("instantiateItem:" + position + "    " + pictures[position])
        container.addView(photoView)
        photoView.setOnClickListener{
            onImageClicked()
        }
        // Stores the URL under R.id.id_tag, which getItemPosition reads.
        photoView.setTag(R.id.id_tag, url)
        return photoView
    }

    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        container.removeView(any as View)
    }

    private fun onImageClicked() {
        onBackListener?.let { it() }
    }
}
