// Stand-in for the face SDK, which no registry serves: the detection filter's settings. The
// stand-in's detector drops faces narrower than minFaceSize; it measures no blur.
package com.baidu.idl.main.facesdk.model;

public class m {
    public int minFaceSize;
    public float blurThreshold;
}
