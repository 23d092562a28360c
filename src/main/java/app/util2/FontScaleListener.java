/*
 * Records the app's current scaled density in AppState whenever the configuration changes with a
 * positive font scale; low-memory callbacks do nothing.
 */
package app.util2;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;

public final class FontScaleListener implements ComponentCallbacks {
    public final Application application;

    public FontScaleListener(Application application) {
        this.application = application;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        // A null configuration or a zero font scale leaves the stored density unchanged.
        if (newConfig != null && newConfig.fontScale > 0) {
            AppState.originalScaledDensity = application.getResources().getDisplayMetrics().scaledDensity;
        }
    }

    @Override
    public final void onLowMemory() {

    }
}
