// Stand-in for the Google Play services Task.
package w6;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public final class j_2 {
    private final List<c_2> listeners = new ArrayList<>();
    private boolean complete;
    private Object result;
    private Exception exception;

    public void f(Object result) {
        complete(result, null);
    }

    public void g(Exception e) {
        complete(null, e);
    }

    private void complete(Object result, Exception e) {
        List<c_2> pending;
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            this.result = result;
            this.exception = e;
            pending = new ArrayList<>(listeners);
            listeners.clear();
        }
        Handler mainHandler = new Handler(Looper.getMainLooper());
        for (c_2 listener : pending) {
            mainHandler.post(() -> listener.c(this));
        }
    }

    public void a(c_2 listener) {
        synchronized (this) {
            if (!complete) {
                listeners.add(listener);
                return;
            }
        }
        listener.c(this);
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized Object getResult() {
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }
}
