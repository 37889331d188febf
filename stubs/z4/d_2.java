// Stand-in for the JSON encoder library: a field descriptor; a is the field's name.
package z4;

public final class d_2 {
    public final String a;

    public d_2(String a) {
        this.a = a;
    }
}
