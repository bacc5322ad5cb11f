// Stand-in for the UMP consent SDK's request-parameters builder.
package a9;

public final class d_2 {
    public f8.a_2 v;

    public d_2(int unused) {
    }
}
