/*
 * Drives a TokenLoader the way a game would and prints each view callback to standard output.
 * Every callback except onComplete counts as an outcome, so check can wait for the next outcome
 * after each loadToken. The three checks show a first check, a repeat while the token is kept, and
 * a check after clearToken. SdkConfig gets its secret, encoded device id and debug flag before the
 * loader sends anything.
 */
package app.example;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.MainLooper;
import app.core.SdkConfig;
import app.core.StringCodec;
import app.token.TokenLoader;
import app.token.TokenPayload;
import app.token.TokenResultView;

/**
 * A game's part of the token check, against the server that -Danti.url names (see the README).
 */
@RunWith(RobolectricTestRunner.class)
public class TokenCheckExample {
    private int outcomes;

    @Test
    public void checkTokenThreeTimes() throws Exception {
        SdkConfig config = SdkConfig.getInstance();
        config.initialize(RuntimeEnvironment.getApplication());
        config.setAppSecret("secret");
        // The config stores the encoded form; TokenLoaderTest shows that the request carries it
        // decoded, under KBU.
        config.setDeviceId(StringCodec.encode("device-1"));
        config.setDebugEnabled(true);
        // Routes Robolectric's android.util.Log output to the console, where debug logs appear
        // once debug is enabled.
        ShadowLog.stream = System.out;

        TokenLoader loader = new TokenLoader(new TokenResultView() {
            @Override
            public boolean isFinished() {
                return false;
            }

            @Override
            public void showError(String message) {
                print("showError " + message);
            }

            @Override
            public void onComplete() {
                // Not counted, because onComplete comes before the result, and waiting on it would
                // return too early.
                System.out.println("onComplete");
            }

            @Override
            public void onCancel() {
                print("onCancel");
            }

            @Override
            public void onLogin(TokenPayload payload) {
                print("onLogin token=" + payload.getToken() + " user=" + payload.getUserInfo());
            }

            @Override
            public void onRegister(TokenPayload payload) {
                print("onRegister token=" + payload.getToken() + " user=" + payload.getUserInfo());
            }

            @Override
            public void onBind(TokenPayload payload) {
                print("onBind token=" + payload.getToken());
            }

            @Override
            public void onVerify(TokenPayload payload) {
                print("onVerify token=" + payload.getToken());
            }
        });
        check(loader, "first check");
        check(loader, "same token again");
        loader.clearToken();
        check(loader, "after clearToken");
    }

    private void check(TokenLoader loader, String what) throws InterruptedException {
        System.out.println("== " + what);
        int before = outcomes;
        // The timestamp is in seconds, and the permission is 1.
        loader.loadToken("channel-7", System.currentTimeMillis() / 1000, 1);
        // Waits for one more counted outcome, bounded by MainLooper's limit.
        MainLooper.idleUntil(() -> outcomes > before);
    }

    private void print(String line) {
        System.out.println(line);
        outcomes++;
    }
}
