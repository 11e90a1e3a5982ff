// Stand-in for the face SDK, which no registry serves: the callback through which its modules
// answer a licence check or a model load, 0 meaning success.
package com.baidu.idl.main.facesdk.c;

public interface a {
    void a(int errorCode, String errorMessage);
}
