// Stand-in for Flutter's FlutterActivity, under the name that MainActivity uses: no registry
// serves the Flutter engine. onCreate makes the engine and hands it to b, as Flutter does.
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;

import io.flutter.embedding.engine.a;

public class d_2 extends Activity {
    private a flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = new a();
        b(flutterEngine);
    }

    // Configures the engine; subclasses register their plugins here.
    public void b(a flutterEngine) {
    }

    public a getFlutterEngine() {
        return flutterEngine;
    }
}
