// Stand-in for the Google Play services Task on-failure listener.
package w6;

public interface d_2 {
    void j(Exception e);
}
