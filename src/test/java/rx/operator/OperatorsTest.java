/*
 * Checks two RxJava operators: MapSingle applies its mapper or errors, and SingleToObservable
 * re-emits a Single's value or error.
 */
package rx.operator;

import static org.junit.Assert.assertEquals;

import io.reactivex.Single;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class OperatorsTest {

    @Test
    public void mapSingleAppliesMapperAndReportsItsFailure() {
        assertEquals(Integer.valueOf(3), new MapSingle<>(Single.just("abc"), String::length).blockingGet());
        // A mapper that returns null makes the Single fail with NullPointerException instead of
        // emitting null.
        new MapSingle<String, String>(Single.just("x"), v -> null).test().assertError(NullPointerException.class);
    }

    @Test
    public void singleToObservableEmitsTheValueThenCompletes() {
        List<String> values = new SingleToObservable<>(Single.just("a")).toList().blockingGet();
        assertEquals(Arrays.asList("a"), values);
        // The Single's error passes through unchanged as the Observable's error.
        new SingleToObservable<>(Single.<String>error(new IllegalStateException())).test()
                .assertError(IllegalStateException.class);
    }
}
