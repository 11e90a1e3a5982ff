// Stand-in for the face SDK, which no registry serves: the detection type.
package com.baidu.idl.main.facesdk.model;

public enum k_2 {
    DETECT_VIS
}
