/*
 * Small stateless helpers used by the screens: they append to a caller's StringBuilder,
 * concatenate strings, read EditText content, inflate layouts, set backgrounds, and compute a
 * linear value.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.api.MiscListRequest;
import app.util2.ToastUtil;

/**
 * String builder, toast and view helpers shared by the screens.
 */
public final class StringUtils {

    public static StringBuilder newBuilder(String s) {
        return new StringBuilder(s);
    }

    public static void showMessage(StringBuilder sb, String msg, Context context, int duration) {
        // append changes the caller's builder, so the appended message stays in it after the
        // toast.
        ToastUtil.showToast(context, sb.append(msg).toString(), duration);
    }

    public static void putAppended(StringBuilder sb, int value, String suffix, MiscListRequest request, String key) {
        // The value stored is the builder's full text. With sb holding "page" and arguments 3 and
        // "x", the param becomes "page3x", and sb keeps that text afterward.
        request.addParam(key, sb.append(value).append(suffix).toString());
    }

    public static String appendAll(StringBuilder sb, int value, String s) {
        return sb.append(value).append(s).toString();
    }

    public static String concat(String s, int value) {
        return s + value;
    }

    public static String concat(String s, String suffix) {
        return s + suffix;
    }

    public static String getText(EditText editText) {
        return editText.getText().toString();
    }

    public static String getTrimmedText(EditText editText) {
        return editText.getText().toString().trim();
    }

    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }

    public static void applyBackground(Activity activity, int drawableRes, TextView view) {
        view.setBackground(activity.getResources().getDrawable(drawableRes));
    }

    public static float interpolate(float a, float b, float t, float c) {
        // Returns c plus (a - b) scaled by t. For example, interpolate(10, 4, 0.5f, 1) = 1 + 6 ×
        // 0.5 = 4.
        return c + (a - b) * t;
    }
}
