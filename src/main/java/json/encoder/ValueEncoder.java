/*
 * A value encoder whose kind selects the write: kind 0 casts the object to String and adds it, and
 * any other kind unboxes a Boolean and adds it. The builder registers one instance of each, for
 * String and for Boolean.
 */
package json.encoder;

import com.google.firebase.encoders.ValueEncoderContext;

import java.io.IOException;

public final class ValueEncoder implements com.google.firebase.encoders.ValueEncoder {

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
                ((ValueEncoderContext) context).add((String) obj);
                return;
            // Every kind except 0 lands here, so a non-Boolean passed in throws a
            // ClassCastException.
            default:
                ((ValueEncoderContext) context).add(((Boolean) obj).booleanValue());
                return;
        }
    }
}
