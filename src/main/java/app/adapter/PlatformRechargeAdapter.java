/*
 * ListView adapter for platform recharge entries. getView builds a PlatformRechargeViewHolder only
 * when no view is recycled and records it in holders; otherwise it recovers the holder from the
 * recycled view's tag. Either way it stores the entity in data and binds it against the hosting
 * activity.
 */
package app.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.download.holder.PlatformRechargeViewHolder;

import com.belvitec.zhizun.model.PlatformInfoEntity;
import com.belvitec.zhizun.view.activity.common.PlatformGameRechargeActivity;

import java.util.ArrayList;
import java.util.LinkedList;

public final class PlatformRechargeAdapter extends BaseAdapter {
    public ArrayList<PlatformInfoEntity> items = new ArrayList<>();
    public LinkedList<PlatformRechargeViewHolder> holders = new LinkedList<>();
    public Activity activity;

    public PlatformRechargeAdapter(Activity context) {
        this.activity = context;
        // the hosting activity must be a PlatformGameRechargeActivity
        PlatformGameRechargeActivity rechargeActivity = (PlatformGameRechargeActivity) context;
    }

    @Override
    public int getCount() {
        // items is public and the owner may replace it, so a null list counts as empty.
        if (items == null) return 0;
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PlatformRechargeViewHolder holder;
        if (convertView == null) {
            holder = new PlatformRechargeViewHolder();
            holders.add(holder);
        } else {
            // The recycled view must carry its holder as its tag, or this cast fails.
            holder = (PlatformRechargeViewHolder) convertView.getTag();
        }
        PlatformInfoEntity entity = items.get(position);
        holder.data = entity;
        holder.bind(entity, this.activity);
        return holder.mRootView;
    }


}
