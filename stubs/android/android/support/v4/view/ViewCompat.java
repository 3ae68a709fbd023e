// Stand-in for the support library's ViewCompat (com.android.support is not on Maven Central):
// hellocharts 1.5.8 calls it, and the app's own build turned that into AndroidX's ViewCompat
// (Jetifier); this hands on to AndroidX the same way.
package android.support.v4.view;

import android.view.View;

public class ViewCompat {

    public static void postInvalidateOnAnimation(View view) {
        androidx.core.view.ViewCompat.postInvalidateOnAnimation(view);
    }
}
