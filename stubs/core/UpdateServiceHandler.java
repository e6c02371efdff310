// Stand-in for Play Core's in-app update service connection manager (renamed internal name kept): the handler
// that update requests are posted to.
package core;

import android.os.Handler;
import android.os.Looper;

public final class UpdateServiceHandler {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public Handler handler() {
        return handler;
    }
}
