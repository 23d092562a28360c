/*
 * Static wrappers that forward to platform getters on Icon, DecimalFormatSymbols and View. Each
 * call needs an API level where the wrapped method exists.
 */
package app.compat;

import android.graphics.drawable.Icon;
import android.icu.text.DecimalFormatSymbols;
import android.view.View;

public final class ApiCompat {

    public static int getIconResId(android.graphics.drawable.Icon icon) {
        return icon.getResId();
    }

    public static String[] getDigitStrings(DecimalFormatSymbols symbols) {
        return symbols.getDigitStrings();
    }

    public static android.view.View requireViewById(int id, View view) {
        return view.requireViewById(id);
    }
}
