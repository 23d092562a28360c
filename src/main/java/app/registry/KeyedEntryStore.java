package app.registry;

import app.option.TypeConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Per-key converter store.
 */
public final class KeyedEntryStore {

  /** One registered pair; matching also requires assignability in the queried direction. */
  public static final class ConverterEntry<T, R> {
    public final Class<T> inputType;
    public final Class<R> outputType;
    public final TypeConverter<T, R> converter;

    public ConverterEntry(Class<T> inputType, Class<R> outputType, TypeConverter<T, R> converter) {
      this.inputType = inputType;
      this.outputType = outputType;
      this.converter = converter;
    }
  }

  /** Insertion-ordered keys. */
  public final ArrayList keys = new ArrayList();

  /**
   * Maps each key to a raw list of ConverterEntry; a key in keys may still have no list here.
   */
  public final HashMap entriesByKey = new HashMap();

  /** Returns the entry list for the key, registering the key and creating the list if needed. */
  public final synchronized List<ConverterEntry<?, ?>> getOrCreateEntries(String key) {
    // Keys are recorded once, in first-request order, and this order drives the scan in
    // findOutputTypes.
    if (!keys.contains(key)) {
      keys.add(key);
    }
    // The list returned is the stored one, so entries added by the caller are seen by later
    // lookups.
    List list = (List) entriesByKey.get(key);
    if (list == null) {
      list = new ArrayList();
      entriesByKey.put(key, list);
    }
    return list;
  }

  /**
   * Collects the distinct output types of entries that accept the input type
   * and produce a subtype of the requested output type, in key order.
   */
  public final synchronized ArrayList findOutputTypes(Class inputType, Class outputType) {
    ArrayList result = new ArrayList();
    for (String key : (ArrayList<String>) keys) {
      List entries = (List) entriesByKey.get(key);
      // Skips keys whose list was never created in entriesByKey.
      if (entries == null) {
        continue;
      }
      for (ConverterEntry entry : (List<ConverterEntry>) entries) {
        // Input matches when the entry accepts a supertype of it, and output matches when the
        // entry yields a subtype of the request. For example, a String-to-Integer entry matches a
        // query of (String, Number).
        if (entry.inputType.isAssignableFrom(inputType)
            && outputType.isAssignableFrom(entry.outputType)
            && !result.contains(entry.outputType)) {
          result.add(entry.outputType);
        }
      }
    }
    // Returns an empty list, never null, when nothing matches.
    return result;
  }
}
