package support.collections;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Map whose entry, key and value views are created on first use and then cached, so repeated calls
 * return the same live view.
 */
public class ArrayMap<K, V> extends MapBase<K, V> implements Map<K, V> {
  public CollectionsHolder collections;

  public ArrayMap() {
  }

  /**
   * A null source gives an empty map.
   */
  public ArrayMap(ArrayMap<K, V> map) {
    if (map != null) {
      copyFrom(map);
    }

  }

  @Override
  public final Set<Map.Entry<K, V>> entrySet() {
    if (this.collections == null) {
      this.collections = new CollectionsHolder(this);
    }
    MapCollections holder = this.collections;
    if (holder.entrySet == null) {
      holder.entrySet = holder.new EntrySet();
    }
    return holder.entrySet;
  }

  @Override
  public final Set<K> keySet() {
    if (this.collections == null) {
      this.collections = new CollectionsHolder(this);
    }
    MapCollections holder = this.collections;
    if (holder.keySet == null) {
      holder.keySet = holder.new KeySet();
    }
    return holder.keySet;
  }

  @Override
  public final void putAll(Map<? extends K, ? extends V> map) {
    int size = this.size;
    // Reserves room once for the worst case. Duplicate keys overwrite, so 5 entries plus 3
    // incoming reserve 8 even if fewer remain.
    ensureCapacity(map.size()+size);
    Iterator<? extends Map.Entry<? extends K, ? extends V>> it = map.entrySet().iterator();
    while (it.hasNext()) {
      Map.Entry<? extends K, ? extends V> entry = it.next();
      put(entry.getKey(), entry.getValue());
    }
  }

  @Override
  public final Collection<V> values() {
    if (this.collections == null) {
      this.collections = new CollectionsHolder(this);
    }
    MapCollections holder = this.collections;
    if (holder.values == null) {
      holder.values = holder.new ValuesCollection();
    }
    return holder.values;
  }
}
