// Stands in for Crashlytics' HTTP response holder: the body (null when none) and the status code.
package com.google.firebase.crashlytics.internal.network;

public final class HttpResponse {
    public final String body;
    public final int code;

    public HttpResponse(String body, int code) {
        this.body = body;
        this.code = code;
    }
}
