// Stand-in for the face SDK, which no registry serves: gaze, as the landmarks' centre offset
// from the frame's centre.
package com.baidu.idl.main.facesdk;

import android.content.Context;
import android.graphics.RectF;

import com.baidu.idl.main.facesdk.model.BDFaceImageInstance;
import com.baidu.idl.main.facesdk.model.b;

public class FaceGaze {

    public void a(Context context, String model, com.baidu.idl.main.facesdk.c.a callback) {
        callback.a(0, "OK");
    }

    public b a(BDFaceImageInstance image, float[] landmarks) {
        RectF box = a.box(landmarks);
        return new b(box.centerX() - image.width / 2f, box.centerY() - image.height / 2f);
    }

    // Holds nothing to let go of.
    public void a() {
    }
}
