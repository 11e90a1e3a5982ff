/*
 * Checks OfflineMapPage's dp scaling, and that its onCreate shows the host activity's screen.
 */
package app.offlinemap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RelativeLayout;

import com.amap.api.maps.offlinemap.OfflineMapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class OfflineMapPageTest {

    /**
     * Records whether showScr ran, while still calling the real one.
     */
    public static class Host extends OfflineMapActivity {
        boolean shown;

        @Override
        public void showScr() {
            shown = true;
            super.showScr();
        }
    }

    /**
     * Stubs the abstract members so the base page can be built on its own.
     */
    static class Page extends OfflineMapPage {
        @Override public RelativeLayout createLayout() { return null; }
        @Override public void onClick(View view) { }
        @Override public void refresh() { }
        @Override public void setup() { }
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void pageScalesByTheActivityAndShowsItsScreen() {
        Host activity = Robolectric.buildActivity(Host.class).setup().get();
        // Reset after setup, so only the page's onCreate can set it.
        activity.shown = false;
        Page page = new Page();
        // Without an activity, 10 dp stays 10. With the xxhdpi activity it becomes 30, a factor of
        // 3.
        assertEquals(10, page.dpToPx(10));
        page.setActivity(activity);
        assertEquals(30, page.dpToPx(10));
        page.onCreate(null);
        assertTrue(activity.shown);
    }
}
