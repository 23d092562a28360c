/*
 * Shows platforms in a ListView-style BaseAdapter and keeps every download holder it has created,
 * so download status updates reach rows already on screen. getView reuses a holder stored in a
 * recycled view's tag or creates and records a new one. onPlatformChanged then walks the recorded
 * holders and updates those bound to the changed platform.
 */
package app.mine;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.fragment.app.FragmentActivity;

import app.download.holder.SimpleDownloadHolder;

import com.belvitec.zhizun.model.PlatformInfoEntity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import listener.DownloadListener;

// 平台列表适配器
public final class PlatformListAdapter
extends BaseAdapter
implements DownloadListener {
	// 触发活动
	public Activity activity;
	// 平台列表
	public List<PlatformInfoEntity> platforms = new ArrayList<PlatformInfoEntity>();
	// 下载视图持有者
	public LinkedList holders = new LinkedList();

	public PlatformListAdapter(FragmentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onPlatformChanged(PlatformInfoEntity platform) {
		// Every recorded holder is checked, because one platform may be bound to any of them after
		// recycling.
		ListIterator iterator = this.holders.listIterator();
		while(iterator.hasNext()) {
			SimpleDownloadHolder holder = (SimpleDownloadHolder)iterator.next();
			// 只更新对应平台的持有者
			if(platform.id == holder.entityId) {
				holder.updateStatus(platform);
			}
		}
	}
	
	@Override
	public final int getCount() {
		return this.platforms.size();
	}
	
	@Override
	public final Object getItem(int position) {
		return this.platforms.get(position);
	}
	
	@Override
	public final long getItemId(int position) {
		return position;
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		SimpleDownloadHolder holder;
		// A new holder is added to holders only when no view is being recycled, so each holder
		// appears in the list once.
		if(convertView == null) {
			holder = new SimpleDownloadHolder();
			this.holders.add(holder);
		}else {
			// A recycled view is expected to carry its SimpleDownloadHolder as its tag.
			holder = (SimpleDownloadHolder)convertView.getTag();
		}
		PlatformInfoEntity platform = this.platforms.get(position);
		// The holder's data is set before bind, so the holder keeps the platform it now shows.
		holder.data = platform;
		holder.bind(platform, this.activity);
		return holder.mRootView;
	}
}
