// Stand-in for the Google Play services Task on-canceled listener.
package w6;

public interface b_2 {
    void d();
}
