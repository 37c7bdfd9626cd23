/*
 * Sends ServerFetcher's request to the local UnlockServer, which answers 403, by pointing the
 * JVM's HTTP proxy settings at it on a free port. The owner is expected to hear onFailure exactly
 * once and onResponse never.
 */
package obroRel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import unlock.UnlockServer;

public class ServerFetcherTest {
    /**
     * Volatile so that the polling thread sees counts set in the callbacks.
     */
    private volatile int responses;
    private volatile int failures;

    @Test
    public void theUnlockServerRefusesAndTheOwnerHearsOnFailureOnce() throws Exception {
        Phone.start(false);
        HttpServer server = UnlockServer.start(0);
        // The proxy settings route the request for the external host to the local server.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        try {
            String printed = Phone.printed(new Phone.Step() {
                public void run() throws Exception {
                    new ServerFetcher(new lock_gprs() {
                        public void onResponse(String response) {
                            responses++;
                        }

                        public void onFailure() {
                            failures++;
                        }
                    }, "test-7");
                    Phone.waitFor(new BooleanSupplier() {
                        public boolean getAsBoolean() {
                            return failures > 0;
                        }
                    });
                    // After the first failure, waits another 200 ms so that a second callback
                    // would be counted.
                    Thread.sleep(200);
                }
            });
            // The stub prints the URL it was asked for, and the ID passed to the constructor shows
            // up as its ID parameter.
            assertTrue(printed, printed.contains("403 for GET http://game.example/u2.aspx?KEY=U&ID=test-7"));
            assertEquals(1, failures);
            assertEquals(0, responses);
        } finally {
            // Clears the proxy settings and stops the server so that later tests don't go through
            // them.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            server.stop(0);
        }
    }
}
