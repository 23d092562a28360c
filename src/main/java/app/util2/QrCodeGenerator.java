/*
 * Encodes a string as a 500 by 500 QR code with ZXing and paints it into a black-and-white ARGB
 * bitmap; it returns null for empty input or when encoding fails.
 */
package app.util2;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

/**
 * 二维码工具类
 */
public final class QrCodeGenerator {

    /**
     * 生成二维码
     */
    public static Bitmap createQrCode(final String string) {
        // 判断内容是否为空
        if (TextUtils.isEmpty(string)) {
            // Null or empty content yields no bitmap.
            return null;
        }

        // Hints set UTF-8 text encoding, the highest error-correction level H, and a one-module
        // quiet zone.
        Hashtable<EncodeHintType, String> hints = new Hashtable<>();
        // 图像数据转换，使用了矩阵转换
        BitMatrix bitMatrix = null;
        try {
            // 字符转码格式设置
            if (!TextUtils.isEmpty("UTF-8")) {
                hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            }
            // 容错率设置
            if (!TextUtils.isEmpty("H")) {
                hints.put(EncodeHintType.ERROR_CORRECTION, "H");
            }
            // 空白边距设置
            if (!TextUtils.isEmpty("1")) {
                hints.put(EncodeHintType.MARGIN, "1");
            }

            // 生成二维码
            bitMatrix = new QRCodeWriter().encode(string, BarcodeFormat.QR_CODE, 500, 500, hints);
            // One int per pixel in row-major order, matching the stride of 500 passed to
            // setPixels.
            int[] pixels = new int[500 * 500];
            // 开始利用二维码数据创建Bitmap图片，分别设为黑（0xFF000000）白（0xFFFFFFFF）两色
            for (int y = 0; y < 500; y++) {
                for (int x = 0; x < 500; x++) {
                    if (bitMatrix.get(x, y)) {
                        // Example: the module at x 3, y 2 goes to index 2 * 500 + 3 = 1003.
                        pixels[y * 500 + x] = 0xFF000000;
                    } else {
                        pixels[y * 500 + x] = 0xFFFFFFFF;
                    }
                }
            }

            // 生成二维码图片的格式，使用ARGB_8888
            Bitmap bitmap = Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, 500, 0, 0, 500, 500);

            return bitmap;
        } catch (WriterException e) {
            // An encoding failure is printed and the method returns null.
            e.printStackTrace();
        }

        return null;
    }
}
