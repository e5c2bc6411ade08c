/*
 * Keeps the local state of a suspended connectVpn call on the tile service, including its context,
 * diagnostic session, status and value holders, and the enabled flag. invokeSuspend stores the
 * resumed value, sets the label's sign bit and calls connectVpn again with this object. The
 * service field is the tile service that owns the call.
 */
package unnamed;

import android.content.Context;

import net.lanrario.onexray.tile.VrubiQuickSettingsTileService;

public final class TileServiceContinuation extends ContinuationBase {
    public Context context;
    public DiagnosticRecord session;
    public StatusProvider stateHolder;
    public ValueHolder firstHolder;
    public ValueHolder secondHolder;
    public Object firstValue;
    public Object secondValue;
    public Object thirdValue;
    public VrubiQuickSettingsTileService currentService;
    public boolean enabled;
    public Object result;
    public int label;
    public final VrubiQuickSettingsTileService service;

    public TileServiceContinuation(VrubiQuickSettingsTileService service, ContinuationBase completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.service.connectVpn(this);
    }
}
