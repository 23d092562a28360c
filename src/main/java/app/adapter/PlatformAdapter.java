/*
 * Feeds PlatformInfoEntity rows to a BaseAdapter list, with each row drawn by a
 * DownloadListHolder, and relays download updates to those rows. getView creates a holder for each
 * new row and records it in holders. onPlatformChanged later walks that list and calls
 * updateStatus on every holder whose entityId equals the changed platform's id.
 */
package app.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belvitec.zhizun.model.PlatformInfoEntity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import app.download.holder.DownloadListHolder;
import listener.DownloadListener;

public final class PlatformAdapter extends BaseAdapter implements DownloadListener {
    public Activity activity;

    /**
     * Holds every holder getView has created, so download updates can reach the rows; entries are
     * added here and never removed.
     */
    public LinkedList holders;

    public List<PlatformInfoEntity> platforms = new ArrayList();

    public PlatformAdapter(Activity activity) {
        this.activity = activity;
        this.holders = new LinkedList();
    }

    @Override
    public final void onPlatformChanged(PlatformInfoEntity platformInfoEntity) {
        ListIterator iterator = this.holders.listIterator();
        while (true) {
            if (iterator.hasNext()) {
                DownloadListHolder downloadListHolder = (DownloadListHolder) iterator.next();
                // Each matching holder is updated, not just the first, so rows that share an id
                // all refresh.
                if (platformInfoEntity.id == downloadListHolder.entityId) {
                    downloadListHolder.updateStatus(platformInfoEntity);
                    continue;
                }
                continue;
            }
            return;
        }
    }

    public final int getCount() {
        return this.platforms.size();
    }

    public final Object getItem(int position) {
        return this.platforms.get(position);
    }

    public final long getItemId(int position) {
        // The position serves as the id, so a row's id changes whenever platforms is reordered.
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        DownloadListHolder holder;
        if (convertView == null) {
            holder = new DownloadListHolder();
            this.holders.add(holder);
        } else {
            // A recycled view must carry its DownloadListHolder as its tag; for any other tag this
            // cast throws.
            holder = (DownloadListHolder) convertView.getTag();
        }
        PlatformInfoEntity platformInfoEntity = this.platforms.get(position);
        // data is set before bind, so the holder points at this row's platform before it draws.
        holder.data = platformInfoEntity;
        holder.bind(platformInfoEntity, this.activity);
        return holder.mRootView;
    }
}
