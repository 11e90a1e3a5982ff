/*
 * Runs liveness sessions from manager.createTracker under Robolectric, with synthetic 640x480
 * frames whose bright box is the face. The test object is both the listener and the result
 * callback. It records the announced actions, completion, how many results arrived, and the last
 * result and crops. Each test starts the SDK before and releases it after, and moves time with
 * ShadowSystemClock so the step wait and the timeouts can be crossed.
 */
package app.face.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;
import android.graphics.Rect;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.face.core.callback.InitCallback;
import app.face.core.model.CapturedImage;

@RunWith(RobolectricTestRunner.class)
public class ActionTrackerTest implements ActionListener, ResultCallback {

    private FaceSdkManager manager;
    private final List<FaceAction> announced = new ArrayList<>();
    private boolean complete;
    private int results;
    private ActionType result;
    private HashMap<String, CapturedImage> actionFiles;

    @Before
    public void start() throws Exception {
        manager = FaceFrames.start(RuntimeEnvironment.getApplication(), new InitCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
            }
        });
    }

    @After
    public void release() {
        FaceSdkManager.release();
    }

    @Override
    public void onActionChanged(FaceAction action) {
        announced.add(action);
    }

    @Override
    public void onComplete() {
        complete = true;
    }

    @Override
    public void onResult(ActionType result, String message, HashMap<String, CapturedImage> actionFiles,
                         HashMap<String, CapturedImage> attachmentFiles, int duration) {
        this.results++;
        this.result = result;
        this.actionFiles = actionFiles;
    }

    private ActionTracker session(List<FaceAction> actions) {
        ActionTracker tracker = manager.createTracker(this);
        // Uses a 640x480 frame with the middle-half action rectangle (160,120,480,360). start
        // comes last because it needs the actions.
        tracker.onFaceFrame(actions, new Rect(0, 0, 640, 480), new Rect(160, 120, 480, 360), this);
        tracker.start();
        return tracker;
    }

    @Test
    public void sessionAnnouncesEachActionAndEndsOk() {
        List<FaceAction> actions = new ArrayList<>(ActionConfig.actions);
        ActionTracker tracker = session(actions);
        // act sends a still face, then each action's frame with stepWaitMs advanced after it. Each
        // next frame therefore lands just as the step wait ends, so it both moves the session on
        // and passes the next action.
        FaceFrames.act(actions, tracker::onFrame);
        assertEquals(actions, announced);
        assertTrue(complete);
        assertEquals(ActionType.OK, result);
        for (FaceAction action : actions) {
            // Every showing frame's box is 240 wide, and FaceSdkManagerTest gets a 360-wide crop
            // for such a face at scale 1.
            byte[] jpeg = android.util.Base64.decode(actionFiles.get(action.name()).getBase64(), 0);
            assertEquals(360, BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getWidth());
        }
    }

    @Test
    public void sessionWithoutAFaceTimesOutOnce() {
        ActionTracker tracker = session(Arrays.asList(FaceAction.Eye));
        byte[] blank = FaceFrames.face(0, 0, 0, 0);
        tracker.onFrame(blank);
        ShadowSystemClock.advanceBy(Duration.ofMillis(ActionConfig.faceLostTimeoutMs + 1));
        // This frame is past the face-lost limit and ends the session. The Eye frame after it is
        // ignored because the session is no longer running, so only one result arrives.
        tracker.onFrame(blank);
        tracker.onFrame(FaceFrames.showing(FaceAction.Eye));
        assertEquals(ActionType.DetectRemindCodeTimeout, result);
        assertEquals(1, results);
        assertFalse(complete);
    }

    @Test
    public void framesWithoutAUsableFaceAreCountedAndPassedOver() {
        // The counts are shared across tests, so each is checked against a baseline taken first.
        int none = ActionConfig.getFailCount(ActionType.DetectRemindCodeNoFaceDetected);
        int outside = ActionConfig.getFailCount(ActionType.DetectRemindCodeBeyondPreviewFrame);
        ActionTracker tracker = session(Arrays.asList(FaceAction.HeadLeft));
        // A 100x100 box is not detected, and a face centred at x 520 lies right of the rectangle's
        // 480 edge. Neither frame ends the session.
        tracker.onFrame(FaceFrames.face(320, 240, 100, 100));
        tracker.onFrame(FaceFrames.face(520, 240, 240, 240));
        assertEquals(none + 1, ActionConfig.getFailCount(ActionType.DetectRemindCodeNoFaceDetected));
        assertEquals(outside + 1, ActionConfig.getFailCount(ActionType.DetectRemindCodeBeyondPreviewFrame));
        assertNull(result);
    }

    @Test
    public void withoutLivenessTheFirstFaceCompletes() {
        manager.getConfig().setLiveEnabled(false);
        // Null actions fall back to the config's list. With liveness off nothing is announced, and
        // one centred face finishes the session with a bestImage capture.
        ActionTracker tracker = session(null);
        tracker.onFrame(FaceFrames.face(320, 240, 240, 240));
        assertTrue(announced.isEmpty());
        assertEquals(ActionType.OK, result);
        assertTrue(actionFiles.containsKey("bestImage"));
    }
}
