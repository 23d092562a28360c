// Stand-in for xUtils3 (org.xutils), not served by any registry: only the members this app calls.
package org.xutils.image;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public interface ImageOptions {

    ImageView.ScaleType getPlaceholderScaleType();

    Drawable getFailureDrawable(ImageView view);
}
