// Stand-in for the YouTube player client: a failed remote call, rethrown unchecked.
package playerexception;

import android.os.RemoteException;

public class RemoteRuntimeException extends RuntimeException {
    public RemoteRuntimeException(RemoteException cause) {
        super(cause);
    }
}
