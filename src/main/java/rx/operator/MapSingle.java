/*
 * Single operator that transforms the one success value of a source with a mapper function and
 * passes errors through unchanged. Each subscription wraps the downstream observer in
 * MapSingleObserver and subscribes that to the source. The upstream Disposable goes straight to
 * the downstream observer, so disposing it cancels the source directly.
 */
package rx.operator;

import io.reactivex.functions.Function;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.ObjectHelper;

/**
 *
 * @param <T>
 * <T> the value type
 */
public final class MapSingle<T, R> extends Single<R> {
    final SingleSource<? extends T> source;

    final Function<? super T, ? extends R> mapper;

    public MapSingle(SingleSource<? extends T> source, Function<? super T, ? extends R> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super R> s) {
        source.subscribe(new MapSingleObserver<>(s, mapper));
    }

    static final class MapSingleObserver<T, R> implements SingleObserver<T> {

        final SingleObserver<? super R> downstream;

        final Function<? super T, ? extends R> mapper;

        MapSingleObserver(SingleObserver<? super R> t, Function<? super T, ? extends R> mapper) {
            this.downstream = t;
            this.mapper = mapper;
        }

        @Override
        public void onSubscribe(Disposable d) {
            downstream.onSubscribe(d);
        }

        @Override
        public void onSuccess(T value) {
            R v;
            try {
                // Example: the mapper x -> x * 2 turns a success of 5 into 10. A null result
                // becomes a NullPointerException, which is delivered as an error instead.
                v = ObjectHelper.requireNonNull(mapper.apply(value), "The mapper function returned a null value.");
            } catch (Throwable e) {
                // Fatal errors are rethrown; any other error turns into an onError signal, and the
                // return keeps a success from following it.
                Exceptions.throwIfFatal(e);
                onError(e);
                return;
            }
            downstream.onSuccess(v);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

    }
}
