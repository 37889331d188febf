// Stand-in for the JSON encoder library: the encoder type (no members used).
package z4;

public interface a_2 {
}
