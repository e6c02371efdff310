// Stand-in for Firebase's FirebaseApp (renamed internal name kept): the default app of the running application
// and its components (here only remote config).
package firebase;

import android.app.ActivityThread;
import android.app.Application;

import java.util.HashMap;
import java.util.Map;

import remoteconfig.ConfigComponent;

public final class FirebaseAppHolder {
    private static FirebaseAppHolder instance;
    public final Application context;
    private final Map<Class<?>, Object> components = new HashMap<>();

    private FirebaseAppHolder(Application context) {
        this.context = context;
    }

    /** The default app, set up for the running application as Firebase's start-up provider does. */
    public static synchronized FirebaseAppHolder instance() {
        Application application = ActivityThread.currentApplication();
        // Builds the app on first use and rebuilds it for a different application, while Firebase
        // throws when the default app was never initialized.
        if (instance == null || instance.context != application) {
            instance = new FirebaseAppHolder(application);
        }
        return instance;
    }

    public synchronized Object component(Class<?> type) {
        Object component = components.get(type);
        if (component == null) {
            if (type != ConfigComponent.class) {
                throw new IllegalArgumentException("No Firebase component " + type.getName());
            }
            component = new ConfigComponent(context);
            components.put(type, component);
        }
        return component;
    }
}
