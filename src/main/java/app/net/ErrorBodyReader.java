/*
 * Turns a failed HTTP response into a readable message: readErrorBody returns null for any 2xx
 * status and otherwise combines the URL, status code and error-stream text, while close
 * disconnects the wrapped connection.
 */
package app.net;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

import android.util.Log;

public final class ErrorBodyReader implements Closeable {
    public final HttpURLConnection connection;

    public ErrorBodyReader(HttpURLConnection connection) {
        this.connection = connection;
    }

    public final String readErrorBody() {
        boolean successful;
        try {
            // Integer division keeps only the status class: 404 gives 4 and counts as a failure,
            // while 204 gives 2 and returns null. An exception while reading the status also
            // counts as a failure.
            successful = this.connection.getResponseCode() / 100 == 2;
        } catch (IOException ignored) {
            successful = false;
        }
        if (successful) {
            return null;
        }
        try {
            StringBuilder builder = new StringBuilder();
            builder.append("Unable to fetch ").append(connection.getURL()).append(". Failed with ")
                    .append(connection.getResponseCode()).append("\n");
            StringBuilder errorBuilder = new StringBuilder();
            // A response without a body, or a failed connection, has no error stream: nothing to read.
            InputStream errorStream = connection.getErrorStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(errorStream != null ? errorStream : new ByteArrayInputStream(new byte[0])));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    errorBuilder.append(line).append('\n');
                }
            } finally {
                try {
                    // Exceptions from closing are dropped, so the collected text is still
                    // returned.
                    reader.close();
                } catch (Exception ignored) {
                }
            }
            builder.append(errorBuilder.toString());
            return builder.toString();
        } catch (IOException ex) {
            // Any IOException, including one from the second status read, returns its message
            // instead of the body.
            Log.w("ErrorBodyReader", "get error failed ", ex);
            return ex.getMessage();
        }
    }

    @Override
    public final void close() {
        connection.disconnect();
    }
}
