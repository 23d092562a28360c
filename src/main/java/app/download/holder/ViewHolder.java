/*
 * Base holder whose constructor builds the row view with createView and tags it with itself.
 */
package app.download.holder;

import android.view.View;

public abstract class ViewHolder<Data> {
    public Data data;

    public View mRootView;

    public ViewHolder() {
        // createView runs before subclass field initializers, so subclasses must not rely on their
        // own initialized fields inside it.
        mRootView = createView();
        mRootView.setTag(this);
    }

    public abstract View createView();

}
