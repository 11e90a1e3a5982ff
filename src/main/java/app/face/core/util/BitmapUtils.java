/*
 * Converts bitmaps to JPEG bytes and rescales them by a factor.
 */
package app.face.core.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public final class BitmapUtils {

    //bitmap转JPEG字节
    public static byte[] bitmapToBytes(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }

    //按比例缩放
    public static Bitmap resizeBitmap(Bitmap bitmap, float scale) {
        // Each side rounds to the nearest pixel, so 40x20 at 0.5 gives 20x10. Filtering is on.
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
    }
}
