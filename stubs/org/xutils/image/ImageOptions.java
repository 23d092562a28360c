// Stand-in for xUtils3 (org.xutils), not served by any registry: only the members this app calls.
package org.xutils.image;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Image display options; this stand-in has only the defaults (no failure drawable).
 */
public class ImageOptions {

    protected ImageOptions() {
    }

    public ImageView.ScaleType getPlaceholderScaleType() {
        return ImageView.ScaleType.CENTER_INSIDE;
    }

    public Drawable getFailureDrawable(ImageView view) {
        return null;
    }
}
