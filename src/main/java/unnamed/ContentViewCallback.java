package unnamed;

import android.util.Log;
import android.view.View;

public final class ContentViewCallback implements ca1 {
    public final o00 fragment;

    public ContentViewCallback(o00 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(Object obj) {
        // A null owner is ignored. The view is handled only when Y0 is set.
        ry0 owner = (ry0) obj;
        if (owner != null) {
            o00 dialogFragment = this.fragment;
            if (dialogFragment.Y0) {
                View view = dialogFragment.M();
                // A parentless view goes into c1. If c1 is null, it is silently skipped.
                if (view.getParent() == null) {
                    o00 current = this.fragment;
                    if (current.c1 != null) {
                        if (te0.K(3)) {
                            StringBuilder message = new StringBuilder("DialogFragment ");
                            message.append(this);
                            message.append(" setting the content view on ");
                            message.append(this.fragment.c1);
                            Log.d("FragmentManager", message.toString());
                        }
                        this.fragment.c1.setContentView(view);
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
