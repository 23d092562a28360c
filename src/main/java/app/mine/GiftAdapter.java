/*
 * Lists a user's gifts in a RecyclerView. Each row shows the game icon, gift name, gift code and
 * validity. Tapping a row opens a detail dialog through a GiftDetailClickListener, which reads the
 * context from this adapter. The owner supplies the activity at construction and fills the public
 * gifts list before notifying the adapter.
 */
package app.mine;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.StringUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.AppUtils;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.model.MyGiftEntity;

import java.util.ArrayList;

// 礼包列表适配器
public final class GiftAdapter
extends RecyclerView.Adapter {
	// 触发活动
	public Context context;
	// 列表项
	public ArrayList<MyGiftEntity> gifts = new ArrayList<MyGiftEntity>();
	
	public GiftAdapter(FragmentActivity context) {
		this.context = context;
	}
	
	@Override
	public final int getItemCount() {
		return gifts.size();
	}
	
	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		GiftHolder giftHolder = (GiftHolder)holder;
		MyGiftEntity gift = gifts.get(position);
		// The icon loads as a rounded image using the adapter's stored context.
		AppUtils.loadRoundImage(giftHolder.iconView, gift.gameIcon, this.context);
		giftHolder.nameText.setText(gift.name);
		giftHolder.codeText.setText(gift.code);
		// A null or empty start time is treated as permanent validity. Otherwise the start and end
		// strings are joined with one space.
		if(TextUtils.isEmpty(gift.startAt)) {
			giftHolder.validityText.setText("永久有效");
		}else {
			giftHolder.validityText.setText(gift.startAt+" "+gift.endAt);
		}
		// A new listener is attached on every bind, so a recycled container opens the gift now
		// bound to it and not the previous one.
		giftHolder.container.setOnClickListener(new GiftDetailClickListener(this, gift));
	}
	
	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		final View view = StringUtils.inflate(parent, R.layout.adapter_my_expired_gift_item, parent, false);
		return new GiftHolder(view);
	}
	
	/**
	 * Keeps the row container, icon and three text views, looked up once per inflated row.
	 */
	public final class GiftHolder
	extends RecyclerView.ViewHolder {
		public LinearLayout container;
		public ImageView iconView;
		public TextView nameText;
		public TextView codeText;
		public TextView validityText;
		
		public GiftHolder(View view) {
			super(view);
			container = view.findViewById(R.id.ac_mygift_ll_root);
			iconView = view.findViewById(R.id.ac_mygift_iv_icon);
			nameText = view.findViewById(R.id.ac_mygift_tv_name);
			codeText = view.findViewById(R.id.ac_mygift_tv_code);
			validityText = view.findViewById(R.id.ac_mygift_tv_time);
		}
	}
}
