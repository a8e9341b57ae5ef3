/*
 * Unchecked exception type. The no-argument constructor supplies a fixed default message rather
 * than none.
 */
package com.qy.android.exception;

public class ServiceException extends RuntimeException {
    public ServiceException() {
        super("业务异常");
    }

    public ServiceException(String message) {
        super(message);
    }

    public ServiceException(Throwable throwable) {
        super(throwable);
    }
}
