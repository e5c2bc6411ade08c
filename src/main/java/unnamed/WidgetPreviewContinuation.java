/*
 * Stores the locals of a suspended WidgetPreviewManager.refreshPreview call and re-enters that
 * call when resumed.
 */
package unnamed;

import android.content.Context;

import kotlinx.coroutines.sync.Mutex;

public final class WidgetPreviewContinuation extends ContinuationBase
{
	public Object result;

	public int label;

	public final WidgetPreviewManager owner;

	public Class widgetClass;

	public Context context;

	public Mutex mutex;

	public WidgetPreviewContinuation(WidgetPreviewManager owner, ContinuationBase continuation) {
		super(continuation);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object value) {
		result = value;
		// The sign bit of label is set before refreshPreview is re-entered with this object and
		// null arguments.
		label |= 0x80000000;
		return owner.refreshPreview(null, null, this);
	}

}
