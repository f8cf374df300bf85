package app.base;

/**
 * 业务接口
 */
public interface BasePresenter {

    void start();

    /** Releases what the presenter holds when its screen goes away. */
    default void destroy() {
    }
}
