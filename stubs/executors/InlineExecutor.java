// Stand-in for Firebase's direct executor (renamed internal name kept): runs each task at once on the caller.
package executors;

import java.util.concurrent.Executor;

public enum InlineExecutor implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
