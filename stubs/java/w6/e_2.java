// Stand-in for the Google Play services Task on-success listener.
package w6;

public interface e_2 {
    void e(Object result);
}
