// Stand-in for the face SDK, which no registry serves: cuts the landmarks' box, enlarged by the
// parameter's scale, out of a frame.
package com.baidu.idl.main.facesdk;

import android.graphics.Rect;
import android.graphics.RectF;

import com.baidu.idl.main.facesdk.model.BDFaceImageInstance;

public class FaceCrop {

    public void a(com.baidu.idl.main.facesdk.c.a callback) {
        callback.a(0, "OK");
    }

    // The enlarged box within the frame, or null where nothing of it is left.
    public Rect a(BDFaceImageInstance image, float[] landmarks, com.baidu.idl.main.facesdk.model.a parameter) {
        RectF face = a.box(landmarks);
        float halfWidth = face.width() * parameter.scale / 2, halfHeight = face.height() * parameter.scale / 2;
        Rect box = new Rect();
        new RectF(face.centerX() - halfWidth, face.centerY() - halfHeight,
                face.centerX() + halfWidth, face.centerY() + halfHeight).round(box);
        return box.intersect(0, 0, image.width, image.height) ? box : null;
    }

    public BDFaceImageInstance b(BDFaceImageInstance image, float[] landmarks, com.baidu.idl.main.facesdk.model.a parameter) {
        Rect box = a(image, landmarks, parameter);
        if (box == null) {
            return null;
        }
        int width = box.width(), height = box.height();
        byte[] data = new byte[width * height * 3 / 2];
        java.util.Arrays.fill(data, (byte) 128);
        for (int y = 0; y < height; y++) {
            System.arraycopy(image.data, (box.top + y) * image.width + box.left, data, y * width, width);
        }
        return new BDFaceImageInstance(data, width, height);
    }

    // Holds nothing to let go of.
    public void a() {
    }
}
