/*
 * ListView adapter for platform entries that also receives download updates as a DownloadListener.
 * For a new row, getView creates a PlatformInfoViewHolder and remembers it in holders; for a
 * recycled row, it takes the holder from the view's tag. It then binds the entity at that
 * position. onPlatformChanged walks every remembered holder and calls updateButton on those whose
 * entityId equals the changed platform's id, so visible rows update without a full rebind.
 */
package app.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import listener.DownloadListener;
import app.download.holder.PlatformInfoViewHolder;

import com.belvitec.zhizun.model.PlatformInfoEntity;
import com.belvitec.zhizun.view.activity.common.PlatformGameDownloadActivity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.ListIterator;

public final class PlatformDownloadAdapter extends BaseAdapter implements DownloadListener {
    public ArrayList<PlatformInfoEntity> items = new ArrayList<>();
    /**
     * Grows by one for each newly created row and is never shrunk in this class, so it keeps every
     * holder this adapter has made.
     */
    public LinkedList<PlatformInfoViewHolder> holders = new LinkedList<>();
    public Activity activity;

    public PlatformDownloadAdapter(Activity context) {
        this.activity = context;
        // the hosting activity must be a PlatformGameDownloadActivity
        PlatformGameDownloadActivity downloadActivity = (PlatformGameDownloadActivity) context;
    }

    @Override
    public void onPlatformChanged(PlatformInfoEntity platformInfo) {
        ListIterator<PlatformInfoViewHolder> iterator = holders.listIterator();

        while (iterator.hasNext()) {
            PlatformInfoViewHolder holder = iterator.next();
            if (platformInfo.id == holder.entityId) {
                holder.updateButton(platformInfo);
            }
        }
    }

    @Override
    public int getCount() {
        if (items == null) return 0;
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so ids do not stay stable when items change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PlatformInfoViewHolder holder;
        if (convertView == null) {
            holder = new PlatformInfoViewHolder();
            holders.add(holder);
        } else {
            // The recycled view must carry its holder as its tag, or this cast fails.
            holder = (PlatformInfoViewHolder) convertView.getTag();
        }
        PlatformInfoEntity entity = items.get(position);
        holder.data = entity;
        holder.bind(entity, this.activity);
        return holder.mRootView;
    }
}
