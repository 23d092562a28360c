/*
 * Clickable span in PrivacyDialog's text that calls the dialog's agreementListener, read at each
 * click and skipped when null, and draws its text in the app blue.
 */
package app.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.belvitec.zhizun.R;

public final class AgreementSpan extends ClickableSpan {

  public final PrivacyDialog dialog;

  public AgreementSpan(PrivacyDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    if (dialog.agreementListener != null) {
      dialog.agreementListener.onClick(view);
    }
  }

  @Override
  public void updateDrawState(TextPaint paint) {
    paint.setColor(dialog.getContext().getResources().getColor(R.color.color_app_blue));
  }

}
