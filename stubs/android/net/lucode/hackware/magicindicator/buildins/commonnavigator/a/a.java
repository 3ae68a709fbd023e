// Stand-in for MagicIndicator's abs.CommonNavigatorAdapter (not served), under the name the app imports:
// a = getCount, b = getIndicator, c = getTitleView.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.a;

import android.content.Context;

public abstract class a {
    public abstract int a();

    public abstract c b(Context context);

    public abstract d c(Context context, int index);
}
