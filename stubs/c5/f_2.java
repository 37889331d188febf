// Stand-in for the JSON encoder library: holds the map-entry encoder.
package c5;

import json.encoder.MapEntryEncoder;
import z4.e_2;

public final class f_2 {
    public static final class a_2 {
        public static final e_2<Object> d = MapEntryEncoder.entryEncoder;
    }
}
