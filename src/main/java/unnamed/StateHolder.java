/*
 * Joins StateProvider and UseCaseStateCallback and gives most hooks empty defaults. Implementers
 * supply only item submission and removal, state, info and release. getCurrentState forwards to
 * getState, which isFrontFacing also reads. The defaults report unsupported, always active, and
 * StateConfigs.DEFAULT.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;

public interface StateHolder extends StateProvider, UseCaseStateCallback {

    @Override
    default StateView getCurrentState() {
        return this.getState();
    }

    default void onVisibilityChanged(boolean visible) {
    }

    default boolean isSupported() {
        return false;
    }

    /**
     * True only when the current camera reports lens facing 0, the front.
     */
    default boolean isFrontFacing() {
        return this.getCurrentState().getLensFacing() == 0;
    }

    default void bindListener(StateListener listener) {
    }

    default void onReset() {
    }

    default boolean isActive() {
        return true;
    }

    default void setFocused(boolean focused) {
    }

    default StateConfig getDefaultState() {
        return StateConfigs.DEFAULT;
    }

    void submitItems(ArrayList items);

    void removeItems(ArrayList items);

    StateView getState();

    StateInfo getInfo();

    ListenableFuture release();
}
