package app.listeners;

import android.view.View;

import com.lordevel.lighting.colorfulllighting.activity.MainDesActivity;

/**
 * Every click passes Gravity.END to the activity's drawer layout.
 */
public class DrawerOpenClickListener implements View.OnClickListener {
    public final MainDesActivity activity;

    public DrawerOpenClickListener(MainDesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 8388613 is Gravity.END
        activity.drawerLayout.openDrawer(8388613);
    }
}
