/*
 * Hosts a liveness session on the camera preview. onCreate builds the tracker with this activity
 * as listener and onLivenessResult as callback. onResume opens the camera and starts a session,
 * each preview frame goes to the tracker, and each announced action shows its prompt in the tips
 * view. onPause releases the camera, and the next onResume opens it again and starts a new
 * session.
 */
package com.dalvanix.baidu_face.ui.liveness;

import android.app.Activity;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.SurfaceView;
import android.widget.TextView;

import com.cyrorio.driver.andorid.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import app.face.core.ActionListener;
import app.face.core.ActionTracker;
import app.face.core.ActionType;
import app.face.core.DetectConfig;
import app.face.core.FaceAction;
import app.face.core.FaceSdkManager;
import app.face.core.model.CapturedImage;

/**
 * Runs one liveness session on the camera's preview frames, prompting each action as it begins.
 */
public class FaceLivenessActivity extends Activity implements ActionListener, Camera.PreviewCallback {

    private static final String TAG = "FaceLivenessActivity";
    protected boolean hasBestImage;
    protected String bestImagePath;
    private ActionTracker tracker;
    private Camera camera;
    private SurfaceView preview;
    private TextView tips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_liveness);
        preview = findViewById(R.id.preview);
        tips = findViewById(R.id.tips);
        FaceSdkManager manager = FaceSdkManager.getInstance();
        DetectConfig config = manager.getConfig();
        int width = config.getWidth();
        int height = config.getHeight();
        // The tracker needs its actions, rectangles and callback before onResume calls start. For
        // a 640x480 frame the action rectangle is (160,120,480,360).
        tracker = manager.createTracker(this);
        // The face's centre must lie in the middle half of the frame.
        tracker.onFaceFrame(config.getActions(), new Rect(0, 0, width, height),
                new Rect(width / 4, height / 4, width * 3 / 4, height * 3 / 4), this::onLivenessResult);
    }

    @Override
    protected void onResume() {
        super.onResume();
        DetectConfig config = FaceSdkManager.getInstance().getConfig();
        camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        // The preview size matches the config's width and height, which the tracker uses to read
        // each frame.
        parameters.setPreviewSize(config.getWidth(), config.getHeight());
        camera.setParameters(parameters);
        try {
            camera.setPreviewDisplay(preview.getHolder());
        } catch (IOException e) {
            Log.e(TAG, "preview display", e);
        }
        // The session starts after the preview on every resume. start resets the clocks, so time
        // spent paused does not count against the timeouts.
        camera.setPreviewCallback(this);
        camera.startPreview();
        tracker.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The callback is dropped before release, so no frame reaches the tracker from a released
        // camera.
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        tracker.onFrame(data);
    }

    @Override
    public void onActionChanged(FaceAction action) {
        // face_action_tips is indexed by ordinal, so it needs one entry per FaceAction, in
        // declaration order.
        tips.setText(getResources().getStringArray(R.array.face_action_tips)[action.ordinal()]);
    }

    @Override
    public void onComplete() {
    }

    // On OK, writes the best image as a JPEG file in the cache folder.
    public void onLivenessResult(ActionType type, String message, HashMap<String, CapturedImage> actionFiles,
                                 HashMap<String, CapturedImage> attachmentFiles, int duration) {
        // Other outcomes, or OK with no crop stored, leave hasBestImage and bestImagePath as they
        // were.
        if (type != ActionType.OK || actionFiles.isEmpty()) {
            return;
        }
        File file = new File(getCacheDir(), "bestImage.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The stored value is the Base64 of JPEG bytes. Each OK overwrites the same cache
            // file, and the two fields are set only after the write succeeds.
            out.write(Base64.decode(actionFiles.values().iterator().next().getBase64(), Base64.NO_WRAP));
            hasBestImage = true;
            bestImagePath = file.getAbsolutePath();
        } catch (IOException e) {
            Log.e(TAG, "best image", e);
        }
    }
}
