/*
 * Consent dialog whose body text holds two clickable spans, AgreementSpan and PrivacySpan, which
 * call agreementListener and privacyListener, plus confirm and cancel buttons. Each listener is
 * optional and read at click time, so its setter may be called before or after show. Confirm and
 * cancel run their callback and then dismiss. Cancelable stays at its default, so the back key
 * cancels the dialog without calling either callback.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.belvitec.zhizun.R;

public final class PrivacyDialog extends Dialog {

  public TextView agreementText;
  public TextView cancelButton;
  public TextView confirmButton;
  public View.OnClickListener confirmListener;
  public View.OnClickListener cancelListener;
  public View.OnClickListener agreementListener, privacyListener;
  public View contentView;

  public PrivacyDialog(Context context) {
    super(context, R.style.DialogTheme);
    this.contentView = View.inflate(context, R.layout.app_layout_dialog_privacy, null);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

    setContentView(contentView);
    agreementText = findViewById(R.id.tv_agreement_content);
    confirmButton = findViewById(R.id.confirmView);
    cancelButton = findViewById(R.id.tv_cancel);

    // The span offsets below index into this exact string, and span ends are exclusive. Changing
    // any text before or inside the two titles means recomputing the offsets.
    SpannableStringBuilder style = new SpannableStringBuilder("感谢您使用示例游戏，根据最新监管要求我们将通过《用户协议》和《隐私政策》帮助您了解我们收集，使用，存储和共享个人信息的情况，了解您的相关权利。点击同意按钮代表您同意前述协议及一下约定：\n1、我们会申请存储空间权限，用以下载和安装游戏；\n2、我们会申请设备信息包括IMEI、设备型号，用于屏幕适配、设备识别、安全风控\n3、我们会申请摄像头权限，用以更换头像上传图片功能；\n4、上述权限均不会默认强制开启；\n5、为实现三方支付、数据分析、数据统计等目的所必须，我们会调用剪切板并使用功能相关的最新必要信息（口令、链接、统计参数）");
    AgreementSpan agreementSpan = new AgreementSpan(PrivacyDialog.this);
    PrivacySpan privacySpan = new PrivacySpan(PrivacyDialog.this);

    // Fixed offsets of the two document titles in the text above
    style.setSpan(agreementSpan, 23, 29, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    style.setSpan(privacySpan, 30, 35, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    agreementText.setText(style);
    // Without LinkMovementMethod the TextView does not send taps to ClickableSpan.onClick, so the
    // spans would show their color but not respond.
    agreementText.setMovementMethod(LinkMovementMethod.getInstance());

    cancelButton.setOnClickListener(clickListener);
    confirmButton.setOnClickListener(clickListener);
  }

  /**
   * Routes by view id; any other id does nothing.
   */
  public View.OnClickListener clickListener = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      int id = view.getId();
      if (id == R.id.confirmView) {
        if (confirmListener != null) {
          confirmListener.onClick(view);
        }
        dismiss();
      } else if (id == R.id.tv_cancel) {
        if (cancelListener != null) {
          cancelListener.onClick(view);
        }
        dismiss();
      }
    }
  };

  public void setConfirmOnClickListener(View.OnClickListener onClickListener) {
    this.confirmListener = onClickListener;
  }

  public void setCancelClickListener(View.OnClickListener onClickListener) {
    this.cancelListener = onClickListener;
  }

  /**
   * Sets the listener that AgreementSpan calls; PrivacySpan reads privacyListener, which the
   * setter below sets.
   */
  public void setXieYilClickListener(View.OnClickListener onClickListener) {
    this.agreementListener = onClickListener;
  }

  public void setYinSiClickListener(View.OnClickListener onClickListener) {
    this.privacyListener = onClickListener;
  }

}
