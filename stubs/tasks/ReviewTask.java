// Stand-in for the store update client: a request whose result is already known.
package tasks;

import java.util.concurrent.Executor;

import task.SuccessListener;

public class ReviewTask {
    private final Object result;

    public ReviewTask(Object result) {
        this.result = result;
    }

    /** Delivers the result to the listener through the executor. */
    public ReviewTask addOnCompleteListener(Executor executor, final SuccessListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(result);
            }
        });
        return this;
    }
}
