package di;

import schedulers.SchedulerProvider;

/**
 * Hands out the one SchedulerProvider the repositories share.
 */
public class ServiceLocator {

    private static final SchedulerProvider SCHEDULER_PROVIDER = new SchedulerProvider();

    public static SchedulerProvider getService() {
        return SCHEDULER_PROVIDER;
    }

    public static SchedulerProvider get() {
        return SCHEDULER_PROVIDER;
    }
}
