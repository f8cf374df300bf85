package rx.operator;

import G7.c_2;

import J7.i_2;

import io.reactivex.annotations.Experimental;
import io.reactivex.n_2;
import io.reactivex.u_2;
import io.reactivex.x_2;
import io.reactivex.y_2;

/**
 *
 * @param <T>
 * <T> the value type
 */
public final class SingleToObservable<T> extends n_2<T> {
    final y_2<? extends T> source;

    public SingleToObservable(y_2<? extends T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(u_2<? super T> s) {
        // Each subscription wraps its own observer around the downstream.
        source.a(create(s));
    }

    @Experimental
    public static <T> x_2<T> create(u_2<? super T> o) {
        return new SingleToObservableObserver<>(o);
    }

    static final class SingleToObservableObserver<T> extends i_2<T> implements x_2<T> {

        D7.b_2 upstream;

        SingleToObservableObserver(u_2<? super T> actual) {
            super(actual);
        }

        /**
         * Disposes this wrapper and then the upstream single.
         */
        @Override
        public void dispose() {
            super.dispose();
            upstream.dispose();
        }

        @Override
        public void onSubscribe(D7.b_2 d) {
            // upstream is stored before downstream is notified, so a dispose made inside that
            // notification reaches it.
            if (c_2.p(this.upstream, d)) {
                this.upstream = d;

                a.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T value) {
            b(value);
        }

        @Override
        public void onError(Throwable e) {
            d(e);
        }
    }
}
