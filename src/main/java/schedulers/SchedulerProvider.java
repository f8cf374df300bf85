package schedulers;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Where Rx work runs. Repositories get an instance (see ServiceLocator) and ask it for io and ui.
 */
public class SchedulerProvider {

    public Scheduler io() {
        return Schedulers.io();
    }

    public Scheduler ui() {
        return AndroidSchedulers.mainThread();
    }

    /**
     * For I/O and other blocking work.
     */
    public static Scheduler background() {
        return Schedulers.io();
    }

    /**
     * For computing work (e.g. reading a bitmap's pixels).
     */
    public static Scheduler scheduler() {
        return Schedulers.computation();
    }
}
