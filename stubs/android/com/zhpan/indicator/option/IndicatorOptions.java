// Stand-in for BannerViewPager's indicator options (com.zhpan:viewpagerindicator), which Maven Central does not serve: page count and
// the colours of the current and the other pages' dots.
package com.zhpan.indicator.option;

public class IndicatorOptions {
    int pageSize;
    int checkedColor = 0xFF333333;
    int normalColor = 0xFFCCCCCC;

    public IndicatorOptions setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public IndicatorOptions setCheckedColor(int color) {
        checkedColor = color;
        return this;
    }

    public IndicatorOptions setNormalColor(int color) {
        normalColor = color;
        return this;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getCheckedColor() {
        return checkedColor;
    }

    public int getNormalColor() {
        return normalColor;
    }
}
