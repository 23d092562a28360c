/*
 * Base adapter for a paged container. Subclasses supply the page count and view matching, and must
 * override instantiateItem and destroyItem, which otherwise throw UnsupportedOperationException.
 * The remaining hooks do nothing or return null by default. notifyDataSetChanged tells the single
 * observer field, if set, and then every observer registered with the DataSetObservable.
 */
package ui.pager;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class PageAdapter {

    public final DataSetObservable observable = new DataSetObservable();
    public DataSetObserver observer;

    public void startUpdate(ViewGroup container) {
    }

    public Object instantiateItem(ViewGroup container, int position) {
        throw new UnsupportedOperationException("Required method instantiateItem was not overridden");
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        throw new UnsupportedOperationException("Required method destroyItem was not overridden");
    }

    public void setPrimaryItem(Object object){}

    public void finishUpdate(){}

    public abstract int getCount();

    public abstract boolean isViewFromObject(View view, Object object);

    public Parcelable saveState(){
        return null;
    }

    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    public CharSequence getPageTitle(int position) {
        return null;
    }

    public final void notifyDataSetChanged() {
        // The lock on this adapter covers only the read and call of the single observer, not the
        // observable notification that follows.
        synchronized(this) {
            if(observer != null) {
                observer.onChanged();
            }
        }
        observable.notifyChanged();
    }

}
