package app.registry;

import androidx.appcompat.widget.j_2;

import collection.KeyedMap;

import component.ComponentSpec;
import component.ComponentDefinition;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import key.ComponentKey;

/**
 * Component definitions by key, a key slot, and a shared default definition
 * built from Object types with no real components.
 */
public final class ComponentCache {

  public static final ComponentDefinition<?, ?, ?> DEFAULT;

  static {
    // The shared default has Object for every type, an empty component list, a fresh j_2 and a
    // null last argument.
    final ComponentSpec<Object, Object, Object> component =
        new ComponentSpec<Object, Object, Object>(
            Object.class, Object.class, Object.class,
            Collections.emptyList(), new j_2(), null);
    // The double cast through raw Class only satisfies generics; the runtime value is still
    // Object.class.
    @SuppressWarnings({"rawtypes", "unchecked"})
    final Class<Object> k = (Class<Object>) (Class) Object.class;
    @SuppressWarnings({"rawtypes", "unchecked"})
    final List<ComponentSpec<Object, Object, Object>> spec =
        Collections.singletonList(component);
    DEFAULT = new ComponentDefinition<Object, Object, Object>(k, k, k, spec, null);
  }

  public final KeyedMap<ComponentKey, ComponentDefinition<?, ?, ?>> bindings =
      new KeyedMap<ComponentKey, ComponentDefinition<?, ?, ?>>();
  /**
   * Holds at most one key at a time, and is null until something sets it.
   */
  public final AtomicReference<ComponentKey> currentKey = new AtomicReference<ComponentKey>();
}
