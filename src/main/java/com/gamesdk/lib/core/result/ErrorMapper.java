package com.gamesdk.lib.core.result;

/**
 * The message a view shows for a failure code.
 */
public final class ErrorMapper {
    public static String fromCode(int code) {
        // Only the network code has its own text; every other code is shown as a number.
        if (code == -4001) {
            return "网络连接异常，请检查网络";
        }
        return "请求失败，错误码：" + code;
    }
}
