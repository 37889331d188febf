package json.encoder;

import java.io.IOException;
import java.io.Writer;

public class JsonEncoder implements z4.a_2 {
    public final JsonEncoderBuilder config;

    /**
     * Each call builds a new writer, so no state carries over between calls; the top level is
     * encoded non-inline.
     */
    public void writeTo(Object obj, Writer writer) throws IOException {
        JsonEncoderBuilder jsonEncoderBuilder = this.config;
        JsonValueWriter jsonValueWriter = new JsonValueWriter(writer, jsonEncoderBuilder.valueEncoders, jsonEncoderBuilder.encoders, jsonEncoderBuilder.fallbackEncoder, jsonEncoderBuilder.ignoreNullValues);
        jsonValueWriter.encodeValue(obj, false);
        // Throws IllegalStateException before flushing if the writer became inactive during
        // encoding.
        jsonValueWriter.checkActive();
        jsonValueWriter.writer.flush();
    }

    public JsonEncoder(JsonEncoderBuilder jsonEncoderBuilder) {
        this.config = jsonEncoderBuilder;
    }
}
