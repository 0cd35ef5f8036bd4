/*
 * A base for loaders that pair a BaseView with a ServiceContract that the subclass creates.
 */
package com.gamesdk.lib.core.loader;

import com.gamesdk.lib.core.contract.BaseView;
import com.gamesdk.lib.core.contract.PresenterContract;
import com.gamesdk.lib.core.contract.ServiceContract;

/**
 * Joins a view to the service that does its work.
 */
public abstract class BaseLoader implements PresenterContract {
    protected BaseView view;
    protected ServiceContract presenter;
    protected String logTag;

    public BaseLoader(BaseView view) {
        this.view = view;
        // createService runs inside this constructor, before the subclass's fields are set, so
        // overrides cannot rely on those fields.
        this.presenter = createService();
        this.logTag = getClass().getSimpleName();
    }

    public abstract ServiceContract createService();
}
