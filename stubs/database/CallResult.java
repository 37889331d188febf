// Stand-in for the hosted database client's snapshot (working local replacement reading JSON files).
package database;

import clouddb.DbReference;

import json.JsonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The value at a path when it was read: a Map, List, String, Long, Double, Boolean or null.
 */
public class CallResult {
    public final DbReference reference;
    public final IndexedNode indexedNode;

    public CallResult(DbReference reference, Object value) {
        this.reference = reference;
        this.indexedNode = new IndexedNode(value);
    }

    /** The snapshot below this one; a missing key gives a null value. */
    public CallResult child(String key) {
        return new CallResult(reference.child(key), entries().get(key));
    }

    /** The children in key order. */
    public Iterable<CallResult> getChildren() {
        List<CallResult> children = new ArrayList<>();
        for (String key : entries().keySet()) children.add(child(key));
        return children;
    }

    /** The value converted by JsonUtils.convert; a primitive class gives its box. */
    public <T> T getValue(Class<T> type) {
        return JsonUtils.convert(indexedNode.node.getValue(), type);
    }

    public boolean hasChildren() {
        return !entries().isEmpty();
    }

    /** The children by key: a Map as it is, a List by index, any other value none. */
    @SuppressWarnings("unchecked")
    private Map<String, ?> entries() {
        Object value = indexedNode.node.getValue();
        if (value instanceof List) {
            Map<String, Object> map = new LinkedHashMap<>();
            List<?> list = (List<?>) value;
            for (int i = 0; i < list.size(); i++) map.put(String.valueOf(i), list.get(i));
            return map;
        }
        return value instanceof Map ? (Map<String, ?>) value : Collections.emptyMap();
    }

    /** Holds the node, as read by {@code indexedNode.node.getValue()}. */
    public static class IndexedNode {
        public final Node node;

        private IndexedNode(Object value) {
            this.node = new Node(value);
        }
    }

    /** The raw value. */
    public static class Node {
        private final Object value;

        private Node(Object value) {
            this.value = value;
        }

        public Object getValue() {
            return value;
        }
    }
}
