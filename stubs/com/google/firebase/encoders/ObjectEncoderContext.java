// Stand-in for the JSON encoder library: the context an object encoder adds named fields to.
package com.google.firebase.encoders;

import java.io.IOException;

/**
 * Only four add forms here; the library also takes double and float values and String field names.
 */
public interface ObjectEncoderContext {
    ObjectEncoderContext add(FieldDescriptor field, int value) throws IOException;

    ObjectEncoderContext add(FieldDescriptor field, long value) throws IOException;

    ObjectEncoderContext add(FieldDescriptor field, Object value) throws IOException;

    ObjectEncoderContext add(FieldDescriptor field, boolean value) throws IOException;
}
