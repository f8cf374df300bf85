package app.base;

/**
 * 业务接口
 */
public interface BasePresenter {

    void start();
}
