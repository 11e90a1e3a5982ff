// Stand-in for the face SDK, which no registry serves: one detected face, its box and its
// landmarks (the box's corners and centre, as x,y pairs).
package com.baidu.idl.main.facesdk;

import android.graphics.RectF;

public class a {
    public final float centerX;
    public final float centerY;
    public final float width;
    public final float[] landmarks;

    public a(float left, float top, float right, float bottom) {
        centerX = (left + right) / 2;
        centerY = (top + bottom) / 2;
        width = right - left;
        landmarks = new float[]{left, top, right, top, right, bottom, left, bottom, centerX, centerY};
    }

    // The box that holds all the landmarks.
    static RectF box(float[] landmarks) {
        RectF box = new RectF(landmarks[0], landmarks[1], landmarks[0], landmarks[1]);
        for (int i = 0; i < landmarks.length; i += 2) {
            box.union(landmarks[i], landmarks[i + 1]);
        }
        return box;
    }
}
