// Stand-in for the face SDK, which no registry serves: a gaze estimate, the face centre's
// offset from the frame's centre.
package com.baidu.idl.main.facesdk.model;

public class b {
    public final float x;
    public final float y;

    public b(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
