/*
 * Collects the per-class encoders that JsonEncoder reads. Object encoders write named fields
 * inside a JSON object, and value encoders write a single value. String, Boolean and Date start
 * with value encoders, with Date formatted as UTC ISO-8601 including milliseconds. The constructor
 * and registerEncoder each put a class in one map and remove it from the other, so through these
 * methods a class sits in at most one map.
 */
package json.encoder;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoderContext;
import com.google.firebase.encoders.config.EncoderConfig;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public final class JsonEncoderBuilder implements EncoderConfig {
    public static final DateEncoder DATE_ENCODER = new DateEncoder(null);
    public final Map<Class<?>, ObjectEncoder<?>> objectEncoders = new HashMap<>();
    public final Map<Class<?>, com.google.firebase.encoders.ValueEncoder<?>> valueEncoders = new HashMap<>();
    /**
     * Classes with neither kind of encoder reach this encoder, which by default throws an
     * EncodingException naming the type.
     */
    public ObjectEncoder<Object> fallbackEncoder = MapEntryEncoder.throwingEncoder;
    /**
     * False means null fields are written as JSON null rather than left out.
     */
    public boolean ignoreNullValues = false;

    public static final class DateEncoder implements com.google.firebase.encoders.ValueEncoder {
        public static final DateFormat ISO_FORMAT;

        static {
            // A literal Z with the UTC time zone, e.g. the Date at epoch millisecond 0 formats as
            // 1970-01-01T00:00:00.000Z.
            ISO_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            ISO_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        /**
         * The argument is never used; the shared instance passes null.
         */
        public DateEncoder(JsonEncoder jsonEncoder) {
        }

        @Override
        public void encode(Object obj, Object context) throws IOException {
            ((ValueEncoderContext) context).add(ISO_FORMAT.format((Date) obj));
        }
    }

    public JsonEncoderBuilder() {
        this.valueEncoders.put(String.class, ValueEncoder.stringEncoder);
        // Removing each built-in type from objectEncoders means the value encoder is the one found
        // for it.
        this.objectEncoders.remove(String.class);
        this.valueEncoders.put(Boolean.class, ValueEncoder.booleanEncoder);
        this.objectEncoders.remove(Boolean.class);
        this.valueEncoders.put(Date.class, DATE_ENCODER);
        this.objectEncoders.remove(Date.class);
    }

    @Override
    public EncoderConfig registerEncoder(Class cls, ObjectEncoder objectEncoder) {
        this.objectEncoders.put(cls, objectEncoder);
        // After this, a class that had a value encoder, such as String, is written by the new
        // object encoder as a nested object.
        this.valueEncoders.remove(cls);
        return this;
    }
}
