/*
 * Click listener that dismisses the BalanceDialog it was built with, whichever view was clicked.
 */
package app.ui;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

  public final BalanceDialog dialog;

  public DismissClickListener(BalanceDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    this.dialog.dismiss();
  }

}
