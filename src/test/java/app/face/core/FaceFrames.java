package app.face.core;

import android.content.Context;

import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import app.face.core.callback.InitCallback;

/**
 * Made 640x480 NV21 frames whose bright box is the face, and the SDK's start-up behind its licence.
 */
public final class FaceFrames {

    public static byte[] face(int centerX, int centerY, int width, int height) {
        // NV21 at 640x480 holds 307200 luma bytes plus half that in chroma, 460800 in total.
        byte[] frame = new byte[640 * 480 * 3 / 2];
        // Chroma is set to 128 while luma stays 0 outside the drawn box.
        Arrays.fill(frame, 640 * 480, frame.length, (byte) 128);
        // Odd sizes round down. Callers keep the box within 640x480, and a zero-sized box draws
        // nothing.
        for (int y = centerY - height / 2; y < centerY + height / 2; y++) {
            Arrays.fill(frame, y * 640 + centerX - width / 2, y * 640 + centerX + width / 2, (byte) 200);
        }
        return frame;
    }

    public static byte[] showing(FaceAction action) {
        // Each action is drawn as a change of the box, such as HeadLeft, whose centre moves 100
        // left to 220.
        switch (action) {
            case Eye: return face(320, 240, 240, 160);
            case Mouth: return face(320, 240, 240, 320);
            case HeadLeft: return face(220, 240, 240, 240);
            case HeadUp: return face(320, 160, 240, 240);
            case HeadDown: return face(320, 320, 240, 240);
            default: return face(420, 240, 240, 240);
        }
    }

    // A still face first, then each action, waiting a step between them.
    public static void act(List<FaceAction> actions, Consumer<byte[]> frames) {
        // A still, centred face first gives liveness a frame to compare the first action against.
        frames.accept(face(320, 240, 240, 240));
        for (FaceAction action : actions) {
            frames.accept(showing(action));
            // Waiting stepWaitMs lets the tracker end its pause and move to the next action.
            ShadowSystemClock.advanceBy(Duration.ofMillis(ActionConfig.stepWaitMs));
        }
    }

    public static FaceSdkManager start(Context context, InitCallback callback) throws Exception {
        return start(context, context, callback);
    }

    // The licence stand-in refuses initialize; what lies behind it is started by reflection, its
    // detection models loading from modelContext.
    public static FaceSdkManager start(Context context, Context modelContext, InitCallback callback) throws Exception {
        FaceSdkManager manager = FaceSdkManager.getInstance();
        // initialize reports its refusal through the callback and then returns normally.
        manager.initialize(context, "appId", "secretKey", callback);
        // Found by name; a rename of initDetectors breaks every test that starts the SDK.
        Method initDetectors = FaceSdkManager.class.getDeclaredMethod("initDetectors", Context.class, InitCallback.class);
        initDetectors.setAccessible(true);
        initDetectors.invoke(manager, modelContext, callback);
        return manager;
    }
}
