// Stand-in for BannerViewPager (com.github.zhpanvip:bannerviewpager), which Maven Central does not serve: pages shown by a
// ViewPager2, one an item, with an optional IndicatorView following them. Called members only; no auto play.
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.indicator.IndicatorView;
import com.zhpan.indicator.option.IndicatorOptions;

import java.util.ArrayList;
import java.util.List;

public class BannerViewPager extends FrameLayout {

    private final ViewPager2 pager;
    private final List<Object> items = new ArrayList<>();
    private BaseBannerAdapter<Object> adapter;
    private IndicatorView indicator;
    private int normalColor, checkedColor;

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager2(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @SuppressWarnings("unchecked")
    public BannerViewPager setAdapter(BaseBannerAdapter<?> adapter) {
        this.adapter = (BaseBannerAdapter<Object>) adapter;
        return this;
    }

    /**
     * The margin is ignored in this stub; the library uses it as the gap between pages.
     */
    public BannerViewPager setPageMargin(int pageMargin) {
        return this;
    }

    /**
     * This stub ignores the flag, so pages never turn on their own; in the library, true starts
     * automatic page turning.
     */
    public BannerViewPager setAutoPlay(boolean autoPlay) {
        return this;
    }

    public BannerViewPager setLifecycleRegistry(Lifecycle lifecycle) {
        return this;
    }

    /**
     * Style, slide mode, slider widths and height are all ignored here, though the library applies
     * them to its indicator; this stub's indicator gets only the page count and the two colours.
     */
    public BannerViewPager setIndicatorStyle(int indicatorStyle) {
        return this;
    }

    public BannerViewPager setIndicatorSlideMode(int slideMode) {
        return this;
    }

    public BannerViewPager setIndicatorSliderColor(int normalColor, int checkedColor) {
        this.normalColor = normalColor;
        this.checkedColor = checkedColor;
        return this;
    }

    public BannerViewPager setIndicatorSliderWidth(int normalWidth, int checkedWidth) {
        return this;
    }

    public BannerViewPager setIndicatorHeight(int indicatorHeight) {
        return this;
    }

    public BannerViewPager setIndicatorView(IndicatorView indicator) {
        this.indicator = indicator;
        return this;
    }

    public BannerViewPager create() {
        pager.setAdapter(new RecyclerView.Adapter<BaseViewHolder<Object>>() {
            @Override
            public BaseViewHolder<Object> onCreateViewHolder(ViewGroup parent, int viewType) {
                View page = LayoutInflater.from(parent.getContext()).inflate(adapter.getLayoutId(viewType), parent, false);
                page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return new BaseViewHolder<>(page);
            }

            @Override
            public void onBindViewHolder(BaseViewHolder<Object> holder, int position) {
                adapter.bindData(holder, items.get(position), position, items.size());
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
        if (indicator != null) indicator.setupWithViewPager(pager);
        return this;
    }

    public void refreshData(List<?> data) {
        items.clear();
        items.addAll(data);
        if (pager.getAdapter() != null) pager.getAdapter().notifyDataSetChanged();
        if (indicator != null) indicator.setIndicatorOptions(new IndicatorOptions().setPageSize(items.size()).setCheckedColor(checkedColor).setNormalColor(normalColor));
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        pager.setCurrentItem(item, smoothScroll);
    }
}
