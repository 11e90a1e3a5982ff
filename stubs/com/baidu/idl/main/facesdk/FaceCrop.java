// Stand-in for the face SDK, which no registry serves: cuts the landmarks' box out of a frame.
package com.baidu.idl.main.facesdk;

import android.graphics.Rect;

import com.baidu.idl.main.facesdk.model.BDFaceImageInstance;

public class FaceCrop {

    public void a(com.baidu.idl.main.facesdk.c.a callback) {
        callback.a(0, "OK");
    }

    // The landmarks' box, or null where it is empty or outside the frame.
    public Rect a(BDFaceImageInstance image, float[] landmarks, com.baidu.idl.main.facesdk.model.a parameter) {
        Rect box = new Rect();
        a.box(landmarks).round(box);
        return box.isEmpty() || !new Rect(0, 0, image.width, image.height).contains(box) ? null : box;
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
