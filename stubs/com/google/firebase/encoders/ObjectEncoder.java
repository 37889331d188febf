// Stand-in for the JSON encoder library: writes an object's fields into an ObjectEncoderContext.
package com.google.firebase.encoders;

import java.io.IOException;

public interface ObjectEncoder<T> {
    /**
     * Untyped here; the library's encode takes T and an ObjectEncoderContext.
     */
    void encode(Object obj, Object context) throws IOException;
}
