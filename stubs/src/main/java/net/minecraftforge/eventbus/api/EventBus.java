// Stand-in for Forge's event bus: the static @SubscribeEvent methods of registered classes receive the
// events of their parameter's class, in the order their classes were registered. A canceled event reaches
// no later listener unless it says receiveCanceled.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class EventBus {
	private final List<Method> listeners = new ArrayList<>();

	public void register(Class<?> target) {
		Arrays.stream(target.getDeclaredMethods())
				.filter(method -> method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers()) && method.getParameterCount() == 1)
				.sorted(Comparator.comparing(Method::getName)).forEach(listeners::add);
	}

	/**
	 * Returns whether the event was canceled.
	 */
	public boolean post(Event event) {
		for (Method listener : listeners) {
			if (!listener.getParameterTypes()[0].isInstance(event) || !matchesGenericType(listener, event))
				continue;
			if (event.isCanceled() && !listener.getAnnotation(SubscribeEvent.class).receiveCanceled())
				continue;
			try {
				listener.invoke(null, event);
			} catch (InvocationTargetException e) {
				if (e.getCause() instanceof RuntimeException cause)
					throw cause;
				if (e.getCause() instanceof Error cause)
					throw cause;
				throw new IllegalStateException(e.getCause());
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		return event.isCanceled();
	}

	private static boolean matchesGenericType(Method listener, Event event) {
		if (!(event instanceof GenericEvent<?> generic) || !(listener.getGenericParameterTypes()[0] instanceof ParameterizedType parameter))
			return true;
		Type argument = parameter.getActualTypeArguments()[0];
		return !(argument instanceof Class) || argument.equals(generic.getGenericType());
	}
}
