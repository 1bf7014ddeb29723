package com.quameren.emaintainforseller.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quameren.emaintainforseller.net.request.ResponseCallback;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * ApiService's calls go through the app's request client to an HTTP server (api.example is this
 * machine through the hosts file) and come back to the callback as a JSON object, a JSON array or
 * the 400 error answer.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {

    private HttpServer server;
    private String lastQuery;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            lastQuery = exchange.getRequestURI().getQuery();
            int status = 200;
            String body;
            if (path.endsWith("/shoppingcard/count")) {
                body = "{\"count\":\"3\"}";
            } else if (path.endsWith("/classification/getAllClassifications")) {
                body = "[{\"id\":\"1\",\"name\":\"机油\"}]";
            } else {
                status = 400;
                body = "[{\"code\":\"404\",\"message\":\"没有这个地区\"}]";
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void deliversObjectArrayAndErrorAnswers() throws Exception {
        Recorder object = new Recorder();
        ApiService.SINGLETON.getCartCount("u1", object);
        await(object);
        assertEquals("3", object.object.getString("count"));
        assertTrue(lastQuery, lastQuery.contains("userInfoId=u1"));

        Recorder array = new Recorder();
        ApiService.SINGLETON.getAllClassifications(array);
        await(array);
        assertEquals("机油", array.array.getJSONObject(0).getString("name"));

        Recorder error = new Recorder();
        ApiService.SINGLETON.getCityNameById("999", error);
        await(error);
        assertEquals(400, error.status);
        assertEquals("没有这个地区", new JSONArray(error.errorBody).getJSONObject(0).getString("message"));
    }

    private static void await(Recorder recorder) throws InterruptedException {
        for (int i = 0; i < 200 && !recorder.done; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("no answer", recorder.done);
    }

    private static class Recorder extends ResponseCallback {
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
            errorBody = body == null ? null : new String(body, StandardCharsets.UTF_8);
            assertNotNull(errorBody);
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
