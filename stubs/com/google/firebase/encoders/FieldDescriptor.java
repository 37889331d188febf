// Stand-in for the JSON encoder library: a field descriptor, which names a field.
package com.google.firebase.encoders;

public final class FieldDescriptor {
    private final String name;

    private FieldDescriptor(String name) {
        this.name = name;
    }

    public static FieldDescriptor of(String name) {
        return new FieldDescriptor(name);
    }

    public String getName() {
        return name;
    }
}
