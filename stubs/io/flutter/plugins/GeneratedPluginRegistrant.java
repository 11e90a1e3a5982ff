// Stand-in for the file that Flutter's tool generates: this project holds no plugin class of its
// own, so there is nothing to add to the engine.
package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;

public final class GeneratedPluginRegistrant {
    public static void registerWith(FlutterEngine flutterEngine) {
    }
}
