// Stand-in for the store update client: receives a task's result.
package task;

public interface SuccessListener {
    void onSuccess(Object result);
}
