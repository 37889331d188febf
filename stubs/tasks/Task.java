// Stand-in for the store update client: a request whose result is already known.
package tasks;

import java.util.concurrent.Executor;

import task.SuccessListener;

public class Task {
    private final Object result;

    public Task(Object result) {
        this.result = result;
    }

    /** Delivers the result to the listener through the executor. */
    public Task addOnCompleteListener(Executor executor, final SuccessListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(result);
            }
        });
        return this;
    }
}
