// Stand-in for the JSON encoder library: writes an object as a bare value into an h_2 context.
package z4;

import java.io.IOException;

public interface g_2<T> {
    void encode(Object obj, Object context) throws IOException;
}
