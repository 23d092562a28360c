package app.registry;

import app.option.ValueFactory;

import java.util.ArrayList;

/**
 * List of (class, factory) entries.
 */
public final class FactoryList {

  public static final class FactoryEntry<T> {
    public final Class<T> type;
    public final ValueFactory<T> factory;

    public FactoryEntry(Class<T> type, ValueFactory<T> factory) {
      this.type = type;
      this.factory = factory;
    }
  }

  /**
   * Raw list of FactoryEntry values; callers cast on read, so nothing but FactoryEntry should be
   * added.
   */
  public final ArrayList entries = new ArrayList();
}
