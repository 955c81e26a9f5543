// Stands in for Crashlytics' HTTP response holder: the body (null when none) and the status code.
package com.google.android.gms.internal.clearcut;

public final class f2_2 {
    public final String body;
    public final int code;

    public f2_2(String body, int code) {
        this.body = body;
        this.code = code;
    }
}
