// Stand-in for the face SDK, which no registry serves: one NV21 frame with its width and height.
package com.baidu.idl.main.facesdk.model;

public class BDFaceImageInstance {
    public final byte[] data;
    public final int width;
    public final int height;

    public BDFaceImageInstance(byte[] data, int width, int height) {
        this.data = data;
        this.width = width;
        this.height = height;
    }

    // The frame's pixels as ARGB, grey from the luma.
    public int[] argb() {
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            int y = data[i] & 0xff;
            pixels[i] = 0xff000000 | y << 16 | y << 8 | y;
        }
        return pixels;
    }
}
