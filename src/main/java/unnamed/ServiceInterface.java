// Stand-in for the binder interface of a Play services remote service that BinderProxy stands for.
package unnamed;

import android.os.IInterface;

public interface ServiceInterface extends IInterface {
}
