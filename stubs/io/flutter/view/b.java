// Stand-in for the Flutter embedding's accessibility features, under the name the recovered
// files use (io.flutter.view.b).
package io.flutter.view;

public enum b {
    DISABLE_ANIMATIONS,
    BOLD_TEXT,
    HIGH_CONTRAST,
}
