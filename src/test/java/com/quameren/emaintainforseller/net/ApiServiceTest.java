/*
 * Checks that ApiService.SINGLETON delivers each answer kind to the matching ResponseCallback
 * method: the cart count as a JSONObject, the classification tree as a JSONArray, and a refused
 * login as a 400 failure with its raw body. The answers arrive on another thread, so Recorder sets
 * a volatile done flag that StubBackend.await polls before the values are read.
 */
package com.quameren.emaintainforseller.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quameren.emaintainforseller.StubBackend;
import com.quameren.emaintainforseller.net.request.ResponseCallback;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * ApiService's calls go through the app's request client to the stand-in backend (api.example is
 * this machine through the hosts file, over HTTP and HTTPS) and come back to the callback as a JSON
 * object, a JSON array or the 400 error answer.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {

    @Before
    public void startBackend() throws Exception {
        // Each test starts from the backend's seed data, where the cart count of user 1001 is 0.
        StubBackend.reset();
    }

    @Test
    public void deliversObjectArrayAndErrorAnswers() throws Exception {
        Recorder object = new Recorder();
        ApiService.SINGLETON.getCartCount("1001", object);
        StubBackend.await(() -> object.done);
        assertEquals(0, object.object.getInt("count"));

        Recorder array = new Recorder();
        ApiService.SINGLETON.getAllClassifications(array);
        StubBackend.await(() -> array.done);
        assertTrue(array.array.getJSONObject(0).has("childArray"));

        Recorder error = new Recorder();
        // The wrong password is expected to get a 400 whose body is a JSON array of message
        // objects.
        ApiService.SINGLETON.login("seller01", "wrong1", "10", error);
        StubBackend.await(() -> error.done);
        assertEquals(400, error.status);
        assertTrue(new JSONArray(error.errorBody).getJSONObject(0).has("message"));
    }

    /**
     * Only the JSONObject and JSONArray successes and the byte[] failure record anything; an
     * answer through another overload leaves done false and the await fails.
     */
    private static class Recorder extends ResponseCallback {
        /**
         * volatile so a flag set on the callback thread is seen by the polling test thread,
         * together with the values written before it.
         */
        volatile boolean done;
        JSONObject object;
        JSONArray array;
        int status;
        String errorBody;

        @Override
        public void onSuccess(int code, Header[] headers, byte[] body) {
        }

        @Override
        public void onSuccess(int code, Header[] headers, JSONArray response) {
            array = response;
            done = true;
        }

        @Override
        public void onSuccess(int code, Header[] headers, JSONObject response) {
            object = response;
            done = true;
        }

        @Override
        public void onSuccess(int code, Header[] headers, File response) {
        }

        @Override
        public void onFailure(int code, Header[] headers, byte[] body, Throwable error) {
            status = code;
            // A null body stays a null errorBody rather than an empty string.
            errorBody = body == null ? null : new String(body, StandardCharsets.UTF_8);
            done = true;
        }

        @Override
        public void onFailure(int code, Header[] headers, Throwable t, JSONObject response) {
        }

        @Override
        public void onFailure(int code, Header[] headers, Throwable t, File file) {
        }

        @Override
        public void onFailure(int code, Header[] headers, String response, Throwable t) {
        }
    }
}
