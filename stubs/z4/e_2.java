// Stand-in for the JSON encoder library: writes an object's fields into an f_2 context.
package z4;

import java.io.IOException;

public interface e_2<T> {
    void encode(Object obj, Object context) throws IOException;
}
