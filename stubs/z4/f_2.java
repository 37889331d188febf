// Stand-in for the JSON encoder library: the context an object encoder adds named fields to.
package z4;

import java.io.IOException;

public interface f_2 {
    f_2 add(d_2 field, int value) throws IOException;

    f_2 add(d_2 field, long value) throws IOException;

    f_2 add(d_2 field, Object value) throws IOException;

    f_2 add(d_2 field, boolean value) throws IOException;
}
