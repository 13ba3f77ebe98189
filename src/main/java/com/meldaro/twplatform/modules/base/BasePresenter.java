package com.meldaro.twplatform.modules.base;

/**
 * A presenter drives its view while the view is attached.
 */
public class BasePresenter<V> {
    protected V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }

    public boolean isViewDetachView() {
        return mView == null;
    }
}
