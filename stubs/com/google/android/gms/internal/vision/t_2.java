// Stands in for Play services' vision log event (a clearcut message); only ClearcutEventTask uses it.
package com.google.android.gms.internal.vision;

public final class t_2 {
}
