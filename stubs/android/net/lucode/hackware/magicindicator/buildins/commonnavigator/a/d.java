// Stand-in for MagicIndicator's abs.IPagerTitleView (not served), under the name the app imports:
// a = onDeselected, c = onSelected, each with the title's index and the title count.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.a;

public interface d {
    void a(int index, int totalCount);

    void c(int index, int totalCount);
}
