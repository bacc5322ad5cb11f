// Stand-in for the Google Play services Task on-complete listener.
package w6;

public interface c_2 {
    void c(j_2 task);
}
