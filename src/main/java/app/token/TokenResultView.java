/*
 * View callbacks for a token load. TokenLoader calls onComplete first, then onCancel or one of
 * login, register, bind or verify with the payload.
 */
package app.token;

import com.gamesdk.lib.core.contract.BaseView;

public interface TokenResultView extends BaseView {
    void onVerify(TokenPayload tokenPayload);

    void onLogin(TokenPayload tokenPayload);

    void onCancel();

    void onBind(TokenPayload tokenPayload);

    void onComplete();

    void onRegister(TokenPayload tokenPayload);
}
