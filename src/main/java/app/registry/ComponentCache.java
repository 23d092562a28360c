package app.registry;

import androidx.collection.ArrayMap;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;
import com.bumptech.glide.util.MultiClassKey;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Component definitions by key, a key slot, and a shared default definition
 * built from Object types with no real components.
 */
public final class ComponentCache {

  public static final LoadPath<?, ?, ?> DEFAULT;

  static {
    // The shared default has Object for every type, an empty component list, a fresh UnitTranscoder and a
    // null last argument.
    final DecodePath<Object, Object, Object> component =
        new DecodePath<Object, Object, Object>(
            Object.class, Object.class, Object.class,
            Collections.emptyList(), new UnitTranscoder<Object>(), null);
    // The double cast through raw Class only satisfies generics; the runtime value is still
    // Object.class.
    @SuppressWarnings({"rawtypes", "unchecked"})
    final Class<Object> k = (Class<Object>) (Class) Object.class;
    @SuppressWarnings({"rawtypes", "unchecked"})
    final List<DecodePath<Object, Object, Object>> spec =
        Collections.singletonList(component);
    DEFAULT = new LoadPath<Object, Object, Object>(k, k, k, spec, null);
  }

  public final ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> bindings =
      new ArrayMap<MultiClassKey, LoadPath<?, ?, ?>>();
  /**
   * Holds at most one key at a time, and is null until something sets it.
   */
  public final AtomicReference<MultiClassKey> currentKey = new AtomicReference<MultiClassKey>();
}
