// Stand-in for MagicIndicator's abs.IPagerIndicator (not served), under the name the app imports: the indicator
// is told the title it leaves, the title it goes to, and how far along it is (0..1).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.a;

import android.view.View;

public interface c {
    void a(View from, View to, float offset);
}
