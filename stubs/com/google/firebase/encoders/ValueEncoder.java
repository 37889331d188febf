// Stand-in for the JSON encoder library: writes an object as a bare value into a ValueEncoderContext.
package com.google.firebase.encoders;

import java.io.IOException;

public interface ValueEncoder<T> {
    /**
     * Untyped here; the library's encode takes T and a ValueEncoderContext.
     */
    void encode(Object obj, Object context) throws IOException;
}
