// Stand-in for the face SDK, which no registry serves: action liveness. It compares each face
// with the box that it saw first after its last reset.
package com.baidu.idl.main.facesdk;

import android.content.Context;
import android.graphics.RectF;

import com.baidu.idl.main.facesdk.model.BDFaceImageInstance;
import com.baidu.idl.main.facesdk.model.f_2;

import java.util.concurrent.atomic.AtomicInteger;

public class FaceActionLive {
    private RectF first;

    public void a(Context context, String gazeModel, String mouthModel, com.baidu.idl.main.facesdk.c.a callback) {
        callback.a(0, "OK");
    }

    // Sets result to 1 when the asked action is seen, else 0.
    public int a(f_2 type, BDFaceImageInstance image, float[] landmarks, AtomicInteger result) {
        RectF box = a.box(landmarks);
        if (first == null) {
            first = box;
        }
        float dx = box.centerX() - first.centerX();
        float dy = box.centerY() - first.centerY();
        float stepX = image.width / 8f;
        float stepY = image.height / 8f;
        boolean seen;
        switch (type) {
            case Eye:
                seen = box.height() < first.height() * 4 / 5;
                break;
            case Mouth:
                seen = box.height() > first.height() * 5 / 4;
                break;
            case HeadLeft:
                seen = dx < -stepX;
                break;
            case HeadRight:
                seen = dx > stepX;
                break;
            case HeadUp:
                seen = dy < -stepY;
                break;
            case HeadDown:
                seen = dy > stepY;
                break;
            default:
                seen = Math.abs(dx) > stepX;
        }
        result.set(seen ? 1 : 0);
        return 0;
    }

    public void a() {
        first = null;
    }

    public void b() {
        first = null;
    }
}
