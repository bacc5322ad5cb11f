// Stand-in for the Play in-app review error-code tables (no entries for -1).
package e8;

import java.util.HashMap;

public final class a_2 {
    public static final HashMap<Integer, String> a = new HashMap<>();
    public static final HashMap<Integer, String> b = new HashMap<>();
}
