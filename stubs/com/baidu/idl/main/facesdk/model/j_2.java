// Stand-in for the face SDK, which no registry serves: the log type.
package com.baidu.idl.main.facesdk.model;

public enum j_2 {
    BDFACE_LOG_TYPE_DEBUG
}
