/*
 * Helpers that move font data into files. A raw resource or stream is copied into a file, uniquely
 * named empty files are made in the cache directory to receive that data, and a content URI can be
 * memory-mapped read-only. I/O failures come back as false or null instead of being thrown.
 */
package app.font;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.StrictMode;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

import app.util.StringUtils;

public final class FontFileUtils {

  /**
   * Any IOException from close is swallowed, so cleanup in a finally block cannot replace the
   * result already chosen.
   */
  public static void closeQuietly(Closeable stream) {
    if (stream != null) {
      try {
        stream.close();
      } catch (IOException ignored) {
      }
    }
  }

  public static boolean writeRawResource(File file, Resources res, int resId) {
    InputStream stream = null;
    try {
      stream = res.openRawResource(resId);
      return writeStream(file, stream);
    } finally {
      closeQuietly(stream);
    }
  }

  public static boolean writeStream(File file, InputStream stream) {
    // Disk writes are allowed on this thread only for the copy. The finally block restores the
    // previous policy even when the copy fails.
    StrictMode.ThreadPolicy old = StrictMode.allowThreadDiskWrites();
    FileOutputStream output = null;
    try {
      // Passing false truncates an existing file instead of appending to it.
      output = new FileOutputStream(file, false);
      byte[] buffer = new byte[1024];
      int len;
      while ((len = stream.read(buffer)) != -1) {
        output.write(buffer, 0, len);
      }
      return true;
    } catch (IOException e) {
      e.getMessage();
    } finally {
      closeQuietly(output);
      StrictMode.setThreadPolicy(old);
    }
    return false;
  }

  public static File createTempFontFile(Context context) {
    File cacheDir = context.getCacheDir();
    if (cacheDir == null) return null;

    String prefix = StringUtils.newBuilder(".font").append(android.os.Process.myPid()).append("-")
        .append(android.os.Process.myTid()).append("-").toString();
    // Up to 100 numbered names are tried after the pid-tid prefix. createNewFile returns false for
    // a name that is already taken, so null comes back only when every attempt fails.
    for (int i = 0; i < 100; ++i) {
      File file = new File(cacheDir, StringUtils.concat(prefix, i));
      try {
        if (file.createNewFile()) {
          return file;
        }
      } catch (IOException ignored) {
      }
    }
    return null;
  }

  public static MappedByteBuffer mapFontFile(Context context, Uri uri) {
    ContentResolver resolver = context.getContentResolver();
    try (ParcelFileDescriptor descriptor = resolver.openFileDescriptor(uri, "r", null)) {
      if (descriptor == null) {
        return null;
      }
      try (FileInputStream stream = new FileInputStream(descriptor.getFileDescriptor())) {
        FileChannel channel = stream.getChannel();
        long size = channel.size();
        // Maps the whole file from offset 0. The mapping stays valid after the channel and
        // descriptor are closed.
        return channel.map(FileChannel.MapMode.READ_ONLY, 0, size);
      }
    } catch (IOException e) {
      return null;
    }
  }
}
