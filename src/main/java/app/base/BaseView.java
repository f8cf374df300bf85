/*
 * Views get their presenter, of type T, through setPresenter.
 */
package app.base;

/**
 * 视图接口
 */
public interface BaseView<T> {

    void setPresenter(T presenter);
}
