package schedulers;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public class SchedulerProvider {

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
