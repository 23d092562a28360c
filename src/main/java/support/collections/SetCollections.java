/*
 * Supplies the element access that a key-set view needs from an ArraySet. The inner KeySet turns
 * it into a java.util Set whose iterator reads the set's arrays directly. The view holds no copy:
 * size and elements come from the set on every call. ArraySet.iterator creates one instance per
 * set and caches its KeySet.
 */
package support.collections;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

/**
 * Adapts an ArraySet to a key-set view. Each element is its own key and value, and
 * map-only operations throw UnsupportedOperationException.
 */
public final class SetCollections {
  public final ArraySet set;
  public Set<Object> keySet;

  public SetCollections(ArraySet set) {
    this.set = set;
  }

  public final int getSize() {
    return set.size;
  }

  /**
   * The offset is ignored, since an element has no separate key and value columns.
   */
  public final Object getEntryAt(int index, int offset) {
    return set.values[index];
  }

  public final Map<Object, Object> getMap() {
    throw new UnsupportedOperationException("not a map");
  }

  public final int indexOfKey(Object key) {
    return set.indexOf(key);
  }

  public final int indexOfValue(Object value) {
    return set.indexOf(value);
  }

  /**
   * Only the key is added; the value argument is ignored, and add refuses duplicates.
   */
  public final void putEntry(Object key, Object value) {
    set.add(key);
  }

  public final void removeEntryAt(int index) {
    set.removeAt(index);
  }

  public final Object setValueAt(int index, Object value) {
    throw new UnsupportedOperationException("not a map");
  }

  public final void clearCollection() {
    set.clear();
  }

  /**
   * Live view: its iterator walks the set's array and removes through the set.
   */
  public final class KeySet extends AbstractSet<Object> {
    @Override
    public Iterator<Object> iterator() {
      return new Iterator<Object>() {
        // index is the position of the next element to return; canRemove allows one remove per
        // next.
        int index;
        boolean canRemove;

        @Override
        public boolean hasNext() {
          return index < getSize();
        }

        @Override
        public Object next() {
          if (!hasNext()) {
            throw new NoSuchElementException();
          }
          canRemove = true;
          return getEntryAt(index++, 0);
        }

        @Override
        public void remove() {
          if (!canRemove) {
            throw new IllegalStateException();
          }
          // Stepping index back makes the element that removeAt shifts into this slot the next one
          // returned.
          removeEntryAt(--index);
          canRemove = false;
        }
      };
    }

    @Override
    public int size() {
      return getSize();
    }
  }
}
