// Stand-in for the Flutter embedding's platform-view callback that runs once a resized virtual
// display has drawn a frame, under the name the recovered files use (io.flutter.plugin.platform.a).
package io.flutter.plugin.platform;

public interface a extends Runnable {
}
