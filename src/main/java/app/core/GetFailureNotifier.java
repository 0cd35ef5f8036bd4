/*
 * Runnable posted by GetRequestTask when a GET fails. It turns the exception into a failure
 * callback: -4001 for network-type errors and -4000 otherwise.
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

public final class GetFailureNotifier implements Runnable {
    public final Exception exception;
    public final GetRequestTask task;

    public GetFailureNotifier(GetRequestTask task, Exception exception) {
        this.task = task;
        this.exception = exception;
    }

    @Override
    public final void run() {
        // Nothing is reported when the task has no callback.
        if (this.task.callback != null) {
            // Most of the listed types are IOException subclasses, so any IOException or
            // TimeoutException takes this branch. For example, a SocketTimeoutException gives
            // -4001.
            if ((this.exception instanceof UnknownHostException) || (this.exception instanceof ConnectException) || (this.exception instanceof TimeoutException) || (this.exception instanceof ProtocolException) || (this.exception instanceof IOException) || (this.exception instanceof EOFException) || (this.exception instanceof SSLException) || (this.exception instanceof SSLHandshakeException)) {
                String tag = this.task.client.logTag;
                StringBuilder sb = new StringBuilder();
                sb.append("请检测网络:");
                sb.append(this.exception.getMessage());
                Logger.debug(tag, sb.toString());
                // The caller gets a fixed message; the exception's own text goes only to the debug
                // log.
                this.task.callback.onFailure(-4001, "请检测网络");
            } else {
                // This message is the exception's own and may be null.
                this.task.callback.onFailure(-4000, this.exception.getMessage());
            }
        }
    }
}
