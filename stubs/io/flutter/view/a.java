// Stand-in for the Flutter embedding's accessibility message handler, under the name the recovered
// files use (io.flutter.view.a): it belongs to the accessibility bridge it acts on.
package io.flutter.view;

public final class a {
    /** The accessibility bridge. */
    public final e a;

    public a(e a) {
        this.a = a;
    }
}
