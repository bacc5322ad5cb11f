// Stand-in for the UMP consent SDK's consent request parameters.
package k4;

public final class o_2 {
    public final f8.a_2 debugSettings;

    public o_2(a9.d_2 builder) {
        this.debugSettings = builder.v;
    }
}
