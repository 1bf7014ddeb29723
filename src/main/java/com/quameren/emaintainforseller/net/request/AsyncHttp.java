/*
 * Sends GET, POST, PUT and DELETE requests through one of two static AsyncHttpClient instances,
 * picked by whether the URL starts with "https". The static initializer configures both clients
 * once, and the HTTPS client also gets a TlsSocketFactory. Most request methods then call
 * UrlBuilder.putUserParams on the chosen client and pass the URL through
 * UrlBuilder.appendCommonParams. The request and the caller's response handler then go to the
 * library, which runs the request asynchronously.
 */
package com.quameren.emaintainforseller.net.request;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.quameren.emaintainforseller.api.UrlBuilder;
import com.quameren.emaintainforseller.util.Logger;

import java.io.UnsupportedEncodingException;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.concurrent.Executors;

import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;

public final class AsyncHttp {

    private final static String TAG = AsyncHttp.class.getSimpleName();

    private static final AsyncHttpClient httpClient = new AsyncHttpClient();
    private static final AsyncHttpClient httpsClient = new AsyncHttpClient();

    static {
        // Configuration runs before UrlBuilder.putDeviceParams sees each client, and the block
        // runs once, when the class is first used. Both fields above already hold clients because
        // static initializers run in text order.
        configureHttpClient();
        configureHttpsClient();
        UrlBuilder.putDeviceParams(httpClient);
        UrlBuilder.putDeviceParams(httpsClient);
    }

    /**
     * The constructor is private and throws, so neither code nor reflection can create an
     * instance; every member is static.
     */
    private AsyncHttp() {
        throw new RuntimeException("This is final class,can't be instantiationed!");
    }

    private static AsyncHttpClient selectClient(String url) {
        return url.startsWith("https") ? httpsClient : httpClient;
    }

    private static void configureHttpClient() {
        // set http timeout:15 seconds.
        httpClient.setTimeout(15000);
        // retry: 3 times, every 1.5 seconds.
        httpClient.setMaxRetriesAndTimeout(3, 1500);

        // Each client has its own cached thread pool, so neither client's requests wait on the
        // other's threads.
        httpClient.setThreadPool(Executors.newCachedThreadPool());

        // set thread size:8
        httpClient.setMaxConnections(8);
    }

    public static void postJson(Context context, String url, String body,
            ResponseHandlerInterface responseHandler) {
        Logger.logInfo(TAG, "Post json->:" + body);
        AsyncHttpClient client = selectClient(url);
        UrlBuilder.putUserParams(client);
        String urlStr = UrlBuilder.appendCommonParams(url);
        StringEntity entity = null;
        try {
            // Every Java platform must support UTF-8, so the catch below is not expected to run;
            // if it did, the caller would get an unchecked exception and no handler callback.
            entity = new StringEntity(body, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UnsupportedEncodingException happended!", e);
        }
        client.post(context, urlStr, entity, "application/json", responseHandler);
    }

    public static void get(String url, ResponseHandlerInterface responseHandler) {
        AsyncHttpClient client = selectClient(url);
        UrlBuilder.putUserParams(client);
        client.get(UrlBuilder.appendCommonParams(url), responseHandler);
    }

    public static void postParams(String url, RequestParams params,
            ResponseHandlerInterface responseHandler) {
        AsyncHttpClient client = selectClient(url);
        UrlBuilder.putUserParams(client);
        client.post(UrlBuilder.appendCommonParams(url), params, responseHandler);
    }

    public static void postForm(String url,HashMap<String,String> params, ResponseHandlerInterface responseHandler) {
        Logger.logInfo(TAG, "Url->:"+url+", params->: " + params);
        AsyncHttpClient client = selectClient(url);
        UrlBuilder.putUserParams(client);
        // The params go out in the query string of a GET to the URL that appendCommonParams
        // returned; RequestClientImpl.get with params reaches the server this way.
        client.get(UrlBuilder.appendCommonParams(url), new RequestParams(params), responseHandler);
    }

    private static void configureHttpsClient() {
        // set http timeout:15 seconds.
        httpsClient.setTimeout(15000);
        // retry: 3 times, every 1.5 seconds.
        httpsClient.setMaxRetriesAndTimeout(3, 1500);

        httpsClient.setThreadPool(Executors.newCachedThreadPool());

        // set thread size:3
        httpsClient.setMaxConnections(3);

        SSLSocketFactory sslSocketFactory = null;
        // If building the key store or the factory throws, the exception is dropped,
        // sslSocketFactory stays null and the client keeps the library's default socket factory.
        try {
            KeyStore trustStore = KeyStore.getInstance(KeyStore
                    .getDefaultType());
            trustStore.load(null, null);
            sslSocketFactory = new TlsSocketFactory(trustStore);
        } catch (Exception e) {
        }
        if (sslSocketFactory != null) {
            httpsClient.setSSLSocketFactory(sslSocketFactory);
        }
    }

    public static void put(String url, ResponseHandlerInterface responseHandler) {
        AsyncHttpClient client = selectClient(url);
        UrlBuilder.putUserParams(client);
        client.put(UrlBuilder.appendCommonParams(url), responseHandler);
    }

    public static void delete(Context context, String url, HashMap<String, String> paramsMap, ResponseHandlerInterface responseHandler) {
        // Both delete overloads skip putUserParams and appendCommonParams and send the URL as
        // given; this one also passes null for the header array.
        AsyncHttpClient client = selectClient(url);
        client.delete(context, url, null, new RequestParams(paramsMap), responseHandler);
    }

    public static void delete(String urlString, ResponseHandlerInterface responseHandler) {
        AsyncHttpClient client = selectClient(urlString);
        client.delete(urlString, responseHandler);
    }
}
