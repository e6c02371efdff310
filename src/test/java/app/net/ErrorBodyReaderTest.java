/*
 * Checks ErrorBodyReader against a stub connection that opens no socket and reports 404 without an
 * error stream. The expected result is a message built from the URL and the status code.
 */
package app.net;

import static org.junit.Assert.assertEquals;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;

public class ErrorBodyReaderTest {

    @Test
    public void errorResponseWithoutBodyGivesTheStatusMessage() throws Exception {
        HttpURLConnection connection = new HttpURLConnection(new URL("http://localhost/packs")) {
            @Override
            public int getResponseCode() {
                return 404;
            }

            @Override
            public void disconnect() {
            }

            @Override
            public boolean usingProxy() {
                return false;
            }

            @Override
            public void connect() {
            }
        };
        // The expected text quotes the URL as given and ends with a newline.
        assertEquals("Unable to fetch http://localhost/packs. Failed with 404\n", new ErrorBodyReader(connection).readErrorBody());
    }
}
