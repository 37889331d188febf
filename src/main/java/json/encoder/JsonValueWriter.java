/*
 * Streams one value tree to JSON through Android's JsonWriter, acting as both the field context
 * for object encoders and the single-value context for value encoders. encodeValue picks a shape
 * by runtime type: null, numbers, arrays (byte arrays as Base64 strings), collections, maps with
 * String keys, then a registered object encoder, a value encoder, an enum name, and finally the
 * fallback. Named fields go through addNamedValue, which applies ignoreNullValues, and nested
 * values recurse back into encodeValue. checkActive guards the add methods and several encodeValue
 * branches.
 */
package json.encoder;

import android.util.Base64;
import android.util.JsonWriter;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Date;
import java.util.Map;
import java.util.Set;

public final class JsonValueWriter implements ObjectEncoderContext, ValueEncoderContext {
    public final boolean ignoreNullValues;
    public final JsonWriter writer;
    public final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
    public final Map<Class<?>, ValueEncoder<?>> valueEncoders;
    public final ObjectEncoder<Object> fallbackEncoder;
    public boolean active = true;

    /**
     * With inline true, the value's fields join the enclosing JSON object without braces of their
     * own. Null, arrays, collections, dates, enums and numbers have no fields to merge, so the
     * final else rejects them.
     */
    public JsonValueWriter encodeValue(Object obj, boolean inline) throws IOException {
        if (!inline || !(obj == null || obj.getClass().isArray() || (obj instanceof Collection) || (obj instanceof Date) || (obj instanceof Enum) || (obj instanceof Number))) {
            if (obj == null) {
                this.writer.nullValue();
                return this;
            } else if (obj instanceof Number) {
                // Any Number goes to JsonWriter.value(Number), and this check comes before the
                // class lookups, so encoders registered for numeric classes are never consulted.
                this.writer.value((Number) obj);
                return this;
            } else if (obj.getClass().isArray()) {
                // The whole array becomes one Base64 string, e.g. bytes {1, 2, 3} are written as
                // "AQID".
                if (obj instanceof byte[]) {
                    byte[] bytes = (byte[]) obj;

                    checkActive();
                    // NO_WRAP makes the whole byte array one string without line breaks.
                    this.writer.value(Base64.encodeToString(bytes, Base64.NO_WRAP));
                    return this;
                }
                // Primitive arrays are written element by element, while Number[] and other
                // Object[] recurse, so their elements may be null, nested arrays or objects.
                this.writer.beginArray();
                if (obj instanceof int[]) {
                    for (int value : (int[]) obj) {
                        this.writer.value(value);
                    }
                } else if (obj instanceof long[]) {
                    for (long value : (long[]) obj) {
                        checkActive();
                        this.writer.value(value);
                    }
                } else if (obj instanceof double[]) {
                    for (double value : (double[]) obj) {
                        this.writer.value(value);
                    }
                } else if (obj instanceof boolean[]) {
                    for (boolean value : (boolean[]) obj) {
                        this.writer.value(value);
                    }
                } else if (obj instanceof Number[]) {
                    for (Number number : (Number[]) obj) {
                        encodeValue(number, false);
                    }
                } else {
                    for (Object element : (Object[]) obj) {
                        encodeValue(element, false);
                    }
                }
                this.writer.endArray();
                return this;
            } else if (obj instanceof Collection) {
                // Elements appear in the collection's iteration order.
                this.writer.beginArray();
                for (Object element : (Collection) obj) {
                    encodeValue(element, false);
                }
                this.writer.endArray();
                return this;
            } else if (obj instanceof Map) {
                // Map keys must be Strings; a failed cast becomes an EncodingException naming the
                // key and its class.
                this.writer.beginObject();
                for (Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
                    Object key = entry.getKey();
                    try {
                        // Entries use the same null rule as fields, e.g. {"a": null} becomes {}
                        // when null values are ignored.
                        addNamedValue((String) key, entry.getValue());
                    } catch (ClassCastException e) {
                        throw new EncodingException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", key, key.getClass()), e);
                    }
                }
                this.writer.endObject();
                return this;
            } else {
                // Lookup is by exact runtime class, so a subclass of a registered type is not
                // matched here and falls through.
                ObjectEncoder objectEncoder = this.objectEncoders.get(obj.getClass());
                if (objectEncoder != null) {
                    // Only a non-inline value gets its own braces; inline, the encoder's fields go
                    // into the object already open.
                    if (!inline) {
                        this.writer.beginObject();
                    }
                    objectEncoder.encode(obj, this);
                    if (!inline) {
                        this.writer.endObject();
                    }
                } else {
                    ValueEncoder valueEncoder = this.valueEncoders.get(obj.getClass());
                    if (valueEncoder != null) {
                        // Value encoders write through this object's add(String) or add(boolean),
                        // with no braces and no field name.
                        valueEncoder.encode(obj, this);
                    } else if (obj instanceof Enum) {
                        String name = ((Enum<?>) obj).name();

                        checkActive();
                        this.writer.value(name);
                        return this;
                    } else {
                        if (!inline) {
                            this.writer.beginObject();
                        }
                        // With the builder's default fallback, this throws an EncodingException
                        // naming the class, after beginObject has already been written.
                        this.fallbackEncoder.encode(obj, this);
                        if (!inline) {
                            this.writer.endObject();
                        }
                    }
                }
                return this;
            }
        } else {
            // Reached only for inline requests on the types listed above; a null object gives the
            // message "null cannot be encoded inline".
            throw new EncodingException(String.format("%s cannot be encoded inline", obj == null ? null : obj.getClass()));
        }
    }

