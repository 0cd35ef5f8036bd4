/*
 * Adapts a StringCallback to the ResponseCallback that the request tasks use. Failures and
 * response bodies are handed to ThreadHelper.post, which runs the delegate's callbacks.
 */
package app.core;

import java.io.IOException;

import com.gamesdk.lib.core.net.callback.ResponseCallback;
import com.gamesdk.lib.core.net.callback.StringCallback;
import com.gamesdk.lib.core.net.response.HttpResponse;
import com.gamesdk.lib.core.util.StreamUtils;
import com.gamesdk.lib.core.util.ThreadHelper;

public final class ApiCallbackAdapter implements ResponseCallback {
    public final StringCallback delegate;

    public ApiCallbackAdapter(StringCallback delegate) {
        this.delegate = delegate;
    }

    @Override // com.gamesdk.lib.core.net.callback.ResponseCallback
    public final void onFailure(final int errorCode, final String errorMessage) {
        ThreadHelper.post(new Runnable() {
            @Override
            public final void run() {
                // The delegate may be null; then the result is dropped without notice.
                if (ApiCallbackAdapter.this.delegate != null) {
                    ApiCallbackAdapter.this.delegate.onFailure(errorCode, errorMessage);
                }
            }
        });
    }

    @Override // com.gamesdk.lib.core.net.callback.ResponseCallback
    public final void onResponse(HttpResponse httpResponse) throws IOException {
        // The body is read on the calling thread before anything is posted. An IOException from
        // reading propagates to the caller, and nothing reaches the delegate.
        final String body = StreamUtils.readString(httpResponse.getBody());
        ThreadHelper.post(new Runnable() {
            @Override
            public final void run() {
                if (ApiCallbackAdapter.this.delegate != null) {
                    // Exceptions thrown by the delegate's onSuccess are printed and swallowed, so
                    // they never become onFailure calls.
                    try {
                        ApiCallbackAdapter.this.delegate.onSuccess(body);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
