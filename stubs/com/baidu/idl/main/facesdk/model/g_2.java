// Stand-in for the face SDK, which no registry serves: the inference power mode.
package com.baidu.idl.main.facesdk.model;

public enum g_2 {
    BDFACE_LITE_POWER_NO_BIND
}
