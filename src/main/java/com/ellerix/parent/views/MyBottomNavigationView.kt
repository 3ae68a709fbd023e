/*
 * Extends the Material bottom navigation bar with a fixed label size, tighter icon-to-label
 * spacing and a red-dot badge per item. The constructor reads sizes from XML attributes, then
 * collects the three item views by id and rewrites each one's label size and margins. Those views
 * are cached in a list whose positions are the indexes every other method uses. Red dots are
 * ImageViews created lazily per index and added to or removed from the item view in a posted task,
 * so their positions are read after layout.
 */
package com.ellerix.parent.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ellerix.parent.R

class MyBottomNavigationView(context: Context, attrs: AttributeSet?) : BottomNavigationView(context, attrs) {
  private val menuItemViews = ArrayList<BottomNavigationItemView>(3)
  private val redDotViews = ArrayList<View?>(3)

  private var textSize = 0
  private var redDotRadius = 0
  private var labelMarginTop = 0

  init {
    val ta = context.obtainStyledAttributes(attrs, R.styleable.MyBottomNavigationView)
    textSize = ta.getDimensionPixelSize(R.styleable.MyBottomNavigationView_myTextSize, context.resources.getDimensionPixelSize(R.dimen.sp_10))
    redDotRadius = ta.getDimensionPixelSize(R.styleable.MyBottomNavigationView_myRedDotRadius, context.resources.getDimensionPixelSize(R.dimen.dp_9))
    labelMarginTop = ta.getDimensionPixelSize(R.styleable.MyBottomNavigationView_myLabelMarginTop, 0)
    ta.recycle()

    // 不对图标着色
    itemIconTintList = null
    // 获取子item的view
    menuItemViews.add(getChildAt(0).findViewById(R.id.navigation_homepage))
    menuItemViews.add(getChildAt(0).findViewById(R.id.navigation_habit))
    menuItemViews.add(getChildAt(0).findViewById(R.id.navigation_mine))
    menuItemViews.forEach {
      redDotViews.add(null)
      // 消费长按事件
      it.setOnLongClickListener { true }

      // 修改图标文字大小
      val textView = it.findViewById<TextView>(com.google.android.material.R.id.navigation_bar_item_large_label_view)
      // Both the large and the small label view get the same pixel size, so switching between them
      // keeps the text size.
      textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
      it.findViewById<TextView>(com.google.android.material.R.id.navigation_bar_item_small_label_view).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())

      val iconImage = it.findViewById<View>(com.google.android.material.R.id.navigation_bar_item_icon_view)
      (iconImage.layoutParams as FrameLayout.LayoutParams).bottomMargin = 0 // 去除图标到标签间距
      // 修改文字顶部与图标距离
      (textView.parent as? ViewGroup)?.let { container ->
        val containerParams = container.layoutParams as FrameLayout.LayoutParams
        containerParams.gravity = Gravity.CENTER_HORIZONTAL
        // Places the label container just below the icon; e.g. icon height 24, top margin 8,
        // bottom margin 0 (cleared above) and labelMarginTop 4 give a top margin of 36.
        containerParams.topMargin = (iconImage.layoutParams as FrameLayout.LayoutParams).let {
          it.height + it.topMargin + it.bottomMargin + labelMarginTop
        }
      }
    }
  }

  private fun getRedDotView(index: Int): View {
    var view = redDotViews[index]
    if (view == null) {
      view = ImageView(context).apply {
        setImageResource(R.drawable.bg_red_dot_rect)
      }
      redDotViews[index] = view
    }
    return view
  }

  fun getMenuItemView(index: Int) : BottomNavigationItemView{
    return menuItemViews[index]
  }

  fun setRedDotShown(index: Int, shown: Boolean) {
    val menuItemView = menuItemViews[index]
    if (shown) {
      // 通过post延后添加红点
      post {
        var params = FrameLayout.LayoutParams(redDotRadius, redDotRadius, Gravity.TOP or Gravity.START)
        val icon = menuItemView.findViewById<View>(com.google.android.material.R.id.navigation_bar_item_icon_view)
        // Puts the dot's top-left corner at the icon's top-right corner; e.g. paddingStart 0, icon
        // left 30 and icon width 24 give marginStart 54.
        params.marginStart = menuItemView.paddingStart + (icon?.left ?: 0) + (icon?.width ?: 0)
        params.topMargin = menuItemView.paddingTop + (icon?.top ?: 0)
        val redDotView = getRedDotView(index)
        // Skipping a dot that already has a parent stops repeated show calls from adding it twice,
        // which addView would reject.
        if (redDotView.parent == null) {
          menuItemView.addView(redDotView, params)
        }
      }
    } else {
      post { menuItemView.removeView(getRedDotView(index)) }
    }
  }

  fun setRedDotForItemId(menuItemId: Int, shown: Boolean) {
    val menuSize = menu.size()
    if (menuSize > 0) {
      for (i in 0 until menuSize) {
        // The menu position found here is used as an index into menuItemViews, so it matches the
        // right item only when the menu order equals the lookup order in init.
        if (menuItemId == menu.getItem(i).itemId) {
          setRedDotShown(i, shown)
          return
        }
      }
    }
  }

  fun setRedDotRadius(radius: Int) {
    // Affects only dots placed by later setRedDotShown calls; a dot that is already attached keeps
    // its old size.
    redDotRadius = radius
  }

  fun doNothing() {}
}
