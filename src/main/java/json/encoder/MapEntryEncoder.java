package json.encoder;

import java.io.IOException;
import java.util.Map;

import z4.c_2;
import z4.e_2;
import z4.f_2;

/**
 * One class, three behaviours picked by kind: 0 throws, 1 writes a Map.Entry as two fields, any
 * other value throws.
 */
public final class MapEntryEncoder implements e_2 {
    public final int kind;

    public static final MapEntryEncoder throwingEncoder = new MapEntryEncoder(0);
    public static final MapEntryEncoder entryEncoder = new MapEntryEncoder(1);
    public static final MapEntryEncoder fallbackEncoder = new MapEntryEncoder(2);


    public MapEntryEncoder(int kind) {
        this.kind = kind;
    }


    @Override
    public final void encode(Object obj, Object context) throws IOException {
        switch (this.kind) {
            case 0:
                f_2 encoderContext = (f_2) context;
                // This is the builder's default fallback, so any type without an encoder fails
                // here with its class name.
                throw new c_2("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
            case 1:
                Map.Entry entry = (Map.Entry) obj;
                f_2 entryContext = (f_2) context;
                // The key is written before the value.
                entryContext.add(c5.e_2.g, entry.getKey());
                entryContext.add(c5.e_2.h, entry.getValue());
                return;
            // Any kind other than 0 or 1 throws the same error.
            default:
                f_2 fallbackContext = (f_2) context;
                e_2<Object> objectEncoder = c5.f_2.a_2.d;
                throw new c_2("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
        }
    }
}
