/*
 * Runs one liveness session over a stream of NV21 preview frames. setConfig and onFaceFrame supply
 * the config, the action list, the rectangle the face centre must fall in and the result callback,
 * and all of these must be set before start. start resets the SDK's liveness state, the clocks and
 * the image maps, then announces the first action. Each onFrame checks the timeouts, detects a
 * face, checks the current action with the SDK and captures images. finish stops the session and
 * hands both image maps to the callback, and frames are then ignored until start runs again.
 */
package app.face.core.tracker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.Log;

import com.baidu.idl.main.facesdk.a;
import com.baidu.idl.main.facesdk.model.BDFaceImageInstance;
import com.baidu.idl.main.facesdk.model.f_2;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.face.core.ActionConfig;
import app.face.core.ActionListener;
import app.face.core.ActionTracker;
import app.face.core.ActionType;
import app.face.core.DetectConfig;
import app.face.core.FaceAction;
import app.face.core.FaceSdkManager;
import app.face.core.ResultCallback;
import app.face.core.model.CapturedImage;
import app.face.core.model.FaceData;

/**
 * Drives one liveness session: each NV21 frame is checked for a usable face, then for the current
 * action; the session ends in OK after the last action, or in DetectRemindCodeTimeout.
 */
public class DefaultActionTracker implements ActionTracker {

    private static final String TAG = "DefaultActionTracker";
    private final Context context;
    private ActionListener listener;
    private DetectConfig config;
    private List<FaceAction> actions;
    private Rect faceInput;
    private Rect actionInput;
    private ResultCallback callback;
    /**
     * Both maps are keyed by action name, or by "bestImage" when liveness is off. A second capture
     * under the same name replaces the first.
     */
    private HashMap<String, CapturedImage> actionFiles = new HashMap<>();
    private HashMap<String, CapturedImage> attachmentFiles = new HashMap<>();
    /**
     * Whole-session limit in milliseconds. setTimeout replaces it, and the next frame's check uses
     * the new value.
     */
    private long timeoutMs = ActionConfig.sessionTimeoutMs;
    private boolean debugMode;
    private boolean running;
    /**
     * Index into actions of the action being checked. It only advances after stepWaitMs has passed
     * since the previous action was seen.
     */
    private int current;
    /**
     * startTime, actionTime and faceTime are the marks that the three timeouts in onFrame count
     * from.
     */
    private long startTime;
    private long actionTime;
    private long faceTime;
    // When the current action was seen, 0 while it is still awaited.
    private long seenTime;

    public DefaultActionTracker(Context context) {
        this.context = context;
    }

    public void setActionListener(ActionListener listener) {
        this.listener = listener;
    }

    public void setConfig(DetectConfig config) {
        this.config = config;
    }

    @Override
    public void onFaceFrame(List<FaceAction> actions, Rect faceInput, Rect actionInput, ResultCallback callback) {
        // A null or empty list falls back to config.getActions(). The list is read once here, so
        // the whole session keeps one list, and config must already be set.
        this.actions = actions == null || actions.isEmpty() ? config.getActions() : actions;
        this.faceInput = faceInput;
        this.actionInput = actionInput;
        this.callback = callback;
    }

    @Override
    public void start() {
        // Clears the liveness state the SDK keeps between checkLiveness calls. FaceSdkManagerTest
        // shows a head turn only passes when an earlier frame since the reset is there to compare
        // with.
        FaceSdkManager.getInstance().resetLiveness();
        // Fresh maps rather than clear(), so maps already handed to a callback by an earlier
        // session stay as they were.
        actionFiles = new HashMap<>();
        attachmentFiles = new HashMap<>();
        startTime = actionTime = faceTime = SystemClock.elapsedRealtime();
        seenTime = 0;
        current = 0;
        running = true;
        // With liveness off nothing is announced, and the first usable face ends the session
        // instead.
        if (config.isLiveEnabled() && listener != null) {
            listener.onActionChanged(actions.get(current));
        }
    }

