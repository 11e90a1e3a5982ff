// Stand-in for the face SDK, which no registry serves: face detection. The face is the
// bounding box of the frame's bright luma (Y >= 128); a frame without any, or with one narrower
// than the filter's minFaceSize, has no face.
package com.baidu.idl.main.facesdk;

import android.content.Context;

import com.baidu.idl.main.facesdk.model.BDFaceImageInstance;
import com.baidu.idl.main.facesdk.model.e_2;
import com.baidu.idl.main.facesdk.model.k_2;
import com.baidu.idl.main.facesdk.model.m;

public class FaceDetect {
    private m config;

    public void a(m config) {
        this.config = config;
    }

    public void a(Context context, String detectModel, String alignModel, k_2 type, e_2 alignType,
                  com.baidu.idl.main.facesdk.c.a callback) {
        // The models load from the context's assets.
        if (context == null) {
            callback.a(-1, "no context");
            return;
        }
        callback.a(0, "OK");
    }

    public void a(Context context, String blurModel, String occlusionModel,
                  com.baidu.idl.main.facesdk.c.a callback) {
        callback.a(0, "OK");
    }

    public a[] a(k_2 type, BDFaceImageInstance image) {
        int left = image.width, top = image.height, right = -1, bottom = -1;
        for (int y = 0; y < image.height; y++) {
            for (int x = 0; x < image.width; x++) {
                if ((image.data[y * image.width + x] & 0xff) >= 128) {
                    left = Math.min(left, x);
                    top = Math.min(top, y);
                    right = Math.max(right, x + 1);
                    bottom = Math.max(bottom, y + 1);
                }
            }
        }
        return right < 0 || right - left < config.minFaceSize ? null : new a[]{new a(left, top, right, bottom)};
    }

    public void a() {
        config = null;
    }
}
