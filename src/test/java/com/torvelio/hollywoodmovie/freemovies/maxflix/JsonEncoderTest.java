/*
 * Checks the JSON text that JsonEncoder writes for a value, built from a JsonEncoderBuilder whose
 * registered encoders and ignoreNullValues flag shape the output. encode() makes a fresh encoder
 * on each call, so a builder changed between calls takes effect on the next encode. Expected
 * strings are compared exactly, with no whitespace.
 */
package com.torvelio.hollywoodmovie.freemovies.maxflix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import java.io.IOException;
import java.io.StringWriter;
import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoderContext;

import json.encoder.JsonEncoder;
import json.encoder.JsonEncoderBuilder;
import json.encoder.MapEntryEncoder;

public class JsonEncoderTest extends AppTestBase {
    /**
     * A one-constant enum, written by its name unless an encoder is registered for it.
     */
    enum Mood { CALM }

    private static String encode(JsonEncoderBuilder builder, Object value) throws IOException {
        StringWriter out = new StringWriter();
        new JsonEncoder(builder).writeTo(value, out);
        return out.toString();
    }

    @Test
    public void writesEveryKindOfValue() throws IOException {
        // LinkedHashMap keeps insertion order, which the exact expected string relies on.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("s", "x");
        map.put("b", true);
        map.put("n", 7);
        map.put("list", Arrays.asList(1L, "y"));
        map.put("ints", new int[]{1, 2});
        map.put("longs", new long[]{3});
        map.put("doubles", new double[]{1.5});
        map.put("bools", new boolean[]{false});
        map.put("numbers", new Number[]{2.5, null});
        map.put("objects", new Object[]{"z", null});
        // Dates are written as ISO 8601 text in UTC with milliseconds; 1000 ms is one second past
        // the epoch.
        map.put("date", new Date(1000));
        map.put("mood", Mood.CALM);
        // A byte array is written as one Base64 string rather than as a number array: 01 02 03 FF
        // gives AQID/w==.
        map.put("bytes", new byte[]{1, 2, 3, (byte) 0xff});
        map.put("none", null);
        assertEquals("{\"s\":\"x\",\"b\":true,\"n\":7,\"list\":[1,\"y\"],\"ints\":[1,2],\"longs\":[3],"
                + "\"doubles\":[1.5],\"bools\":[false],\"numbers\":[2.5,null],\"objects\":[\"z\",null],"
                + "\"date\":\"1970-01-01T00:00:01.000Z\",\"mood\":\"CALM\",\"bytes\":\"AQID/w==\",\"none\":null}",
                encode(new JsonEncoderBuilder(), map));
    }

    @Test
    public void registeredEncodersWriteObjectsAndNullsCanBeDropped() throws IOException {
        JsonEncoderBuilder builder = new JsonEncoderBuilder();
        builder.registerEncoder(AbstractMap.SimpleEntry.class, MapEntryEncoder.entryEncoder);
        // A registered encoder wins over the built-in enum handling, so Mood now comes out as an
        // object with fields i, l and b instead of its name.
        builder.registerEncoder(Mood.class, (obj, context) ->
                ((ObjectEncoderContext) context).add(FieldDescriptor.of("i"), 1).add(FieldDescriptor.of("l"), 2L).add(FieldDescriptor.of("b"), true));
        List<Object> value = Arrays.asList(new AbstractMap.SimpleEntry<>("k", null), Mood.CALM);
        assertEquals("[{\"key\":\"k\",\"value\":null},{\"i\":1,\"l\":2,\"b\":true}]", encode(builder, value));
        // With ignoreNullValues set, the null value field is left out, but the key field stays.
        builder.ignoreNullValues = true;
        assertEquals("[{\"key\":\"k\"},{\"i\":1,\"l\":2,\"b\":true}]", encode(builder, value));
    }

    @Test
    public void unsupportedTypesAndMapKeysFail() {
        // A plain Object has no encoder and fails, and a map with a non-String key fails even
        // though its value is encodable.
        EncodingException type = assertThrows(EncodingException.class, () -> encode(new JsonEncoderBuilder(), new Object()));
        assertEquals("Couldn't find encoder for type java.lang.Object", type.getMessage());
        EncodingException key = assertThrows(EncodingException.class, () -> encode(new JsonEncoderBuilder(), Collections.singletonMap(1, "x")));
        assertEquals("Only String keys are currently supported in maps, got 1 of type class java.lang.Integer instead.",
                key.getMessage());
    }
}
