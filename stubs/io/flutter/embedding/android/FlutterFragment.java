// Stand-in for the Flutter embedding's FlutterFragment, which shows the Dart UI in its host
// activity: its view is a FlutterView attached to the host's engine while the view lives.
package io.flutter.embedding.android;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;

public class FlutterFragment extends Fragment {
    private FlutterView flutterView;

    /** True when the host handed in an engine of its own; the stand-in's host never does. */
    public boolean isFlutterEngineInjected() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        flutterView = new FlutterView(requireContext());
        flutterView.attachToFlutterEngine(((FlutterFragmentActivity) requireActivity()).getFlutterEngine());
        return flutterView;
    }

    @Override
    public void onDestroyView() {
        flutterView.detachFromFlutterEngine();
        super.onDestroyView();
    }
}
