// Stand-in for the Flutter embedding's accessibility features, under the name the recovered
// files use (io.flutter.view.b), with the flags Dart is told of.
package io.flutter.view;

public enum b {
    DISABLE_ANIMATIONS(1 << 2),
    BOLD_TEXT(1 << 3),
    HIGH_CONTRAST(1 << 5);

    public final int value;

    b(int value) {
        this.value = value;
    }
}
