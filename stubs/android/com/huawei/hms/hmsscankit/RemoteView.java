// Stand-in for Huawei's scan kit view (com.huawei.hms.hmsscankit.RemoteView), which no registry
// serves: it shows no camera. A scan's result is the text handed to scan(String), which reaches
// the callback as the camera's decoding would, unless scanning is paused.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.huawei.hms.ml.scan.HmsScan;

public class RemoteView extends FrameLayout {

    public interface OnResultCallback {
        void onResult(HmsScan[] result);
    }

    private OnResultCallback callback;
    private boolean paused;

    RemoteView(Context context, boolean continuously) {
        super(context);
        paused = !continuously;
    }

    public void setOnResultCallback(OnResultCallback callback) {
        this.callback = callback;
    }

    /** Hands the text of a scanned code to the screen. */
    public void scan(String text) {
        if (!paused && callback != null) callback.onResult(new HmsScan[]{new HmsScan(text)});
    }

    public void pauseContinuouslyScan() {
        paused = true;
    }

    public void resumeContinuouslyScan() {
        paused = false;
    }

    /** Would let the user pick a picture to decode; with no decoder nothing is picked. */
    public void selectPictureFromLocalFile() {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        callback = null;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Activity activity) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public static class Builder {
        private Context context;
        private boolean continuously;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setContinuouslyScan(boolean continuously) {
            this.continuously = continuously;
            return this;
        }

        /** The area of the camera's picture that is decoded; no camera here. */
        public Builder setBoundingBox(Rect rect) {
            return this;
        }

        /** The code formats decoded; a handed text is taken as it is. */
        public Builder setFormat(int format, int... formats) {
            return this;
        }

        public RemoteView build() {
            return new RemoteView(context, continuously);
        }
    }
}
