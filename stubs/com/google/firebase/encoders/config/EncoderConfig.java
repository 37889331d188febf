// Stand-in for the JSON encoder library: an encoder configuration that object encoders register with.
package com.google.firebase.encoders.config;

import com.google.firebase.encoders.ObjectEncoder;

public interface EncoderConfig {
    /**
     * No ValueEncoder overload here, unlike the library's generic registerEncoder.
     */
    EncoderConfig registerEncoder(Class cls, ObjectEncoder encoder);
}
