// Stand-in for the face SDK, which no registry serves: the action asked of the face, one value
// for each of app.face.core.FaceAction.
package com.baidu.idl.main.facesdk.model;

public enum f_2 {
    Eye, Mouth, HeadRight, HeadLeft, HeadUp, HeadDown, HeadLeftOrRight
}
