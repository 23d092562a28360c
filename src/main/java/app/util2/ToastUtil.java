/*
 * Shows a toast through one shared Toast, updating its text and duration; a new Toast is made the
 * first time and on every call under Android P.
 */
package app.util2;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

/**
 * 自定义Toast
 */
public final class ToastUtil {
    public static Toast toast;

    public static void showToast(Context context, String msg, int duration) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P || toast == null) {
            toast = Toast.makeText(context, msg, duration);
        } else {
            toast.setText(msg);
            toast.setDuration(duration);
        }
        toast.show();
    }
}
