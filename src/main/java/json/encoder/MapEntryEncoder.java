/*
 * A single ObjectEncoder class whose kind picks its behaviour. Kind 1 writes a Map.Entry as key
 * and value fields, while kind 0 and any other kind throw an EncodingException naming the object's
 * class.
 */
package json.encoder;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;
import java.util.Map;

public final class MapEntryEncoder implements ObjectEncoder {
    public final int kind;

    /**
     * The builder uses this instance as its default fallback, so a type with no encoder fails with
     * a message naming it.
     */
    public static final MapEntryEncoder throwingEncoder = new MapEntryEncoder(0);
    /**
     * Encoded with inline false, an entry a=1 comes out as {"key":"a","value":1}.
     */
    public static final MapEntryEncoder entryEncoder = new MapEntryEncoder(1);
    /**
     * Kind 2 takes the default branch, so it behaves the same as throwingEncoder.
     */
    public static final MapEntryEncoder fallbackEncoder = new MapEntryEncoder(2);


    public MapEntryEncoder(int kind) {
        this.kind = kind;
    }


    @Override
    public final void encode(Object obj, Object context) throws IOException {
        switch (this.kind) {
            case 0:
                throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
            case 1:
                Map.Entry entry = (Map.Entry) obj;
                ObjectEncoderContext entryContext = (ObjectEncoderContext) context;
                // Both fields go through add(FieldDescriptor, Object), so a null key or value
                // follows the context's null rule.
                entryContext.add(FieldDescriptor.of("key"), entry.getKey());
                entryContext.add(FieldDescriptor.of("value"), entry.getValue());
                return;
            default:
                throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
        }
    }
}
