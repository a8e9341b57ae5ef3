/*
 * Checked exception the reflection helpers throw, carrying either a message or the underlying
 * reflective failure.
 */
package com.qy.android.exception;

public class ReflectException extends Exception {
    public ReflectException() {
        super();
    }

    public ReflectException(String message) {
        super(message);
    }

    public ReflectException(Throwable throwable) {
        super(throwable);
    }
}
