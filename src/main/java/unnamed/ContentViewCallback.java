package unnamed;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

public final class ContentViewCallback implements Observer {
    public final DialogFragment fragment;

    public ContentViewCallback(DialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // A null owner is ignored. The view is handled only when the fragment shows a dialog.
        LifecycleOwner owner = (LifecycleOwner) obj;
        if (owner != null) {
            if (this.fragment.getShowsDialog()) {
                View view = this.fragment.requireView();
                // A parentless view goes into the dialog. If there is no dialog, it is silently skipped.
                if (view.getParent() == null) {
                    if (this.fragment.getDialog() != null) {
                        if (FragmentManager.isLoggingEnabled(Log.DEBUG)) {
                            StringBuilder message = new StringBuilder("DialogFragment ");
                            message.append(this);
                            message.append(" setting the content view on ");
                            message.append(this.fragment.getDialog());
                            Log.d("FragmentManager", message.toString());
                        }
                        this.fragment.getDialog().setContentView(view);
                        return;
                    }
                    return;
                }
                // A view that already has a parent was placed in a container, which is rejected
                // here.
                Failures.illegalState("DialogFragment can not be attached to a container view");
            }
        }
    }
}
