// Stands in for the consent SDK's form error: a message and a code.
package com.google.android.ump;

public final class FormError {
    private final String message;
    private final int errorCode;

    public FormError(int code, String message) {
        this.message = message;
        errorCode = code;
    }

    public String getMessage() {
        return message;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
