package json.encoder;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import z4.e_2;
import z4.g_2;
import z4.h_2;

/**
 * A class has an encoder in at most one map: registering it in one removes it from the other.
 */
public final class JsonEncoderBuilder implements a5.b_2 {
    public static final DateEncoder DATE_ENCODER = new DateEncoder(null);
    public final Map<Class<?>, e_2<?>> valueEncoders = new HashMap<>();
    public final Map<Class<?>, g_2<?>> encoders = new HashMap<>();
    /**
     * Unregistered types fail through the throwing fallback rather than being skipped.
     */
    public e_2<Object> fallbackEncoder = MapEntryEncoder.throwingEncoder;
    public boolean ignoreNullValues = false;

    public static final class DateEncoder implements g_2 {
        public static final DateFormat ISO_FORMAT;

        static {
            // Writes milliseconds in UTC with a literal Z; the instance is shared, and
            // SimpleDateFormat must not be used from several threads at once.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            ISO_FORMAT = simpleDateFormat;
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        /**
         * The argument is ignored.
         */
        public DateEncoder(JsonEncoder jsonEncoder) {
        }

        @Override
        public void encode(Object obj, Object context) throws IOException {
            ((h_2) context).add(ISO_FORMAT.format((Date) obj));
        }
    }

    /**
     * String, Boolean and Date start as bare-value encoders.
     */
    public JsonEncoderBuilder() {
        this.encoders.put(String.class, ValueEncoder.stringEncoder);
        this.valueEncoders.remove(String.class);
        this.encoders.put(Boolean.class, ValueEncoder.booleanEncoder);
        this.valueEncoders.remove(Boolean.class);
        this.encoders.put(Date.class, DATE_ENCODER);
        this.valueEncoders.remove(Date.class);
    }

    @Override
    public a5.b_2 registerEncoder(Class cls, e_2 objectEncoder) {
        // Registering a default type here replaces its default; for example, a Date is then
        // written as an object.
        this.valueEncoders.put(cls, objectEncoder);
        this.encoders.remove(cls);
        return this;
    }
}
