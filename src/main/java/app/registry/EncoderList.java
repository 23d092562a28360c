package app.registry;

import app.option.ValueEncoder;

import java.util.ArrayList;

/**
 * List of (class, encoder) entries.
 */
public final class EncoderList {

  /**
   * Type and encoder share T, so an entry can only pair a class with a matching encoder.
   */
  public static final class EncoderEntry<T> {
    public final Class<T> type;
    public final ValueEncoder<T> encoder;

    public EncoderEntry(Class<T> type, ValueEncoder<T> encoder) {
      this.type = type;
      this.encoder = encoder;
    }
  }

  /**
   * Raw list of EncoderEntry values; callers cast on read, so nothing but EncoderEntry should be
   * added.
   */
  public final ArrayList entries = new ArrayList();
}
