/*
 * Builds a dynamic proxy over all interfaces the view's class implements. The proxy looks up a
 * public boolean isActive once. Before each void call, it asks the view whether it is active.
 */
package proxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Wraps a view contract so that calls returning nothing are dropped while the view reports itself
 * inactive (its isActive() is false); every other call goes through.
 */
public final class ViewProxy {
    private ViewProxy() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T wrap(final T view) {
        // This is null when the view has no public isActive that returns boolean; in that case
        // every call passes through.
        final Method isActive = findIsActive(view.getClass());
        InvocationHandler handler = new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                // Calls that return a value always reach the view, isActive itself included. A
                // void call that is dropped returns null.
                if (isActive != null && method.getReturnType() == void.class
                        && !Boolean.TRUE.equals(isActive.invoke(view))) {
                    return null;
                }
                try {
                    return method.invoke(view, args);
                } catch (InvocationTargetException e) {
                    // Rethrows the view's own exception rather than the reflection wrapper.
                    throw e.getCause();
                }
            }
        };
        return (T) Proxy.newProxyInstance(view.getClass().getClassLoader(), view.getClass().getInterfaces(), handler);
    }

    private static Method findIsActive(Class<?> type) {
        try {
            Method method = type.getMethod("isActive");
            return method.getReturnType() == boolean.class ? method : null;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }
}
