/*
 * Drives OfflineFaceLivenessActivity, a FaceLivenessActivity subclass, end to end under
 * Robolectric. The SDK is started and the activity is taken to resumed, so its camera is open and
 * its session running. Frames are then pushed in as camera preview callbacks. The tests check how
 * the activity finishes after success and after a timeout.
 */
package com.dalvanix.baidu_face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.cyrorio.driver.andorid.R;
import com.dalvanix.baidu_face.ui.liveness.FaceLivenessActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;

import app.face.core.ActionConfig;
import app.face.core.FaceFrames;
import app.face.core.FaceSdkManager;
import app.face.core.callback.InitCallback;

@RunWith(RobolectricTestRunner.class)
public class OfflineFaceLivenessActivityTest {

    private OfflineFaceLivenessActivity activity;
    private ShadowCamera camera;

    @Before
    public void launch() throws Exception {
        FaceFrames.start(RuntimeEnvironment.getApplication(), new InitCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
            }
        });
        activity = Robolectric.buildActivity(OfflineFaceLivenessActivity.class).setup().get();
        // The camera is private to FaceLivenessActivity, so reflection fetches it to get the
        // shadow that invokes the preview callback.
        Field field = FaceLivenessActivity.class.getDeclaredField("camera");
        field.setAccessible(true);
        camera = shadowOf((Camera) field.get(activity));
    }

    @After
    public void release() {
        FaceSdkManager.release();
    }

    @Test
    public void okReturnsTheBestImageFile() {
        // start has already announced the first action, so the tips view holds that action's
        // prompt.
        assertEquals("请眨眨眼", ((TextView) activity.findViewById(R.id.tips)).getText().toString());
        // The frames follow getActions(), which the activity also passed to its tracker in
        // onCreate.
        FaceFrames.act(FaceSdkManager.getInstance().getConfig().getActions(), camera::invokePreviewCallback);
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        String path = shadow.getResultIntent().getStringExtra("bestImage");
        // The result extra holds the written file's path. Its image is 360 wide, as for the
        // 240-wide boxes.
        assertEquals(360, BitmapFactory.decodeFile(path).getWidth());
    }

    @Test
    public void timeoutClosesWithNoResult() {
        byte[] blank = FaceFrames.face(0, 0, 0, 0);
        camera.invokePreviewCallback(blank);
        // Crossing the face-lost limit ends the session in a timeout, which closes the activity as
        // cancelled with no result intent.
        ShadowSystemClock.advanceBy(Duration.ofMillis(ActionConfig.faceLostTimeoutMs + 1));
        camera.invokePreviewCallback(blank);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertNull(shadowOf(activity).getResultIntent());
    }
}
