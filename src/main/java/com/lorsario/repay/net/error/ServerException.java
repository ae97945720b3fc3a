/*
 * Unchecked error whose code and message callers assign after construction.
 */
package com.lorsario.repay.net.error;

// 服务器返回的错误异常
public class ServerException extends RuntimeException {
    public int code;
    public String message;

}
