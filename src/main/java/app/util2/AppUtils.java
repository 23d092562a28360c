/*
 * Static helpers used across the app. They read the logged-in user from the local database, load
 * images with Glide, check phone and account input, hash with MD5, and compare the server's
 * version code with the installed one. They also pick a download folder and open the APK installer
 * through a FileProvider URI. Each method is independent, and most take a Context or fall back to
 * the xUtils application context from x.app(). dpToPx also supplies the corner radius for
 * loadRoundImage.
 */
package app.util2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.belvitec.zhizun.model.UserEntity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * App-wide helpers: the logged-in user, image loading, input checks, version and apk files.
 */
public final class AppUtils {
    /**
     * Holds the runtime permission names for reading and writing external storage, for callers
     * that request storage access.
     */
    public static String[] storagePermissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    /** Speed of the running download in Kb/s, written by DownloadManager. */
    public static long downloadSpeed;

    /**
     * The user saved at login, or null when logged out.
     */
    public static UserEntity getCurrentUser() {
        try {
            // Returns the first stored UserEntity row, which is null when the table is empty. A
            // database error is also turned into null.
            return DbHelper.getDb().findFirst(UserEntity.class);
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void loadImage(ImageView imageView, String url, Context context) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadImageCached(ImageView imageView, String url, Context context) {
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    public static void loadImageInActivity(ImageView imageView, String url, FragmentActivity activity) {
        Glide.with(activity).load(url).into(imageView);
    }

    public static void loadRoundImage(ImageView imageView, String url, Context context) {
        // The corner radius is 8dp converted to pixels; at density 2 it is 16px.
        Glide.with(context).load(url).apply(RequestOptions.bitmapTransform(new RoundedCorners(dpToPx(context, 8.0F)))).into(imageView);
    }

    public static boolean isPhoneNumber(String phone) {
        // Requires exactly 11 digits, starting with 1 and then a digit from 3 to 9. "13812345678"
        // passes and "12812345678" fails.
        return phone.matches("^1[3-9]\\d{9}$");
    }

    public static boolean isValidAccount(String account) {
        // Accepts only 6 to 20 ASCII letters or digits. Underscores, spaces and other characters
        // fail.
        return account.matches("^[a-zA-Z0-9]{6,20}$");
    }

    public static String md5(String s) {
        try {
            // getBytes uses the platform default charset, so non-ASCII input hashes according to
            // that charset.
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes());
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff and formatting with %02x gives two lowercase hex digits per
                // byte, so the result is 32 characters long.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * True when the server's versionCode is above the installed one.
     */
    public static boolean isNewVersion(String versionCode) {
        Context context = x.app();
        try {
            int current = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            // versionCode must be a decimal integer string, because parseInt throws otherwise.
            // With an installed code of 12, "13" returns true and "12" returns false.
            return Integer.parseInt(versionCode) > current;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static File getDownloadDir(String type) {
        Context context = x.app();
        // getExternalFilesDir returns null when external storage is unavailable, so internal files
        // storage is used under the same type name.
        File dir = context.getExternalFilesDir(type);
        if (dir == null) {
            dir = new File(context.getFilesDir(), type);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Where the app update is downloaded to.
     */
    public static File getApkFile() {
        return new File(getDownloadDir("file"), "update.apk");
    }

    public static void installApk(Context context, File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", apkFile);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

    public static void openUnknownSourcesSettings(Context context) {
        // Opens the per-app "install unknown apps" setting, which is only available from Android O
        // on.
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Downloaded and total size in MB, e.g. "1.50M/12.00M".
     */
    public static String formatProgress(long progress, long totalSize) {
        // 1048576 is 1024 × 1024. For example, 1572864 bytes out of 12582912 formats as
        // "1.50M/12.00M".
        return String.format("%.2fM/%.2fM", progress / 1048576.0F, totalSize / 1048576.0F);
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 8dp at density
        // 2.75 is 22.0, which becomes 22.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    /**
     * Sizes a ListView inside a scroll view to the full height of its rows.
     */
    public static void setListViewHeightByChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is built fresh and measured with unspecified width and height, so rows must
            // size themselves without a parent constraint.
            View item = adapter.getView(i, null, listView);
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds one divider between each pair of rows. Three rows of 100px with 2px dividers give
        // 304, and an empty adapter gives 0.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        listView.setLayoutParams(params);
    }
}
