/*
 * Click handler that opens the main activity's drawer from the end edge, which is the right side
 * in left-to-right layouts.
 */
package app.listeners;

import android.view.Gravity;
import android.view.View;

import com.lordevel.lighting.colorfulllighting.activity.MainDesActivity;

public class DrawerOpenClickListener implements View.OnClickListener {
    public final MainDesActivity activity;

    public DrawerOpenClickListener(MainDesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.drawerLayout.openDrawer(Gravity.END);
    }
}
