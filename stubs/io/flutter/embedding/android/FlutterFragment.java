// Stand-in for the Flutter embedding's FlutterFragment, which shows the Dart UI in its host
// activity. Here it only holds its place under the tag "flutter_fragment".
package io.flutter.embedding.android;

import androidx.fragment.app.Fragment;

public class FlutterFragment extends Fragment {
    /** True when the host handed in an engine of its own; the stand-in's host never does. */
    public boolean isFlutterEngineInjected() {
        return false;
    }
}
