// Stand-in for the hosted database client (working local replacement reading JSON files).
package clouddb;

import appcore.AppInstance;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Reader;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A database whose whole tree is the file {@code <name>.json} in the folder named by the system
 * property {@code clouddb.dir}: "default" for the default database, the URL's host otherwise.
 */
public class CloudDatabase {
    /** Whole-number keys first in numeric order, then the rest in string order. */
    private static final Comparator<String> KEY_ORDER = (a, b) -> {
        boolean na = a.matches("-?\\d{1,18}"), nb = b.matches("-?\\d{1,18}");
        if (na && nb && Long.parseLong(a) != Long.parseLong(b)) return Long.compare(Long.parseLong(a), Long.parseLong(b));
        if (na != nb) return na ? -1 : 1;
        return a.compareTo(b);
    };

    private final String name;

    private CloudDatabase(String name) {
        this.name = name;
    }

    public static CloudDatabase getDefaultDatabase() {
        return new CloudDatabase("default");
    }

    /** The database at this URL, e.g. "https://offline-db.example/" reads offline-db.example.json. */
    public static CloudDatabase forUrl(AppInstance app, String url) {
        return new CloudDatabase(URI.create(url).getHost());
    }

    public DbReference getRootReference() {
        return new DbReference(this, Collections.emptyList());
    }

    /** Reads the whole tree now; fails when clouddb.dir is unset or the file is missing. */
    Object readTree() throws IOException {
        String dir = System.getProperty("clouddb.dir");
        if (dir == null) throw new FileNotFoundException("clouddb.dir is not set");
        try (Reader in = Files.newBufferedReader(Paths.get(dir, name + ".json"))) {
            return toValue(JsonParser.parseReader(in));
        }
    }

    /** Objects become Maps in key order, arrays Lists, whole numbers Long, other numbers Double. */
    private static Object toValue(JsonElement element) {
        if (element.isJsonObject()) {
            Map<String, Object> map = new TreeMap<>(KEY_ORDER);
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                if (!entry.getValue().isJsonNull()) map.put(entry.getKey(), toValue(entry.getValue()));
            }
            return map;
        }
        if (element.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : element.getAsJsonArray()) list.add(toValue(item));
            return list;
        }
        if (element.isJsonNull()) return null;
        JsonPrimitive p = element.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isString()) return p.getAsString();
        try {
            return p.getAsBigDecimal().longValueExact();
        } catch (ArithmeticException notWhole) {
            return p.getAsDouble();
        }
    }
}
