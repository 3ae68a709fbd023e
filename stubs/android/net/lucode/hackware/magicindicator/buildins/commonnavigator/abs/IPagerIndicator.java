// Stand-in for MagicIndicator's abs.IPagerIndicator (not served): the indicator
// is told the title it leaves, the title it goes to, and how far along it is (0..1).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

public interface IPagerIndicator {
    void onPageScrolled(View from, View to, float offset);
}
