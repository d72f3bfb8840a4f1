/*
 * Whatever broadcast arrives, opens the system live-wallpaper picker with this app's
 * ServiceEdgeLighting preselected for the user to confirm.
 */
package com.lordevel.lighting.colorfulllighting.service;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class ServiceAutostart extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent intent1 = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
        intent1.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",
                new ComponentName(context, ServiceEdgeLighting.class));
        // A receiver's context is not an Activity, so the launch needs a new task.
        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent1);
    }
}
