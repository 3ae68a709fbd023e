// Stand-in for the support library's ActivityCompat (com.android.support is not on Maven Central):
// ARouter 1.5.2 opens activities through it, and the app's own build turned that into AndroidX's
// ActivityCompat (Jetifier); this hands on to AndroidX the same way.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

public class ActivityCompat {

    public static void startActivity(Context context, Intent intent, Bundle options) {
        ContextCompat.startActivity(context, intent, options);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
        androidx.core.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, options);
    }
}
