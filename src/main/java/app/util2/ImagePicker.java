package app.util2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Camera capture and square crop for the avatar. The activity's onActivityResult takes the
 * results (10001 camera, 10002 gallery, 10003 crop) and hands the final file to the callback.
 */
public final class ImagePicker {

    /**
     * This receives the final image file together with its content URI.
     */
    public interface PickCallback {
        void onPicked(File file, Uri uri);
    }

    public Activity activity;
    public PickCallback callback;
    /**
     * Where the camera writes its picture; set from the start, so after a gallery pick it names no
     * file.
     */
    public String imagePath;
    public File sourceFile;
    public File cropFile;
    public Uri resultUri;
    public boolean needCrop = true;

    public ImagePicker(Activity activity, PickCallback callback) {
        this.activity = activity;
        this.callback = callback;
        // The timestamp gives each picker its own camera file instead of reusing one.
        this.imagePath = new File(AppUtils.getDownloadDir("image"), "camera_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }

    public static String createCropPath() {
        return new File(AppUtils.getDownloadDir("image"), "crop_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }

    public Uri getUri(File file) {
        return FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", file);
    }

    public void openCamera(Activity activity) {
        File file = new File(imagePath);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT set, the camera writes the full-size picture to the file instead of
        // returning only a thumbnail.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getUri(file));
        // These grants let the camera app write through the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, 10001);
    }

    /**
     * Crops source to a 300 x 300 square written to target.
     */
    public void cropImage(File source, File target) {
        // This action is not a platform API. On a device with no handler for it,
        // startActivityForResult throws ActivityNotFoundException.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(getUri(source), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        // With return-data false, the crop goes to the target file rather than coming back as a
        // bitmap in the result intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getUri(target));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, 10003);
    }
}
