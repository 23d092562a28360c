/*
 * Stores a set in two parallel arrays: hashes sorted ascending, and values at matching positions,
 * with size counting the used prefix. Lookups binary-search the hash array and then scan
 * neighbours that share the hash. add and removeAt shift the tail to keep that order. Arrays of
 * length 4 and 8 are pooled in two static caches locked on the class and shared by every instance:
 * recycle links freed arrays into a list and allocate takes from it.
 */
package support.collections;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class ArraySet<E> implements Collection<E>, Set<E> {
  /**
   * The shared empty arrays serve as storage for an empty set, so an empty set allocates nothing.
   */
  public static final int[] EMPTY_HASHES = new int[0];
  public static final Object[] EMPTY_ARRAY = new Object[0];
  /**
   * Each cache is a linked list of freed values arrays: slot 0 holds the next cached array and
   * slot 1 the hashes array paired with it. The size counters cap each list at ten.
   */
  public static Object[] largeCache;
  public static int largeCacheSize;
  public static Object[] smallCache;
  public static int smallCacheSize;
  public int[] hashes = EMPTY_HASHES;
  public Object[] values = EMPTY_ARRAY;
  public int size = 0;
  public SetCollections collectionView;

  /**
   * Sets hashes and values to fresh arrays of the given length, reusing a cached pair when the
   * length is 4 or 8. It neither copies nor changes size, so callers keep the old arrays, copy
   * from them, then recycle them.
   */
  public final void allocate(int size) {
    Object[] objects;
    if (size == 8) {
      synchronized (ArraySet.class) {
        if (largeCache != null) {
          objects = largeCache;
          values = objects;
          largeCache = (Object[]) objects[0];
          hashes = (int[]) objects[1];
          // Slots 0 and 1 held list links, so they are cleared before the array is used for
          // values.
          objects[1] = null;
          objects[0] = null;
          --largeCacheSize;
          return;
        }
      }
    } else if (size == 4) {
      synchronized (ArraySet.class) {
        if (smallCache != null) {
          objects = smallCache;
          values = objects;
          smallCache = (Object[]) objects[0];
          hashes = (int[]) objects[1];
          objects[1] = null;
          objects[0] = null;
          --smallCacheSize;
          return;
        }
      }
    }

    hashes = new int[size];
    values = new Object[size];
  }

  @Override
  public final boolean add(E element) {
    int hash;
    int index;
    // A null element uses hash 0 and is found by indexOfNull, since it has no hashCode to call.
    if (element == null) {
      hash = 0;
      index = this.indexOfNull();
    } else {
      hash = element.hashCode();
      index = this.findHashed(hash, element);
    }

    if (index >= 0) {
      return false;
    } else {
      // A miss returns the bitwise complement of the insertion point, so ~index recovers it; for
      // example, -3 becomes 2.
      index = ~index;
      int size;
      int[] origins;
      int newIncreaseSize;
      Object[] origObjects;
      // Capacity grows 0 to 4, then 4 to 8, then by half again; for example, a full set of 8 grows
      // to 12, and one of 12 grows to 18.
      if (this.size >= this.hashes.length) {
        size = 4;
        if (this.size >= 8) {
          size = this.size + (this.size >> 1);
        } else if (this.size >= 4) {
          size = 8;
        }

        origins = this.hashes;
        origObjects = this.values;

        allocate(size);
        newIncreaseSize = this.hashes.length;
        if (newIncreaseSize > 0) {
          System.arraycopy(origins, 0, this.hashes, 0, origins.length);
          System.arraycopy(origObjects, 0, this.values, 0, origObjects.length);
        }

        // The old arrays are recycled only after copying, because recycle overwrites their slots 0
        // and 1 with list links.
        recycle(origins, origObjects, this.size);
      }

      // Inserting before the end shifts the tail right by one so the hashes stay sorted.
      if (index < this.size) {
        int[] oldHashes = this.hashes;
        size = index + 1;
        System.arraycopy(oldHashes, index, oldHashes, size, this.size - index);
        Object[] oldValues = this.values;
        System.arraycopy(oldValues, index, oldValues, size, this.size - index);
      }

      this.hashes[index] = hash;
      this.values[index] = element;
      ++this.size;
      return true;
    }
  }

  @Override
  public final boolean addAll(Collection<? extends E> collection) {
    // Capacity is raised once to the sum of both sizes before adding, so the loop never grows the
    // arrays itself; duplicates leave the extra room unused.
    int size = this.size + collection.size();
    int[] origArray;
    Object[] origObjs;
    int newLen;
    if (this.hashes.length < size) {
      origArray = this.hashes;
      origObjs = this.values;
      allocate(size);
      newLen = this.size;
      if (newLen > 0) {
        System.arraycopy(origArray, 0, this.hashes, 0, newLen);
        System.arraycopy(origObjs, 0, this.values, 0, this.size);
      }

      recycle(origArray, origObjs, this.size);
    }

    Iterator<? extends E> it = collection.iterator();
    // The result is true if at least one add changed the set, and false if the collection was
    // empty or every element was already present.
    boolean allAdded = false;
    while (it.hasNext()) {
      allAdded |= this.add(it.next());
    }

    return allAdded;
  }

  /**
   * Returns the index of an element equal to obj with this hash, or a negative insertion point.
   * The binary search lands somewhere in the run of equal hashes, so the run is scanned forward
   * and then backward, and on a miss the point is just after the run. Example: with hashes [3, 5,
   * 5, 9] and an unmatched hash of 5, the result is ~3, so add inserts at index 3.
   */
  public final int findHashed(int hash, Object obj) {
    int size = this.size;
    if (size == 0) {
      // -1 is ~0, the insertion point for an empty set.
      return -1;
    } else {
      int index = Arrays.binarySearch(this.hashes, 0, size, hash);
      if (index < 0) {
        return index;
      } else if (obj.equals(this.values[index])) {
        return index;
      } else {
        int end;
        for (end = index + 1; end < size && this.hashes[end] == hash; ++end) {
          if (obj.equals(this.values[end])) {
            return end;
          }
        }

        int start = index - 1;
        while (start >= 0 && this.hashes[start] == hash) {
          if (obj.equals(this.values[start])) {
            return start;
          }
          --start;
        }

        return ~end;
      }
    }
  }

  /**
   * Runs the same search as findHashed for hash 0, but compares by reference with null, because
   * equals cannot be called on null.
   */
  public final int indexOfNull() {
    int size = this.size;
    if (size == 0) {
      return -1;
    } else {
      int index = Arrays.binarySearch(this.hashes, 0, size, 0);
      if (index < 0) {
        return index;
      } else if (this.values[index] == null) {
        return index;
      } else {
        int end;
        for (end = index + 1; end < size && this.hashes[end] == 0; ++end) {
          if (this.values[end] == null) {
            return end;
          }
        }

        int start = index - 1;
        while (start >= 0 && this.hashes[start] == 0) {
          if (this.values[start] == null) {
            return start;
          }
          --start;
        }

        return ~end;
      }
    }
  }

  /**
   * Removes the element at index, which must be below size. Removing the last element returns
   * storage to the shared empties. Otherwise, if capacity is above 8 and less than a third of it
   * is used, the arrays shrink: capacity 36 holding 11 elements drops to 16, and holding 7
   * elements it drops to 8.
   */
  public final void removeAt(int index) {
    Object old = this.values[index];
    if (this.size <= 1) {
      recycle(this.hashes, this.values, this.size);
      this.hashes = EMPTY_HASHES;
      this.values = EMPTY_ARRAY;
      this.size = 0;
    } else {
      int newSize;
      if (this.hashes.length > 8 && this.size < this.hashes.length / 3) {
        newSize = 8;
        if (this.size > 8) {
          newSize = this.size + (this.size >> 1);
        }

        int[] orig = this.hashes;
        Object[] origObjects = this.values;

        allocate(newSize);
        --this.size;
        if (index > 0) {
          System.arraycopy(orig, 0, this.hashes, 0, index);
          System.arraycopy(origObjects, 0, this.values, 0, index);
        }

        if (index < this.size) {
          System.arraycopy(orig, index + 1, this.hashes, index, this.size - index);
          System.arraycopy(origObjects, index + 1, this.values, index, this.size - index);
        }
      } else {
        --this.size;
        if (index < this.size) {
          System.arraycopy(this.hashes, index + 1, this.hashes, index, this.size - index);
          System.arraycopy(this.values, index + 1, this.values, index, this.size - index);
        }

        // The vacated last slot is cleared so the array keeps no reference to the element that
        // moved down.
        this.values[this.size] = null;
      }
    }
  }

  @Override
  public final void clear() {
    if (this.size != 0) {
      recycle(this.hashes, this.values, this.size);
      this.hashes = EMPTY_HASHES;
      this.values = EMPTY_ARRAY;
      this.size = 0;
    }
  }

  @Override
  public final boolean contains(Object o) {
    return this.indexOf(o) >= 0;
  }

  @Override
  public final boolean containsAll(Collection<?> collection) {
    Iterator<?> it = collection.iterator();

    do {
      if (!it.hasNext()) {
        return true;
      }
    } while (contains(it.next()));

    return false;
  }

  @Override
  public final boolean equals(Object object) {
    // Equal to any Set of the same size that contains every element here. A NullPointerException
    // or ClassCastException from the other set's contains counts as not equal.
    if (this == object) {
      return true;
    } else if (object instanceof Set) {
      Set<?> set = (Set<?>) object;
      if (size != set.size()) {
        return false;
      } else {
        try {
          int i = 0;
          while (i < size) {
            if (!set.contains(this.values[i])) {
              return false;
            }
            ++i;
          }

        } catch (NullPointerException | ClassCastException ex) {
          return false;
        }
        return true;
      }
    } else {
      return false;
    }
  }

  @Override
  public final int hashCode() {
    // Sums the stored hashes with int overflow, which is the sum of the element hash codes with
    // null counted as 0.
    int[] hashes = this.hashes;
    int result = 0;
    for (int size = this.size(), i = 0; i < size; ++i) {
      int hash = hashes[i];
      result += hash;
    }
    return result;
  }

  public final int indexOf(Object obj) {
    return obj == null ? this.indexOfNull() : this.findHashed(obj.hashCode(), obj);
  }

  @Override
  public final boolean isEmpty() {
    return this.size <= 0;
  }

  @Override
  public final Iterator<E> iterator() {
    // The view and its KeySet are built on the first call and then reused. The iterator reads live
    // storage, so it sees changes and can remove through the set.
    if (this.collectionView == null) {
      this.collectionView = new SetCollections(this);
    }
    SetCollections view = this.collectionView;
    if (view.keySet == null) {
      view.keySet = view.new KeySet();
    }
    return (Iterator<E>) view.keySet.iterator();
  }

  @Override
  public final boolean remove(Object object) {
    int index = this.indexOf(object);
    if (index >= 0) {
      this.removeAt(index);
      return true;
    } else {
      return false;
    }
  }

  @Override
  public final boolean removeAll(Collection<?> collection) {
    Iterator<?> it = collection.iterator();
    boolean removed = false;
    while (it.hasNext()) {
      removed |= this.remove(it.next());
    }

    return removed;
  }

  @Override
  public final boolean retainAll(Collection<?> collection) {
    boolean changed = false;
    // Walks from the end so that the left shift in removeAt never moves an unvisited element to an
    // index already passed.
    for (int i = this.size - 1; i >= 0; --i) {
      if (!collection.contains(this.values[i])) {
        this.removeAt(i);
        changed = true;
      }
    }

    return changed;
  }

  @Override
  public final int size() {
    return this.size;
  }

  @Override
  public final Object[] toArray() {
    Object[] array = new Object[this.size];
    System.arraycopy(this.values, 0, array, 0, this.size);
    return array;
  }

  @Override
  public final String toString() {
    if (this.isEmpty()) {
      return "{}";
    } else {
      StringBuilder buffer = new StringBuilder(this.size * 14);
      buffer.append('{');

      for (int i = 0; i < this.size; ++i) {
        if (i > 0) {
          buffer.append(", ");
        }

        Object value = this.values[i];
        // A set that contains itself prints a marker instead of recursing forever.
        if (value != this) {
          buffer.append(value);
        } else {
          buffer.append("(this Set)");
        }
      }

      buffer.append('}');
      return buffer.toString();
    }
  }

  @Override
  public final <T> T[] toArray(T[] array) {
    T[] origArray = array;
    if (array.length < this.size) {
      origArray = (T[]) Array.newInstance(array.getClass().getComponentType(), this.size);
    }

    System.arraycopy(this.values, 0, origArray, 0, this.size);
    // When the caller's array is longer, the slot after the last element is set to null, as the
    // Collection contract specifies.
    if (origArray.length > this.size) {
      origArray[this.size] = null;
    }

    return origArray;
  }

  /**
   * Pushes a freed pair of length 4 or 8 onto its cache unless that cache already holds ten; other
   * lengths are simply dropped. Value slots from 2 up to size - 1 are nulled so cached arrays hold
   * no elements, and slots from size onward are not touched.
   */
  public static void recycle(int[] hashes, Object[] array, int size) {
    if (hashes.length == 8) {
      synchronized (ArraySet.class) {
        if (largeCacheSize < 10) {
          array[0] = largeCache;
          array[1] = hashes;

          for (int i = size - 1; i >= 2; --i) {
            array[i] = null;
          }

          largeCache = array;
          ++largeCacheSize;
        }

      }
    } else if (hashes.length == 4) {
      synchronized (ArraySet.class) {
        if (smallCacheSize < 10) {
          array[0] = smallCache;
          array[1] = hashes;

          for (int i = size - 1; i >= 2; --i) {
            array[i] = null;
          }

          smallCache = array;
          ++smallCacheSize;
        }

      }
    }
  }
}
