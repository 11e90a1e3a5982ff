package com.cyrorio.driver.andorid;

import io.flutter.embedding.android.d_2;
import io.flutter.embedding.engine.a;
import io.flutter.plugins.GeneratedPluginRegistrant;

/**
 * Only b is overridden; all other behaviour comes from the superclass.
 */
public class MainActivity extends d_2 {
  // Registers the generated plugins with the Flutter engine.
  @Override
  public void b(a flutterEngine) {
    GeneratedPluginRegistrant.registerWith(flutterEngine);
  }
}
