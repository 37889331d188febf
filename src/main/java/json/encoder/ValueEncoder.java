package json.encoder;

import java.io.IOException;

import z4.g_2;
import z4.h_2;

/**
 * Kind 0 writes a String and any other kind a Boolean, both as bare JSON values.
 */
public final class ValueEncoder implements g_2 {

    public final int kind;

    public static final ValueEncoder stringEncoder = new ValueEncoder(0);
    public static final ValueEncoder booleanEncoder = new ValueEncoder(1);

    public ValueEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public final void encode(Object obj, Object context) throws IOException {
        switch (this.kind) {
            case 0:
                ((h_2) context).add((String) obj);
                return;
            default:
                ((h_2) context).add(((Boolean) obj).booleanValue());
                return;
        }
    }
}
