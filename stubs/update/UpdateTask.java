// Stand-in for Play Core's in-app update request runnables (renamed internal name kept). With no update service
// a request can only fail: the task it completes fails with -9.
package update;

import com.google.android.gms.tasks.TaskCompletionSource;

import core.UpdateServiceHandler;
import install.UpdateInstallException;

public final class UpdateTask implements Runnable {
    private final TaskCompletionSource source;
    private final UpdateTask request;

    public UpdateTask(InAppUpdateManager manager, TaskCompletionSource source, String packageName, TaskCompletionSource result) {
        this.source = result;
        this.request = null;
    }

    public UpdateTask(InAppUpdateManager manager, TaskCompletionSource source, TaskCompletionSource result, String packageName, int kind) {
        this.source = result;
        this.request = null;
    }

    public UpdateTask(UpdateServiceHandler handler, TaskCompletionSource source, TaskCompletionSource result, UpdateTask request, int kind) {
        this.source = result;
        this.request = request;
    }

    @Override
    public void run() {
        if (request != null) {
            request.run();
        } else if (!source.getTask().isComplete()) {
            source.setException(new UpdateInstallException(-9));
        }
    }
}
