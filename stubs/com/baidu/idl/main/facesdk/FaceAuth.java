// Stand-in for the face SDK, which no registry serves: its licence check. It always refuses,
// and no key, setting or flag passes it.
package com.baidu.idl.main.facesdk;

import android.content.Context;

import com.baidu.idl.main.facesdk.model.g_2;
import com.baidu.idl.main.facesdk.model.j_2;

public class FaceAuth {

    public void a(j_2 logType, int value) {
    }

    public void a(g_2 powerMode, int threads) {
    }

    public void a(Context context, String appId, String secretKey, boolean online,
                  com.baidu.idl.main.facesdk.c.a callback) {
        callback.a(-1, "licence refused: no licence service here");
    }
}
