/*
 * Checks FaceSdkManager under Robolectric: start-up reporting through InitCallback, and each
 * operation's result computed from synthetic frames. The callback records each report as a string,
 * in order. Every test ends by releasing the singleton.
 */
package app.face.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import org.robolectric.RuntimeEnvironment;

import com.baidu.idl.main.facesdk.a;
import com.baidu.idl.main.facesdk.model.BDFaceImageInstance;
import com.baidu.idl.main.facesdk.model.b;
import com.baidu.idl.main.facesdk.model.f_2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.face.core.callback.InitCallback;
import app.face.core.model.FaceData;

@RunWith(RobolectricTestRunner.class)
public class FaceSdkManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> told = new ArrayList<>();
    private final InitCallback callback = new InitCallback() {
        @Override
        public void onSuccess() {
            told.add("success");
        }

        @Override
        public void onError(int errorCode, String errorMessage) {
            told.add("error " + errorCode);
        }
    };

    @After
    public void release() {
        FaceSdkManager.release();
    }

    @Test
    public void licenceRefusesAndTheModelsLoadBehindIt() throws Exception {
        // initialize reports -1 under test, then the model load called by reflection reports
        // success. Without a model context, that load also reports -1.
        FaceFrames.start(context, callback);
        assertEquals(Arrays.asList("error -1", "success"), told);
        FaceSdkManager.release();
        told.clear();
        FaceFrames.start(context, null, callback);
        assertEquals(Arrays.asList("error -1", "error -1"), told);
    }

    @Test
    public void operationsComputeFromTheirInput() throws Exception {
        FaceSdkManager manager = FaceFrames.start(context, callback);
        BDFaceImageInstance frame = new BDFaceImageInstance(FaceFrames.face(300, 200, 240, 160), 640, 480);
        // The box is 240 wide with its centre at (300,200). A zero frame and a 100x100 box give
        // null rather than an empty array.
        a face = manager.detectFaces(frame)[0];
        assertEquals(240f, face.width, 0);
        assertNull(manager.detectFaces(new BDFaceImageInstance(new byte[640 * 480 * 3 / 2], 640, 480)));
        assertNull(manager.detectFaces(new BDFaceImageInstance(FaceFrames.face(300, 200, 100, 100), 640, 480)));
        // At scale 1, a 240x160 face crops to 360x240.
        BDFaceImageInstance crop = manager.cropFace(frame, face.landmarks, 1, 0);
        assertEquals(360, crop.width);
        assertEquals(240, crop.height);
        b gaze = manager.estimateGaze(frame, face.landmarks);
        // These values equal the box centre (300,200) minus the frame centre (320,240).
        assertEquals(-20f, gaze.x, 0);
        assertEquals(-40f, gaze.y, 0);
        assertNull(manager.estimateGaze(frame, null));

        BDFaceImageInstance turned = new BDFaceImageInstance(FaceFrames.face(160, 200, 240, 160), 640, 480);
        FaceData turnedFace = new FaceData(manager.detectFaces(turned)[0].landmarks);
        AtomicInteger seen = new AtomicInteger();
        manager.resetLiveness();
        // HeadLeft passes only across a centred frame followed by one moved to x 160. After
        // resetLiveness the moved frame alone writes 0, so the holder is overwritten on failure
        // too.
        manager.checkLiveness(f_2.HeadLeft, frame, new FaceData(face.landmarks), seen);
        manager.checkLiveness(f_2.HeadLeft, turned, turnedFace, seen);
        assertEquals(1, seen.get());
        manager.resetLiveness();
        manager.checkLiveness(f_2.HeadLeft, turned, turnedFace, seen);
        assertEquals(0, seen.get());

        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        // Resizing rounds 20 times 0.5 to a height of 10. The JPEG keeps width 40, and Base64
        // round-trips under NO_WRAP.
        assertEquals(10, manager.resizeBitmap(bitmap, 0.5f).getHeight());
        byte[] jpeg = manager.bitmapToBytes(bitmap, 90);
        assertEquals(40, BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getWidth());
        assertArrayEquals(jpeg, Base64.decode(manager.encodeToBase64(jpeg), Base64.NO_WRAP));
        assertEquals("YWJj", manager.encodeSecret("abc".getBytes()));

        // release empties the old instance's config and makes getInstance build a new one.
        FaceSdkManager.release();
        assertNull(manager.getConfig());
        assertNotSame(manager, FaceSdkManager.getInstance());
    }
}
