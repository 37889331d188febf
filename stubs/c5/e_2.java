// Stand-in for the JSON encoder library: the field descriptors of a map entry.
package c5;

import z4.d_2;

public final class e_2 {
    public static final d_2 g = new d_2("key");
    public static final d_2 h = new d_2("value");
}
