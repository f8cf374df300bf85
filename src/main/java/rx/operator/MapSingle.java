package rx.operator;

import F7.n_2;

import io.reactivex.w_2;
import io.reactivex.x_2;
import io.reactivex.y_2;

/**
 *
 * @param <T>
 * <T> the value type
 */
public final class MapSingle<T, R> extends w_2<R> {
    final y_2<? extends T> source;

    final n_2<? super T, ? extends R> mapper;

    public MapSingle(y_2<? extends T> source, n_2<? super T, ? extends R> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    /**
     * Each subscription wraps its own downstream, so the mapper runs once per subscriber.
     */
    @Override
    protected void e(x_2<? super R> s) {
        source.a(new MapSingleObserver<>(s, mapper));
    }

    static final class MapSingleObserver<T, R> implements x_2<T> {

        final x_2<? super R> downstream;

        final n_2<? super T, ? extends R> mapper;

        MapSingleObserver(x_2<? super R> t, n_2<? super T, ? extends R> mapper) {
            this.downstream = t;
            this.mapper = mapper;
        }

        @Override
        public void onSubscribe(D7.b_2 d) {
            // Passed straight through; this observer adds no disposal of its own.
            downstream.onSubscribe(d);
        }

        @Override
        public void onSuccess(T value) {
            R v;
            try {
                v = H7.b_2.e(mapper.apply(value), "The mapper function returned a null value.");
            } catch (Throwable e) {
                E7.b_2.b(e);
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
