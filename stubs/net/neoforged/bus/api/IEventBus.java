// NeoForge stand-in: an event bus that calls each listener of the posted event's type
package net.neoforged.bus.api;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import net.jodah.typetools.TypeResolver;

@SuppressWarnings("unchecked")
public class IEventBus {
	private final List<Map.Entry<Class<?>, Consumer<Object>>> listeners = new ArrayList<>();
	public <T> void addListener(Class<T> type, Consumer<T> listener) { listeners.add(Map.entry(type, (Consumer<Object>) listener)); }
	public <T> void addListener(Consumer<T> listener) { addListener((Class<T>) TypeResolver.resolveRawArgument(Consumer.class, listener.getClass()), listener); }
	// an object's @SubscribeEvent methods, or a class's static ones
	public void register(Object target) {
		boolean isClass = target instanceof Class;
		for (Method m : (isClass ? (Class<?>) target : target.getClass()).getMethods())
			if (m.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(m.getModifiers()) == isClass)
				addListener((Class<Object>) m.getParameterTypes()[0], e -> {
					try { m.invoke(isClass ? null : target, e); } catch (ReflectiveOperationException x) { throw new RuntimeException(x); }
				});
	}
	/**
	 * Calls matching listeners in the order added, with no priorities or cancellation, and returns
	 * nothing; NeoForge's post returns the event.
	 */
	public void post(Object event) {
		for (Map.Entry<Class<?>, Consumer<Object>> l : listeners)
			if (l.getKey().isInstance(event)) l.getValue().accept(event);
	}
}
