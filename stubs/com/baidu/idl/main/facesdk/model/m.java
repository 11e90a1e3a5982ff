// Stand-in for the face SDK, which no registry serves: the detection filter's settings, of
// which the project sets none.
package com.baidu.idl.main.facesdk.model;

public class m {
}
