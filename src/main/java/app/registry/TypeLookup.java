package app.registry;

import app.option.ValueSerializer;

import java.util.ArrayList;

/**
 * List of (assignable class, serializer) entries; lookup returns the first
 * entry whose class is assignable from the queried one.
 */
public final class TypeLookup {

  public static final class TypeEntry<T> {
    public final Class<T> type;
    public final ValueSerializer<T> value;

    public TypeEntry(Class<T> type, ValueSerializer<T> value) {
      this.type = type;
      this.value = value;
    }
  }

  /**
   * Order matters: an earlier entry for a supertype shadows any later entry for a subtype.
   */
  public final ArrayList entries = new ArrayList();

  /**
   * Linear first-match scan; returns null when no registered type is assignable from the query.
   */
  public final synchronized <Z> ValueSerializer<Z> getSerializer(Class<Z> type) {
    int size = entries.size();
    for (int i = 0; i < size; i++) {
      TypeEntry entry = (TypeEntry) entries.get(i);
      if (entry.type.isAssignableFrom(type)) {
        return entry.value;
      }
    }
    return null;
  }
}
