// Stand-in for the JSON encoder library: the encoder type (no members used).
package com.google.firebase.encoders;

/**
 * No encode methods here, unlike the library's DataEncoder.
 */
public interface DataEncoder {
}
