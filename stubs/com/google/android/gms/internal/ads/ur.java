// Stands in for an AdMob event sink: receives a named event with its JSON payload.
package com.google.android.gms.internal.ads;

import json.JsonBuilder;

public interface ur {
    void T(String event, JsonBuilder data);
}
