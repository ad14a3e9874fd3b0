// Stand-in for the cocos2d-android engine (not served by any registry): calls a method named by a
// selector string, as the engine's schedules, call-func actions and menu items do.
package org.cocos2d.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class Selector {
	private Selector() {
	}

	public static void call(Object target, String name, Class<?>[] types, Object... args) {
		try {
			Method m = target.getClass().getMethod(name, types);
			m.setAccessible(true);
			m.invoke(target, args);
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof RuntimeException)
				throw (RuntimeException) e.getCause();
			if (e.getCause() instanceof Error)
				throw (Error) e.getCause();
			throw new IllegalStateException(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("no selector " + name + " on " + target, e);
		}
	}
}
