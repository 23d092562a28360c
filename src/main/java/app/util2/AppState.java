package app.util2;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.util.DisplayMetrics;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

import app.pay.PayCallback;
import app.pay.PayListener;
import app.pay.PayResultListener;

/**
 * App statics: pay result slots, screen density values and cache size helpers.
 */
public final class AppState {
    // 支付宝支付回调
    public static PayCallback alipayCallback;
    // 余额充值回调
    public static PayResultListener rechargeCallback;
    // 微信支付回调
    public static PayListener wechatPayListener;

    // 原始屏幕密度
    public static float originalDensity;
    // 应用屏幕参数
    public static DisplayMetrics displayMetrics;
    // 原始字体缩放密度
    public static float originalScaledDensity;

    /**
     * Gives the activity the stored density and font density.
     */
    public static void applyDensity(Activity activity) {
        // Writes into the resources' own DisplayMetrics, so later dp and sp conversions in this
        // activity use the stored values.
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        metrics.density = originalDensity;
        metrics.scaledDensity = originalScaledDensity;
    }

    /**
     * Formatted size of the cache directory, plus the external one when storage is mounted.
     */
    public static String getCacheSize(Context context) {
        long size = size(context.getCacheDir());
        // The external cache counts only while storage is mounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            size += size(context.getExternalCacheDir());
        }
        return formatSize(size);
    }

    /**
     * Deletes everything inside the directory; the directory itself stays.
     */
    public static void clearDirectory(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Subdirectories are emptied first, because File.delete does not remove a directory
            // that still has files.
            if (file.isDirectory()) {
                clearDirectory(file);
            }
            file.delete();
        }
    }

    /**
     * Less than 1 KB is shown as "0K"; above that two decimals with KB, MB or GB.
     */
    public static String formatSize(long size) {
        double kiloByte = size / 1024.0;
        // 1023 bytes gives "0K", and 1536 bytes gives "1.50KB".
        if (kiloByte < 1) {
            return "0K";
        }
        if (kiloByte < 1024) {
            return new BigDecimal(kiloByte).setScale(2, RoundingMode.HALF_UP).toPlainString() + "KB";
        }
        double megaByte = kiloByte / 1024;
        // 5,242,880 bytes is 5120 KB, which shows as "5.00MB".
        if (megaByte < 1024) {
            return new BigDecimal(megaByte).setScale(2, RoundingMode.HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(megaByte / 1024).setScale(2, RoundingMode.HALF_UP).toPlainString() + "GB";
    }

    private static long size(File dir) {
        long size = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // Recurses into subdirectories; a directory that cannot be listed adds 0.
                size += file.isDirectory() ? size(file) : file.length();
            }
        }
        return size;
    }
}
