// Stand-in for Flutter's FlutterEngine: no registry serves the Flutter engine, and this one runs
// no Dart.
package io.flutter.embedding.engine;

/**
 * Built here with no Context, though Flutter's own engine needs one.
 */
public class FlutterEngine {
}
