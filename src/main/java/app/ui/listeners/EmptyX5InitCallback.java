/*
 * A no-op pre-initialisation callback passed to QbSdk.initX5Environment; both init events are
 * ignored.
 */
package app.ui.listeners;

import com.tencent.smtt.sdk.QbSdk;

public final class EmptyX5InitCallback implements QbSdk.PreInitCallback {
    @Override
    public final void onCoreInitFinished() {
    }

    @Override
    public final void onViewInitFinished(boolean isX5Core) {
    }
}
