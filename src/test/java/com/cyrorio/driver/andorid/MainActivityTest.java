/*
 * Launches MainActivity through its full start-up under Robolectric. It checks the activity is
 * resumed, has a Flutter engine and runs under the expected package name.
 */
package com.cyrorio.driver.andorid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void appStartsWithItsEngine() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(controller.get().isResumed());
        assertNotNull(controller.get().getFlutterEngine());
        assertEquals("com.cyrorio.driver.andorid", controller.get().getPackageName());
        // Only prints to the test output; nothing is asserted here.
        System.out.println("MainActivity resumed, its Flutter engine configured");
    }
}
