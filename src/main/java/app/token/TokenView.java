/*
 * Presenter contract that adds no methods to PresenterContract.
 */
package app.token;

import com.gamesdk.lib.core.contract.PresenterContract;

public interface TokenView extends PresenterContract {
}
