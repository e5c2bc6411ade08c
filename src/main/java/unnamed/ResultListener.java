/*
 * Callback that receives a Play services Result through onResult.
 */
package unnamed;

import com.google.android.gms.common.api.Result;

public interface ResultListener {
    void onResult(Result result);
}
