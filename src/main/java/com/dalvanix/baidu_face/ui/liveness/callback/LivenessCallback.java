package com.dalvanix.baidu_face.ui.liveness.callback;

import java.util.HashMap;

import app.face.core.ActionType;
import app.face.core.model.CapturedImage;

/**
 * Receives a liveness session's outcome, as ResultCallback.onResult gives it.
 */
public interface LivenessCallback {
    /**
     * The same parameters as ResultCallback.onResult; duration is milliseconds from start to
     * finish.
     */
    void onLivenessResult(ActionType type, String message, HashMap<String, CapturedImage> actionFiles,
                          HashMap<String, CapturedImage> attachmentFiles, int duration);
}
