/*
 * Builds app startup components by reflection, creating each one's declared dependencies first and
 * caching each result per class so it is created at most once. doInitialize recurses through
 * dependencies while a caller-supplied set tracks the chain now being built, which lets it detect
 * cycles; all work runs under one static lock shared by every instance.
 */
package app.startup;

import android.content.Context;
import android.os.Trace;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import androidx.core.os.TraceCompat;
import androidx.startup.Initializer;
import androidx.startup.StartupException;

public final class AppInitializer {
	public final Context context;
	public final HashSet initializing;
	/**
	 * Maps each component class to the object its create returned; later requests get this cached
	 * value back.
	 */
	public final HashMap initialized;
	public static volatile AppInitializer instance;
	public static final Object lock = new Object();

	public AppInitializer(Context context) {
		this.context = context.getApplicationContext();
		this.initializing = new HashSet();
		this.initialized = new HashMap();
	}

	// Creates the component after its dependencies; a component that is already in progress means a cycle.
	public final Object doInitialize(Class component, HashSet inProgress) {
		synchronized (lock) {
			boolean tracingEnabled = TraceCompat.isEnabled();
			Object result;
			try {
				if (tracingEnabled) {
					Trace.beginSection(component.getSimpleName());
				}
				// Example: A depends on B and B on A; A and B enter inProgress, B asks for A, and
				// this check throws, which B's and then A's catch each wrap in StartupException.
				if (inProgress.contains(component)) {
					String message = String.format("Cannot initialize %s. Cycle detected.", component.getName());
					throw new IllegalStateException(message);
				}
				if (!this.initialized.containsKey(component)) {
					inProgress.add(component);
					try {
						Initializer initializer = (Initializer) component.getDeclaredConstructor().newInstance();
						List dependencies = initializer.dependencies();
						if (!dependencies.isEmpty()) {
							for (Class dependency : (List<Class>) dependencies) {
								if (!this.initialized.containsKey(dependency)) {
									this.doInitialize(dependency, inProgress);
								}
							}
						}
						result = initializer.create(this.context);
						inProgress.remove(component);
						this.initialized.put(component, result);
					} catch (Throwable throwable) {
						throw new StartupException(throwable);
					}
				} else {
					result = this.initialized.get(component);
				}
			} finally {
				Trace.endSection();
			}
			return result;
		}
	}
}
