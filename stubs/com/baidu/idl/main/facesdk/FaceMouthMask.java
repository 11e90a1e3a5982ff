// Stand-in for the face SDK, which no registry serves: the mouth-mask module, whose model load
// answers success.
package com.baidu.idl.main.facesdk;

import android.content.Context;

public class FaceMouthMask {

    public void a(Context context, String model, com.baidu.idl.main.facesdk.c.a callback) {
        callback.a(0, "OK");
    }

    // Holds nothing to let go of.
    public void a() {
    }
}
