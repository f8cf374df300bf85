/*
 * Adapts a Single into an Observable that emits the single success value followed by completion,
 * or signals only the error. SingleToObservableObserver is both the source's observer and the
 * Disposable handed downstream, so disposing it also disposes the upstream.
 */
package rx.operator;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.observers.DeferredScalarDisposable;

import io.reactivex.annotations.Experimental;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;

/**
 *
 * @param <T>
 * <T> the value type
 */
public final class SingleToObservable<T> extends Observable<T> {
    final SingleSource<? extends T> source;

    public SingleToObservable(SingleSource<? extends T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(Observer<? super T> s) {
        source.subscribe(create(s));
    }

    @Experimental
    public static <T> SingleObserver<T> create(Observer<? super T> o) {
        return new SingleToObservableObserver<>(o);
    }

    static final class SingleToObservableObserver<T> extends DeferredScalarDisposable<T> implements SingleObserver<T> {

        Disposable upstream;

        SingleToObservableObserver(Observer<? super T> actual) {
            super(actual);
        }

        @Override
        public void dispose() {
            super.dispose();
            upstream.dispose();
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate accepts only the first Disposable; a second one is disposed and reported
            // rather than replacing upstream.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T value) {
            // complete emits the value followed by onComplete, unless the observer was already
            // disposed.
            complete(value);
        }

        @Override
        public void onError(Throwable e) {
            error(e);
        }
    }
}
