/*
 * Presenter that loads a token through its TokenRequester service and routes the result to a
 * TokenResultView. loadToken sends the token it currently holds. On success it stores the new
 * token and user info, records the result code in TokenStore, calls onComplete, and then calls one
 * view method chosen by the code. Results that arrive after the view reports itself finished are
 * dropped. The static accessors let the anonymous callback reach the inherited view and log tag.
 */
package app.token;

import com.gamesdk.lib.core.contract.BaseView;
import com.gamesdk.lib.core.contract.ResultCallback;
import com.gamesdk.lib.core.contract.ServiceContract;
import com.gamesdk.lib.core.loader.BaseLoader;
import com.gamesdk.lib.core.result.ErrorMapper;
import com.gamesdk.lib.core.util.DeviceInfo;
import com.gamesdk.lib.core.util.Logger;

public final class TokenLoader extends BaseLoader implements TokenLoadPresenter {
    /**
     * Sent with each loadToken call and replaced after each successful load while the view is
     * active. It is null before the first success and after clearToken.
     */
    public String token;

    public TokenLoader(TokenResultView view) {
        super(view);
    }

    // Accessors used by the result callback in loadToken.
    public static String getLoadSuccessLogTag(TokenLoader loader) {
        return loader.logTag;
    }

    public static void setToken(TokenLoader loader, String token) {
        loader.token = token;
    }

    public static BaseView getGuardView(TokenLoader loader) {
        return loader.view;
    }

    public static BaseView getFailureGuardView(TokenLoader loader) {
        return loader.view;
    }

    public static BaseView getFailureView(TokenLoader loader) {
        return loader.view;
    }

    public static BaseView getCompletionView(TokenLoader loader) {
        return loader.view;
    }

    public static BaseView getCancelView(TokenLoader loader) {
        return loader.view;
    }

    public static BaseView getLoginView(TokenLoader loader) {
        return loader.view;
    }

    public static BaseView getRegisterView(TokenLoader loader) {
        return loader.view;
    }

    public static BaseView getBindView(TokenLoader loader) {
        return loader.view;
    }

    public static BaseView getVerifyView(TokenLoader loader) {
        return loader.view;
    }

    public static String getLoadFailureLogTag(TokenLoader loader) {
        return loader.logTag;
    }

    @Override
    public final void clearToken() {
        this.token = null;
    }

    /**
     * Casts the inherited presenter field to TokenService, which the TokenRequester from
     * createService implements.
     */
    @Override
    public final void loadToken(String channelId, long timestamp, int permission) {
        ((TokenService) this.presenter).requestToken(channelId, this.token, permission, timestamp, new ResultCallback() {

            @Override // com.gamesdk.lib.core.contract.ResultCallback
            public final void onFailure(int status, String reason) {
                // Every failure is logged, even when the view has already finished.
                Logger.debug(TokenLoader.getLoadFailureLogTag(TokenLoader.this), "check loadFailure code:" + status + ",msg:" + reason);
                // The error is shown only while the view is still active; the status is mapped by
                // ErrorMapper.fromCode first.
                if (!((TokenResultView) TokenLoader.getFailureGuardView(TokenLoader.this)).isFinished()) {
                    ((TokenResultView) TokenLoader.getFailureView(TokenLoader.this)).showError(ErrorMapper.fromCode(status));
                }
            }

            @Override // com.gamesdk.lib.core.contract.ResultCallback
            public final void onSuccess(Object result) {
                // The cast relies on TokenResponseHandler delivering a TokenResult with a
                // TokenPayload as its data.
                TokenResult tokenResult = (TokenResult) result;
                Logger.debug(TokenLoader.getLoadSuccessLogTag(TokenLoader.this), "check loadSuccess");
                if (!((TokenResultView) TokenLoader.getGuardView(TokenLoader.this)).isFinished()) {
                    TokenPayload tokenPayload = (TokenPayload) tokenResult.getData();
                    // User info, token and code are stored before onComplete, so the view
                    // callbacks see the new state.
                    DeviceInfo.setUserInfo(tokenPayload.getUserInfo());
                    TokenLoader.this.token = tokenPayload.getToken();
                    TokenStore.getInstance().setCode(tokenResult.getCode());
                    ((TokenResultView) TokenLoader.getCompletionView(TokenLoader.this)).onComplete();
                    // 100 leads to onCancel, 200 to onLogin, 201 to onRegister, 202 to onBind and
                    // 203 to onVerify. Any other code, such as 0 or 401, stops after onComplete.
                    // For example, code 201 calls onComplete and then onRegister with the payload.
                    int code = tokenResult.getCode();
                    if (code != 100) {
                        switch (code) {
                            case 200:
                                ((TokenResultView) TokenLoader.getLoginView(TokenLoader.this)).onLogin(tokenPayload);
                                return;
                            case 201:
                                ((TokenResultView) TokenLoader.getRegisterView(TokenLoader.this)).onRegister(tokenPayload);
                                return;
                            case 202:
                                ((TokenResultView) TokenLoader.getBindView(TokenLoader.this)).onBind(tokenPayload);
                                return;
                            case 203:
                                ((TokenResultView) TokenLoader.getVerifyView(TokenLoader.this)).onVerify(tokenPayload);
                                return;
                            default:
                                return;
                        }
                    } else {
                        ((TokenResultView) TokenLoader.getCancelView(TokenLoader.this)).onCancel();
                    }
                }
            }
        });
    }

    /**
     * Creates this loader's service and passes the loader itself as the requester's presenter.
     */
    @Override
    public final ServiceContract createService() {
        return new TokenRequester(this);
    }
}