    @Override
    public void onFrame(byte[] yuvData) {
        if (!running) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        // Each limit counts from its own mark: the whole session, the current action, and the last
        // usable face. For example, with no face ever seen, the first frame that comes later than
        // faceLostTimeoutMs after start ends the session.
        if (now - startTime > timeoutMs || now - actionTime > ActionConfig.actionTimeoutMs
                || now - faceTime > ActionConfig.faceLostTimeoutMs) {
            finish(ActionType.DetectRemindCodeTimeout, "检测超时", now);
            return;
        }
        FaceSdkManager sdk = FaceSdkManager.getInstance();
        BDFaceImageInstance image = new BDFaceImageInstance(yuvData, config.getWidth(), config.getHeight());
        a[] faces = sdk.detectFaces(image);
        ActionType status = ActionType.OK;
        // No detection gives NoFaceDetected. Otherwise the first face's centre, truncated to int,
        // must lie in actionInput: with actionInput (160,120,480,360), a centre at x 520 gives
        // BeyondPreviewFrame.
        if (faces == null || faces.length == 0) {
            status = ActionType.DetectRemindCodeNoFaceDetected;
        } else if (!actionInput.contains((int) faces[0].centerX, (int) faces[0].centerY)) {
            status = ActionType.DetectRemindCodeBeyondPreviewFrame;
        }
        if (debugMode) {
            Log.d(TAG, "frame: " + status);
        }
        // A rejected frame only adds to ActionConfig's shared fail count for its status. faceTime
        // is not renewed, so a long run of rejected frames ends in the face-lost timeout.
        if (status != ActionType.OK) {
            ActionConfig.setFailCount(status, ActionConfig.getFailCount(status) + 1);
            return;
        }
        faceTime = now;
        a face = faces[0];
        if (!config.isLiveEnabled()) {
            capture("bestImage", image, face);
            finish(ActionType.OK, "检测成功", now);
            return;
        }
        // After an action is seen, frames within stepWaitMs are ignored. The first usable frame
        // after that moves to the next action, resets actionTime, announces the action and is
        // checked for it straight away.
        if (seenTime != 0) {
            if (now - seenTime < ActionConfig.stepWaitMs) {
                return;
            }
            seenTime = 0;
            current++;
            actionTime = now;
            if (listener != null) {
                listener.onActionChanged(actions.get(current));
            }
        }
        FaceAction action = actions.get(current);
        // checkLiveness reports through this holder, and only a value of 1 counts as the action
        // done.
        AtomicInteger result = new AtomicInteger();
        sdk.checkLiveness(f_2.valueOf(action.name()), image, new FaceData(face.landmarks), result);
        if (result.get() != 1) {
            return;
        }
        ActionConfig.setSuccessCount(ActionType.OK, ActionConfig.getSuccessCount(ActionType.OK) + 1);
        capture(action.name(), image, face);
        // The last action ends the session with OK. Any earlier action starts the step wait
        // instead.
        if (current == actions.size() - 1) {
            finish(ActionType.OK, "检测成功", now);
        } else {
            seenTime = now;
        }
    }

    // Keeps the cropped face under name and the whole frame beside it.
    private void capture(String name, BDFaceImageInstance image, a face) {
        // The crop uses config.getScale() truncated to int. If cropFace gives null, only the whole
        // frame is kept. Both images are encoded as JPEG at quality 90 and then as Base64.
        FaceSdkManager sdk = FaceSdkManager.getInstance();
        BDFaceImageInstance crop = sdk.cropFace(image, face.landmarks, (int) config.getScale(), 0);
        if (crop != null) {
            actionFiles.put(name, new CapturedImage(sdk.encodeToBase64(sdk.bitmapToBytes(toBitmap(crop), 90))));
        }
        attachmentFiles.put(name, new CapturedImage(sdk.encodeToBase64(sdk.bitmapToBytes(toBitmap(image), 90))));
    }

    /**
     * Builds an ARGB_8888 bitmap from the image's argb() pixels at the image's own width and
     * height.
     */
    private static Bitmap toBitmap(BDFaceImageInstance image) {
        return Bitmap.createBitmap(image.argb(), image.width, image.height, Bitmap.Config.ARGB_8888);
    }

    private void finish(ActionType type, String message, long now) {
        // running drops first, so any later onFrame returns at once. onComplete comes only for OK
        // and before the callback, and duration is the milliseconds since start, cast to int.
        running = false;
        if (type == ActionType.OK && listener != null) {
            listener.onComplete();
        }
        callback.onResult(type, message, actionFiles, attachmentFiles, (int) (now - startTime));
    }

    @Override
    public void setTimeout(int value) {
        this.timeoutMs = value;
    }

    @Override
    public void setDebugMode(boolean enabled) {
        this.debugMode = enabled;
    }
}
