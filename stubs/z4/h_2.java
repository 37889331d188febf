// Stand-in for the JSON encoder library: the context a value encoder writes a bare value to.
package z4;

import java.io.IOException;

public interface h_2 {
    h_2 add(String value) throws IOException;

    h_2 add(boolean value) throws IOException;
}
