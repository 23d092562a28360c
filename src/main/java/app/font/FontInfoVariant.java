/*
 * Reads weight and italic style straight from a FontInfo, so FontProvider can handle that type as
 * a FontVariant.
 */
package app.font;

import androidx.core.provider.FontsContractCompat.FontInfo;

public final class FontInfoVariant implements FontProvider.FontVariant<FontInfo> {
  @Override
  public int getWeight(FontInfo font) {
    return font.getWeight();
  }

  @Override
  public boolean isItalic(FontInfo font) {
    return font.isItalic();
  }
}
