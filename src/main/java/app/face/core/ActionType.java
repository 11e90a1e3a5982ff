package app.face.core;

/**
 * A liveness session's outcome and each frame's status; ActionConfig counts per value.
 */
public enum ActionType {

    /**
     * OK is both a frame's status and the successful session outcome.
     */
    OK, DetectRemindCodeNoFaceDetected, DetectRemindCodeBeyondPreviewFrame,
    DetectRemindCodeTimeout,
}
