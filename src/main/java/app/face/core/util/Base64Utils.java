/*
 * Thin wrapper that turns bytes into a Base64 string using the caller's flags.
 */
package app.face.core.util;

import android.util.Base64;

public final class Base64Utils {

    //按 android.util.Base64 的标志编码
    public static String encode(byte[] bytes, int flags) {
        return Base64.encodeToString(bytes, flags);
    }
}
