package com.quameren.emaintainforseller;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quameren.emaintainforseller.entity.User;
import com.quameren.emaintainforseller.store.UserPrefs;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/**
 * Starts the stand-in backend of stubs/server once, in its own JVM, for all tests (it stops with
 * the test JVM), and resets its state for each test.
 */
public final class StubBackend {

    /**
     * A system property marks the server as started, so it starts once per test JVM across all
     * test classes.
     */
    private static final String STARTED = "stub.backend.started";

    private StubBackend() {
    }

    /**
     * Makes sure the server runs and holds only its seed data, and empties the app's list of
     * running activities, as a fresh process would have it.
     */
    public static void reset() throws Exception {
        // The activity list outlives each test's application, so it is emptied here.
        AppActivityStack.getInstance().activities.clear();
        if (System.getProperty(STARTED) == null) {
            start();
            System.setProperty(STARTED, "true");
        }
        // Runs after start so every test begins from seed data.
        call("/_admin/reset");
    }

    /** Signs the app in as the seed account seller01 (Beijing), as a finished login leaves it. */
    public static void signInSeller01() {
        User user = new User();
        user.setUserId("1001");
        user.setBusinessInfoId("2001");
        user.setShopAccountId("3001");
        user.setAreaCodeId("110100");
        UserPrefs.saveUser(user);
    }

    /** Calls one of the server's test hooks, e.g. "/_admin/order/status?orderNumber=..". */
    public static void call(String pathAndQuery) throws IOException {
        // Plain HTTP on port 80; a status of 300 or above fails the test with the path as message.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1" + pathAndQuery).openConnection();
        assertTrue(pathAndQuery, c.getResponseCode() < 300);
        c.disconnect();
    }

    /** The stand-in's answer to a path, e.g. "/_admin/account?shopAccountId=3001", as text. */
    public static String read(String pathAndQuery) {
        try (InputStream in = new URL("http://127.0.0.1" + pathAndQuery).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Idles the main looper until the condition holds, as the app's answers come from other threads. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 1000 rounds of 20 ms, about 20 seconds, before the final check.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One more idle runs main-looper work posted along with the last answer.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("no answer from the stand-in backend", condition.getAsBoolean());
    }

    private static void start() throws Exception {
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        // A new JVM on the test's class path, so it loads the same compiled server classes.
        Process server = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
                "stub.server.StubServer", "data=stubs/server/data.json",
                "keystore=target/stub-keys/keystore.p12")
                .redirectErrorStream(true)
                .redirectOutput(new File("target/stub-server.log"))
                .start();
        // The shutdown hook stops the server with the test JVM.
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        // Waits up to about 10 seconds, 100 tries of 100 ms, until ports 80 and 443 both accept.
        for (int i = 0; i < 100; i++) {
            try (Socket http = new Socket("127.0.0.1", 80); Socket https = new Socket("127.0.0.1", 443)) {
                return;
            } catch (IOException notYet) {
                Thread.sleep(100);
            }
        }
        throw new IllegalStateException("stand-in backend did not start, see target/stub-server.log");
    }
}
