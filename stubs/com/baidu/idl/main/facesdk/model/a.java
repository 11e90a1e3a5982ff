// Stand-in for the face SDK, which no registry serves: the crop's parameters, the factor by
// which the face's box is enlarged about its centre.
package com.baidu.idl.main.facesdk.model;

public class a {
    public float scale = 1;
}
