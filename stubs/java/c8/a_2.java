// Stand-in for the Play in-app review info.
package c8;

public abstract class a_2 {
}
