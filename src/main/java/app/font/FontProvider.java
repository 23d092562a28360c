/*
 * Builds Typefaces from font data and picks the font variant closest to a requested style. Stream
 * and raw-resource input is copied into a temporary cache file through FontFileUtils and loaded
 * with Typeface.createFromFile. The file is deleted once created, and any failure yields null.
 * findBestMatch scores candidates through a FontVariant adapter, so it works for any font record
 * type.
 */
package app.font;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import androidx.core.content.res.FontResourcesParserCompat;
import androidx.core.provider.FontsContractCompat.FontInfo;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.ConcurrentHashMap;

public class FontProvider {
  public FontProvider() {
    new ConcurrentHashMap<>();
  }

  /**
   * Adapter that lets findBestMatch read the weight and italic flag from an arbitrary font type.
   */
  public interface FontVariant<T> {
    int getWeight(T font);

    boolean isItalic(T font);
  }

  public static <T> T findBestMatch(T[] fonts, int style, FontVariant<T> variant) {
    // Bold maps to weight 700 and anything else to 400. For example, with style BOLD_ITALIC, a 400
    // italic font scores 600+0 and a 700 upright font scores 0+1, so the 700 upright font wins.
    int targetWeight = (style & Typeface.BOLD) == 0 ? 400 : 700;
    boolean targetItalic = (style & Typeface.ITALIC) != 0;

    T bestMatch = null;
    int bestScore = Integer.MAX_VALUE;

    for (T font : fonts) {
      int weight = variant.getWeight(font);
      boolean italic = variant.isItalic(font);

      // Weight distance counts double; an italic mismatch only breaks ties.
      int score = Math.abs(weight - targetWeight) * 2 + (italic == targetItalic ? 0 : 1);

      // The strict comparison keeps the earliest of equally scored fonts. An empty array returns
      // null.
      if (bestMatch == null || bestScore > score) {
        bestMatch = font;
        bestScore = score;
      }
    }
    return bestMatch;
  }

  public Typeface createFromInputStream(Context context, InputStream stream) {
    File file = FontFileUtils.createTempFontFile(context);
    if (file == null) {
      return null;
    }
    try {
      if (!FontFileUtils.writeStream(file, stream)) {
        return null;
      }
      return Typeface.createFromFile(file.getPath());
    } catch (RuntimeException e) {
      return null;
    } finally {
      file.delete();
    }
  }

  public Typeface createFromResourcesFontFile(Context context, Resources resources, int resId, String path, int style) {
    File file = FontFileUtils.createTempFontFile(context);
    if (file == null) {
      return null;
    }
    try {
      if (!FontFileUtils.writeRawResource(file, resources, resId)) {
        return null;
      }
      return Typeface.createFromFile(file.getPath());
    } catch (RuntimeException e) {
      return null;
    } finally {
      file.delete();
    }
  }

  public FontInfo findBestInfo(int style, FontInfo[] fonts) {
    return findBestMatch(fonts, style, new FontInfoVariant());
  }

  public Typeface createFromFamilyEntry(Context context, FontResourcesParserCompat.FontFamilyFilesResourceEntry entry, Resources resources, int style) {
    throw null;
  }

  public Typeface createFromFontInfo(Context context, FontInfo[] fonts, int style) {
    throw null;
  }
}
