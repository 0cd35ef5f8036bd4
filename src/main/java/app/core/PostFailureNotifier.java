/*
 * Runnable posted by PostRequestTask when a POST fails. It reports -4001 with a fixed network
 * message for network-type exceptions, and -4000 with the exception's own message otherwise.
 */
package app.core;

import java.io.EOFException;
import java.io.IOException;
import java.net.ConnectException;
import java.net.ProtocolException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;

import com.gamesdk.lib.core.util.Logger;

public final class PostFailureNotifier implements Runnable {
    public final Exception exception;
    public final PostRequestTask task;

    public PostFailureNotifier(PostRequestTask task, Exception exception) {
        this.task = task;
        this.exception = exception;
    }

    @Override
    public final void run() {
        // Nothing is reported when the task has no callback.
        if (this.task.callback != null) {
            // Most listed types extend IOException, so any IOException or TimeoutException lands
            // here; an EOFException, for example, gives -4001.
            if ((this.exception instanceof UnknownHostException) || (this.exception instanceof ConnectException) || (this.exception instanceof TimeoutException) || (this.exception instanceof ProtocolException) || (this.exception instanceof IOException) || (this.exception instanceof EOFException) || (this.exception instanceof SSLException) || (this.exception instanceof SSLHandshakeException)) {
                String tag = this.task.client.logTag;
                StringBuilder sb = new StringBuilder();
                sb.append("网络连接异常:");
                sb.append(this.exception.getMessage());
                Logger.debug(tag, sb.toString());
                // The exception's own text only reaches the debug log; the caller sees the fixed
                // message.
                this.task.callback.onFailure(-4001, "网络连接异常");
            } else {
                // The exception's message may be null here.
                this.task.callback.onFailure(-4000, this.exception.getMessage());
            }
        }
    }
}
