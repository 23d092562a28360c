/*
 * Copies a gift's code to the system clipboard when tapped, then confirms with a short toast. The
 * listener holds the GiftListAdapter that created it and the gift to copy.
 */
package app.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.util2.ToastUtil;

import com.belvitec.zhizun.model.MyGiftEntity;

import org.xutils.x;

// 礼包码复制点击监听器
public final class GiftCodeCopyClickListener
implements View.OnClickListener {
	public final GiftListAdapter adapter;
	public final MyGiftEntity gift;
	
	public GiftCodeCopyClickListener(GiftListAdapter adapter, MyGiftEntity gift) {
		this.adapter = adapter;
		this.gift = gift;
	}
	
	@Override
	public final void onClick(View v) {
		// The clipboard service comes from the xUtils application context, while the toast uses
		// the adapter's context.
		ClipboardManager clipboardManager = (ClipboardManager)x.app().getSystemService(Context.CLIPBOARD_SERVICE);
		// The clip has a null label and carries only the gift code as plain text.
		ClipData clip = ClipData.newPlainText(null, gift.code);
		clipboardManager.setPrimaryClip(clip);
		ToastUtil.showToast(adapter.context, "礼包码复制成功", Toast.LENGTH_SHORT);
	}
}
