/*
 * View contract that receives either a checked status flag or a failure code with its message.
 */
package app.token;

import com.gamesdk.lib.core.contract.BaseView;

public interface TokenStatusView extends BaseView {
    void onStatusChecked(boolean status);

    void onStatusFailed(int code, String message);
}
