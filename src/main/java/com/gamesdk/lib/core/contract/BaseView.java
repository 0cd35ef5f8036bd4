/*
 * A screen that reports whether it is finished and shows errors.
 */
package com.gamesdk.lib.core.contract;

public interface BaseView {
    boolean isFinished();

    void showError(String message);
}
