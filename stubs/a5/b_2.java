// Stand-in for the JSON encoder library: an encoder configuration that object encoders register with.
package a5;

import z4.e_2;

public interface b_2 {
    b_2 registerEncoder(Class cls, e_2 encoder);
}
