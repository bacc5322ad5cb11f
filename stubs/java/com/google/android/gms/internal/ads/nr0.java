// Stand-in declaration of a library-internal type (bare; the library is not part of this build).
package com.google.android.gms.internal.ads;

public class nr0 {
    public Object x;
    public Object y;
}
