/*
 * Turns the end of a face liveness check into an activity result for whoever started this screen,
 * after first letting the base FaceLivenessActivity handle the callback. This override calls
 * finish for only two outcomes and returns without finishing for every other.
 */
package com.dalvanix.baidu_face;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.dalvanix.baidu_face.ui.liveness.FaceLivenessActivity;
import com.dalvanix.baidu_face.ui.liveness.callback.LivenessCallback;

import app.face.core.ActionType;
import app.face.core.model.CapturedImage;

import java.util.HashMap;

public class OfflineFaceLivenessActivity
        extends FaceLivenessActivity
        implements LivenessCallback {

    @Override
    public void finish() {
        super.finish();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // On success returns the best image to the caller; on timeout just closes.
    @Override
    public void onLivenessResult(ActionType type, String message, HashMap<String, CapturedImage> actionFiles, HashMap<String, CapturedImage> attachmentFiles, int duration) {
        // The base handler runs before any early return, so it sees every result type, including
        // the ones this override ignores.
        super.onLivenessResult(type, message, actionFiles, attachmentFiles, duration);
        if (type != ActionType.OK) {
            if(type != ActionType.DetectRemindCodeTimeout){
                return;
            }
            finish();
            return;
        }
        // hasBestImage and bestImagePath are not declared in this class; an OK result with no best
        // image sets no result and does not call finish.
        if (hasBestImage) {
            Log.e("SecRequest", bestImagePath);
            Intent data = new Intent();
            data.putExtra("bestImage", bestImagePath);
            // The caller reads the path from the "bestImage" extra.
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
