// Stand-in for the JSON encoder library: the context a value encoder writes a bare value to.
package com.google.firebase.encoders;

import java.io.IOException;

/**
 * Only String and boolean here; the library also adds int, long, double and bytes.
 */
public interface ValueEncoderContext {
    ValueEncoderContext add(String value) throws IOException;

    ValueEncoderContext add(boolean value) throws IOException;
}
