package support.collections;

import java.util.Map;

/**
 * Adapts an ArraySet to the MapCollections views. Each element is its own key and value, and
 * map-only operations throw UnsupportedOperationException.
 */
public final class SetCollections extends MapCollections<Object, Object> {
  public final ArraySet set;

  public SetCollections(ArraySet set) {
    this.set = set;
  }

  @Override
  public final int getSize() {
    return set.size;
  }

  @Override
  public final Object getEntryAt(int index, int offset) {
    return set.values[index];
  }

  @Override
  public final Map<Object, Object> getMap() {
    throw new UnsupportedOperationException("not a map");
  }

  @Override
  public final int indexOfKey(Object key) {
    return set.indexOf(key);
  }

  @Override
  public final int indexOfValue(Object value) {
    return set.indexOf(value);
  }

  @Override
  public final void putEntry(Object key, Object value) {
    // The value is ignored; adding the key is the whole entry.
    set.add(key);
  }

  @Override
  public final void removeEntryAt(int index) {
    set.removeAt(index);
  }

  @Override
  public final Object setValueAt(int index, Object value) {
    throw new UnsupportedOperationException("not a map");
  }

  @Override
  public final void clearCollection() {
    set.clear();
  }
}
