// Stand-in for the face SDK, which no registry serves: its encoder. No encryption file ships
// with the project, so loading one fails.
package com.baidu.idl.main.facesdk;

import android.content.Context;
import android.util.Base64;

public class FaceSec {

    public int a(Context context) {
        return -1;
    }

    public String a(byte[] secret) {
        return Base64.encodeToString(secret, Base64.NO_WRAP);
    }
}
