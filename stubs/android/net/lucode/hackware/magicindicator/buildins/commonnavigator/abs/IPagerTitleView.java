// Stand-in for MagicIndicator's abs.IPagerTitleView (not served): onSelected and
// onDeselected, each with the title's index and the title count.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onDeselected(int index, int totalCount);

    void onSelected(int index, int totalCount);
}
