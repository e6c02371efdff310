// Stand-in for Material's SnackbarManager.Callback (renamed internal name kept): what the manager asks of a
// snackbar.
package app.ui;

public interface SnackbarCallback {
    void show();

    void dismiss(int event);
}
