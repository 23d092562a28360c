/*
 * Returns an identifier for the device: from Android Q on, a random UUID kept in a file at the
 * root of external storage, and below Q, the telephony device ID, falling back to that file only
 * when the lookup throws. readUuidFile and writeUuidFile share the file name and both return an
 * empty string on any failure.
 */
package app.util2;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * 设备工具类
 */

public final class DeviceUtils {

    /*
     * 获取设备ID
     */
    public static final String getDeviceId(FragmentActivity activity) {
        // Stays empty when the telephony lookup succeeds but returns an empty ID, since the file
        // fallback is only in the catch.
        String deviceId = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //创建本地文件---存储唯一标记(做兼容处理)
            deviceId = readUuidFile();
            if (deviceId == null || deviceId.isEmpty()) {
                // Returns the written UUID, or an empty string if the file cannot be written, so
                // the result can be empty.
                deviceId = writeUuidFile(UUID.randomUUID().toString());
            }
        } else {
            try {
                TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
                String telephonyId = tm.getDeviceId();
                if (!TextUtils.isEmpty(telephonyId)) {
                    deviceId = telephonyId;
                }
            } catch (Exception e) {
                e.printStackTrace();
                deviceId = readUuidFile();
                if (deviceId == null || deviceId.isEmpty()) {
                    deviceId = writeUuidFile(UUID.randomUUID().toString());
                }
            }
        }

        return deviceId;
    }

    public static String readUuidFile() {
        FileInputStream inputStream = null;
        File file = new File(Environment.getExternalStorageDirectory(), "system_uuid");
        try {
            inputStream = new FileInputStream(file);
            byte[] bytes = new byte[1024];
            StringBuilder builder = new StringBuilder();
            // Each chunk is decoded whole; for a 36-character UUID the buffer's other 988 bytes
            // are zero, become NUL characters, and trim removes them because it strips every
            // character at or below U+0020.
            while (inputStream.read(bytes) != -1) {
                builder.append(new String(bytes).trim());
            }
            return builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }

    public static String writeUuidFile(String uuidValue) {
        FileOutputStream fileOutputStream = null;
        File file = new File(Environment.getExternalStorageDirectory(), "system_uuid");
        try {
            fileOutputStream = new FileOutputStream(file);
            // Opening the stream truncates any existing file, so the new value replaces the old
            // one.
            fileOutputStream.write(uuidValue.getBytes());
            return uuidValue;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }
}