    public JsonValueWriter(Writer writer, Map<Class<?>, ObjectEncoder<?>> objectEncoders, Map<Class<?>, ValueEncoder<?>> valueEncoders, ObjectEncoder<Object> fallbackEncoder, boolean ignoreNullValues) {
        // The caller's writer is wrapped, and the encoder maps are kept by reference rather than
        // copied.
        this.writer = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    /**
     * Throws IllegalStateException while active is false; the add methods and several encodeValue
     * branches call this before writing.
     */
    public final void checkActive() throws IOException {
        if (!this.active) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        }
    }

    /**
     * Writes the field name and then the int; primitive fields are never skipped by
     * ignoreNullValues.
     */
    @Override
    public ObjectEncoderContext add(FieldDescriptor fieldDescriptor, int i) throws IOException {
        checkActive();
        this.writer.name(fieldDescriptor.getName());
        checkActive();
        this.writer.value(i);
        return this;
    }

    /**
     * With ignoreNullValues false, a null is written as name:null; with it true, the name is left
     * out as well. For example, fields a=1 and b=null give {"a":1} instead of {"a":1,"b":null}.
     */
    public JsonValueWriter addNamedValue(String str, Object obj) throws IOException {
        if (!this.ignoreNullValues) {
            checkActive();
            this.writer.name(str);
            if (obj == null) {
                this.writer.nullValue();
                return this;
            }
            return encodeValue(obj, false);
        } else if (obj == null) {
            return this;
        } else {
            checkActive();
            this.writer.name(str);
            return encodeValue(obj, false);
        }
    }

    @Override
    public ObjectEncoderContext add(FieldDescriptor fieldDescriptor, long value) throws IOException {
        checkActive();
        this.writer.name(fieldDescriptor.getName());
        checkActive();
        this.writer.value(value);
        return this;
    }

    /**
     * Object fields, boxed numbers included, go through addNamedValue, so a null Integer can be
     * omitted while the int overload always writes.
     */
    @Override
    public ObjectEncoderContext add(FieldDescriptor fieldDescriptor, Object obj) throws IOException {
        return addNamedValue(fieldDescriptor.getName(), obj);
    }

    @Override
    public ObjectEncoderContext add(FieldDescriptor fieldDescriptor, boolean value) throws IOException {
        checkActive();
        this.writer.name(fieldDescriptor.getName());
        checkActive();
        this.writer.value(value);
        return this;
    }

    /**
     * Writes carry no name here, so they only fit where a bare value is expected, such as right
     * after a name or inside an array.
     */
    @Override
    public ValueEncoderContext add(String str) throws IOException {
        checkActive();
        this.writer.value(str);
        return this;
    }

    @Override
    public ValueEncoderContext add(boolean value) throws IOException {
        checkActive();
        this.writer.value(value);
        return this;
    }
}
