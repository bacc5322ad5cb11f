// Stand-in for the Google Play services Tasks helper that makes an already successful task.
package com.google.android.gms.internal.measurement;

public final class y3 {
    public static w6.j_2 l(Object result) {
        w6.j_2 task = new w6.j_2();
        task.f(result);
        return task;
    }
}
