/*
 * Holds a target of any type and a log tag named after the subclass.
 */
package com.gamesdk.lib.core.presenter;

public abstract class BasePresenter<T> {
    protected final T target;
    protected final String logTag = getClass().getSimpleName();

    public BasePresenter(T target) {
        this.target = target;
    }
}
