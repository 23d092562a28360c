/*
 * When tapped, opens a MyGiftDialog for one gift. The dialog is built on the GiftListAdapter's
 * context, and its gift field is assigned before show is called.
 */
package app.mine;

import android.view.View;

import app.ui.MyGiftDialog;

import com.belvitec.zhizun.model.MyGiftEntity;

// 礼包详情点击监听器
public final class GiftDetailOpenClickListener
implements View.OnClickListener {
	public final GiftListAdapter adapter;
	public final MyGiftEntity gift;
	
	public GiftDetailOpenClickListener(GiftListAdapter adapter, MyGiftEntity gift) {
		this.adapter = adapter;
		this.gift = gift;
	}
	
	@Override
	public final void onClick(View v) {
		MyGiftDialog dialog = new MyGiftDialog(adapter.context);
		dialog.gift = gift;
		dialog.show();
	}
}
