// Stand-in for Firebase Remote Config's fetch step (renamed internal name kept): it asks the server for the
// config; there is no server, so the fetch fails and the values in force stay the defaults.
package fetch;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import config.ConfigSnapshot;
import config.RemoteConfigCore;

import java.io.IOException;
import java.util.HashMap;

public final class FetchContinuation implements Continuation<ConfigSnapshot, Task<ConfigSnapshot>> {
    private final HashMap headers;

    /**
     * Ignores core and the interval, which Firebase uses to judge whether the cached config is
     * still fresh.
     */
    public FetchContinuation(RemoteConfigCore core, long minimumFetchIntervalSeconds, HashMap headers) {
        this.headers = headers;
    }

    @Override
    public Task<ConfigSnapshot> then(Task<ConfigSnapshot> cached) {
        return Tasks.forException(new IOException("No remote config server to fetch from ("
                + headers.get("X-Firebase-RC-Fetch-Type") + ")"));
    }
}
