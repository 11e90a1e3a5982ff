// Stand-in for the face SDK, which no registry serves: the crop's parameters, of which the
// project sets none.
package com.baidu.idl.main.facesdk.model;

public class a {
}
