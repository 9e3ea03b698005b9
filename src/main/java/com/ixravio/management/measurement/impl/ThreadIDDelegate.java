package com.ixravio.management.measurement.impl;

import java.lang.reflect.Method;

/**
 * This class acts as a delegate for providing thread specific IDs that can be
 * tied back to access logs, etc. on the system. This solution detects the
 * getId method on thread and, if the getId method can not be found, returns
 * the result of getName.
 *
 */
public class ThreadIDDelegate {

	/**
	 * Caches the computed id per thread, so reflection runs at most once per thread. If a thread
	 * is renamed after its first call, the old name is still returned.
	 */
	private static final ThreadLocal threadIDs = new ThreadLocal();

	private static final Method threadIDMethod;

	static {
		//searching for getId using reflection
		Method idMethod = null;

		// Thread.getId is looked up reflectively so the class still loads on a JVM without it. Any
		// failure leaves threadIDMethod null.
		try {
			idMethod = Thread.class.getMethod("getId");
		} catch (Throwable t) {
			//getId is not available - fall back to using getName
		}

		threadIDMethod = idMethod;
	}

	/**
	 * This method returns the thread id of the current thread as a string. This
	 * is either the result of Thread.getId or Thread.getName if getId can not
	 * be found in the jvm. This will only make the check to see if getId
	 * exists once per jvm. Afterwards the result will be stored in a thread
	 * local variable and is only computed once per thread.
	 *
	 * @return String the thread id.
	 */
	public static String getThreadID() {
		String result = (String) threadIDs.get();

		if (result == null) {
			if (threadIDMethod != null) {
				try {
					// getId returns a long, so the result is its decimal text, for example "17".
					result = threadIDMethod.invoke(Thread.currentThread())
							.toString();
				} catch (Throwable t) {
					// If the invocation fails at run time, the thread name is used instead, just
					// as when getId is absent.
					result = Thread.currentThread().getName();
				}
			} else {
				result = Thread.currentThread().getName();
			}
			threadIDs.set(result);
		}

		return result;
	}
}
