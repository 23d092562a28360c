/*
 * Extends the androidx ArrayMap with a copy constructor and with a putAll that sizes the storage
 * before inserting.
 */
package support.collections;

import androidx.collection.SimpleArrayMap;

import java.util.Iterator;
import java.util.Map;

public class ArrayMap<K, V> extends androidx.collection.ArrayMap<K, V> implements Map<K, V> {

  public ArrayMap() {
  }

  public ArrayMap(ArrayMap<K, V> map) {
    if (map != null) {
      // The cast selects the SimpleArrayMap overload of putAll instead of the Map overload below;
      // a null source gives an empty map.
      putAll((SimpleArrayMap<K, V>) map);
    }

  }

  @Override
  public final void putAll(Map<? extends K, ? extends V> map) {
    int size = size();
    // Room is reserved for the existing plus the incoming size, so the puts don't grow the arrays
    // step by step; duplicate keys overwrite and leave the extra room unused.
    ensureCapacity(map.size()+size);
    Iterator<? extends Map.Entry<? extends K, ? extends V>> it = map.entrySet().iterator();
    while (it.hasNext()) {
      Map.Entry<? extends K, ? extends V> entry = it.next();
      put(entry.getKey(), entry.getValue());
    }
  }
}
