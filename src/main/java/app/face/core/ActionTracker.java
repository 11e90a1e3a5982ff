/*
 * Contract for a frame-driven action check: callers feed YUV frames or face regions, and results
 * arrive through ResultCallback.
 */
package app.face.core;

import android.graphics.Rect;

import java.util.List;

public interface ActionTracker {

    void onFrame(byte[] yuvData);

    void onFaceFrame(List<FaceAction> actions, Rect faceInput, Rect actionInput, ResultCallback callback);

    void start();

    void setTimeout(int value);

    void setDebugMode(boolean enabled);
}
