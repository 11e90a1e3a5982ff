// Stand-in for the face SDK, which no registry serves: the landmark alignment type.
package com.baidu.idl.main.facesdk.model;

public enum e_2 {
    BDFACE_ALIGN_TYPE_RGB_ACCURATE
}
