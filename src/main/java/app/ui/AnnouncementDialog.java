/*
 * Shows a non-dismissable announcement with a title and a web page inside a height-limited scroll
 * view. Callers set title and url before the first show, because onCreate reads them only once.
 * AnnouncementClickListener handles the agree button, and BackKeyListener swallows the back key.
 * WebView setup and loading sit in a try block, so a failure there is only printed and the dialog
 * still appears.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.util2.PreferenceStore;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.view.customize.MyScrollView;

public final class AnnouncementDialog extends Dialog {

  public TextView agreeButton;
  public String url;
  public String title;
  public View.OnClickListener confirmListener;
  public Context context;
  public View contentView;
  public TextView titleView;
  public MyScrollView scrollView;
  public WebView webView;
  public CheckBox checkBox;
  public PreferenceStore preferenceStore;

  public static final int DEFAULT_FLAGS = 0;
  public static int version;

  public AnnouncementDialog(Context context) {
    super(context, R.style.DialogTheme);
    this.context = context;
    // The view is inflated in the constructor with no parent, so it exists before onCreate
    // attaches it.
    contentView = LayoutInflater.from(context).inflate(R.layout.app_layout_dialog_announcement, null);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(contentView);
    preferenceStore = new PreferenceStore(context);
    // Together with BackKeyListener below, this keeps both outside taps and the back key from
    // closing the dialog.
    this.setCanceledOnTouchOutside(false);
    titleView = findViewById(R.id.app_id_tv_title);
    ImageView closeButton = findViewById(R.id.app_id_iv_close);
    TextView notShowButton = findViewById(R.id.app_id_tv_not_show);
    checkBox = findViewById(R.id.app_id_cb_not_show);
    agreeButton = findViewById(R.id.app_id_tv_agree);

    scrollView = findViewById(R.id.app_id_sv);
    webView = findViewById(R.id.app_id_wv);

    int maxHeight = 1500;
    float scale = context.getResources().getDisplayMetrics().density;
    // Divides 1500 by screen density and rounds: density 3.0 gives 500, and density 2.0 gives 750.
    int maxHeightDp = (int) (maxHeight / scale + 0.5f);

    scrollView.setMaxHeight(maxHeightDp);
    agreeButton.setOnClickListener(new AnnouncementClickListener(this));

    try {

      titleView.setText(title);
      WebSettings webSettings = webView.getSettings();
      webSettings.setBlockNetworkImage(false);
      webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
      // JavaScript lets the page's scripts run, and the wide viewport with overview mode lays the
      // page out to fit the view's width.
      webSettings.setJavaScriptEnabled(true);
      webSettings.setUseWideViewPort(true);
      webSettings.setLoadWithOverviewMode(true);
      webSettings.setCacheMode(WebSettings.LOAD_DEFAULT); //默认加载模式
      webSettings.setSupportZoom(false);
      webSettings.setBuiltInZoomControls(false);
      webSettings.setDisplayZoomControls(false);
      webView.setHorizontalScrollBarEnabled(false);//水平不显示
      webView.setVerticalScrollBarEnabled(false); //垂直不显示
      webView.setScrollbarFadingEnabled(true);

      webView.setWebViewClient(new WebPageClient());
      webView.loadUrl(this.url);
    } catch (Exception e) {
      e.printStackTrace();
    }
    //禁用公告dialog返回键
    setOnKeyListener(new BackKeyListener());
  }
}
