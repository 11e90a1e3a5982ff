/*
 * Base for pages shown inside an OfflineMapActivity: subclasses build the layout and handle
 * clicks, refresh and setup, while the lifecycle hooks do nothing by default. setActivity must run
 * before onCreate, which calls showScr on the activity.
 */
package app.offlinemap;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.amap.api.maps.offlinemap.OfflineMapActivity;

public abstract class OfflineMapPage {
    protected OfflineMapActivity activity = null;

    public abstract RelativeLayout createLayout();

    public int dpToPx(float dp) {
        if (this.activity == null) {
            // Without an activity, the dp value is only truncated, with no scaling.
            return (int) dp;
        }
        // Scales by densityDpi/160 and rounds to the nearest pixel by adding 0.5 before
        // truncating; for example, 3 dp at 240 dpi gives 4.5 + 0.5 = 5.
        return (int) (((this.activity.getResources().getDisplayMetrics().densityDpi / 160.0f) * dp) + 0.5f);
    }

    public abstract void onClick(View view);

    public void onCreate(Bundle bundle) {
        this.activity.showScr();
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public abstract void refresh();

    public abstract void setup();

    public void setActivity(OfflineMapActivity offlineMapActivity) {
        this.activity = offlineMapActivity;
    }

    public boolean isReady() {
        return true;
    }
}
