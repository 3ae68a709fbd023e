// Stand-in for SmartRefreshLayout's ClassicsFooter (com.scwang.smartrefresh), which Maven Central does not serve: the
// footer row under a list, a plain view here; layouts place it, nothing calls it.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ClassicsFooter extends LinearLayout {

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
