// Stand-in for SmartRefreshLayout 1.x's (not served) FalsifyHeader: a header that draws nothing, so a pull only
// moves the content. The stand-in layout draws no header, so this is an empty view.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.View;

public class FalsifyHeader extends View {
    public FalsifyHeader(Context context) {
        super(context);
    }
}
