/*
 * Listens for the system close-dialogs broadcast and tells a Callback when the reason extra marks
 * a home key or recent apps press. register must come before unregister, and unregister does
 * nothing unless registered.
 */
package com.ellerix.parent.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class CloseSystemDialogsWatcher {

  private final Context context;
  private final CloseSystemDialogsReceiver receiver = new CloseSystemDialogsReceiver();
  private final Callback callback;
  /**
   * Lets unregister act only after register, and only once per registration.
   */
  private boolean registered;

  public CloseSystemDialogsWatcher(Context context, Callback callback) {
    this.context = context;
    this.callback = callback;
  }

  public final void register() {
    registered = true;
    context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
  }

  public final void unregister() {
    if (registered) {
      registered = false;
      context.unregisterReceiver(receiver);
    }
  }

  public interface Callback {

    void onHomeKeyPressed();

    void onRecentAppsPressed();
  }

  public final class CloseSystemDialogsReceiver extends BroadcastReceiver {

    /**
     * The extra key and the two reason values compared in onReceive.
     */
    private final String reasonKey = "reason";
    private final String recentAppsValue = "recentapps";
    private final String homeKeyValue = "homekey";

    @Override
    public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
        String reason = intent.getStringExtra(reasonKey);
        // Any other reason, or a missing reason, calls neither callback method.
        if (homeKeyValue.equals(reason)) {
          callback.onHomeKeyPressed();
        } else if (recentAppsValue.equals(reason)) {
          callback.onRecentAppsPressed();
        }
      }
    }
  }
}
