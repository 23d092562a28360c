package app.util2;

import android.os.Environment;

/**
 * 默认配置类
 *
 */
public final class AppConfig {

	//分享图片保存目录
	public static final String shareImageDir = Environment.getExternalStorageDirectory().getPath() + "/分享图片/";
}
