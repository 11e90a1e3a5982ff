package com.cyrorio.driver.andorid;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugins.GeneratedPluginRegistrant;

/**
 * Only configureFlutterEngine is overridden; all other behaviour comes from the superclass.
 */
public class MainActivity extends FlutterActivity {
  // Registers the generated plugins with the Flutter engine.
  @Override
  public void configureFlutterEngine(FlutterEngine flutterEngine) {
    GeneratedPluginRegistrant.registerWith(flutterEngine);
  }
}
