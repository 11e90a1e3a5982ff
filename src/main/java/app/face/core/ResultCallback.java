/*
 * Delivers a session's outcome: the result type, a message, two maps of captured images for
 * actions and attachments, and a duration.
 */
package app.face.core;

import java.util.HashMap;

import app.face.core.model.CapturedImage;

public interface ResultCallback {
    void onResult(
            ActionType result,
            String message,
            HashMap<String, CapturedImage> actionFiles,
            HashMap<String, CapturedImage> attachmentFiles,
            int duration);
}
