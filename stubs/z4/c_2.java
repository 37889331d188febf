// Stand-in for the JSON encoder library: an encoding error (unchecked).
package z4;

public class c_2 extends RuntimeException {
    public c_2(String message) {
        super(message);
    }

    public c_2(String message, Throwable cause) {
        super(message, cause);
    }
}
