/*
 * Failure wrapper pairing a numeric code with a display message set after construction.
 */
package com.lorsario.repay.net.error;

// 自定义异常处理
public class ApiException extends Exception {
    // 异常编码
    public int code;
    // 异常信息
    public String message;

    public ApiException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }
}
