/*
 * ResultCallback that holds its target only weakly, so a pending request does not keep the target
 * alive, and routes each result to a bound or an unbound handler. onFailure and onSuccess are
 * final, and each reads the reference once into a local, which keeps the target reachable for the
 * whole bound call. If the target has already been collected, the unbound handlers run, and they
 * do nothing unless overridden.
 */
package com.meizu.store.networkhelper;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

import network.ApiError;

/**
 * 弱引用的Callback。提供了对onFailure()和onSuccess()的实现，弱引用对象内存已释放时，将回调{@link #onErrorUnbound(ApiError)}和{@link #onSuccessUnbound(Object)}
 *
 * @param <R>
 *            弱引用的对象
 * @param <T>
 *            定义网络请求成功后，解析出的实体对象T
 */
public abstract class WeakCallback<R, T> implements ResultCallback<T> {
    private final WeakReference<R> referent;

    public WeakCallback(R obj) {
        referent = new WeakReference<R>(obj);
    }

    @Override
    public final void onFailure(@NonNull ApiError exp) {
        R target = referent.get();
        if (target != null) {
            onErrorBound(target, exp);
        } else {
            onErrorUnbound(exp);
        }
    }

    @Override
    public final void onSuccess(@NonNull T model) {
        R target = referent.get();
        if (target != null) {
            onSuccessBound(target, model);
        } else {
            onSuccessUnbound(model);
        }
    }

    public abstract void onErrorBound(@NonNull R referent, @NonNull ApiError exp);

    protected abstract void onSuccessBound(@NonNull R referent, @NonNull T resp);

    /**
     * 请求失败时，若所引用的对象已释放，该回调被通知<br>
     */
    protected void onErrorUnbound(@NonNull ApiError exp) {}

    /**
     * 请求成功时，若所引用的对象已释放，该回调被通知<br>
     */
    protected void onSuccessUnbound(@NonNull T resp) {}

}
