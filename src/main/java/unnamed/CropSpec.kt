// Stand-in for CameraX's ResolutionInfo internal value (AutoValue_ResolutionInfo_ResolutionInfoInternal).
package unnamed

import android.graphics.Rect
import android.util.Size

data class CropSpec(val size: Size?, val cropRect: Rect, val rotation: Int)
