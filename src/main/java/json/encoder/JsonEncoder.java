/*
 * Encodes an object to JSON on a writer, using the encoder maps, fallback and null rule taken from
 * the builder. Each writeTo call makes a fresh JsonValueWriter, encodes the root with inline false
 * so it is wrapped in its own braces, checks that the context is still active, and flushes without
 * closing the writer.
 */
package json.encoder;

import com.google.firebase.encoders.DataEncoder;

import java.io.IOException;
import java.io.Writer;

public class JsonEncoder implements DataEncoder {
    public final JsonEncoderBuilder config;

    public void writeTo(Object obj, Writer writer) throws IOException {
        JsonValueWriter jsonValueWriter = new JsonValueWriter(writer, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues);
        jsonValueWriter.encodeValue(obj, false);
        jsonValueWriter.checkActive();
        jsonValueWriter.writer.flush();
    }

    public JsonEncoder(JsonEncoderBuilder jsonEncoderBuilder) {
        this.config = jsonEncoderBuilder;
    }
}
