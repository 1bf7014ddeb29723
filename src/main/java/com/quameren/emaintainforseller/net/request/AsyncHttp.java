package com.quameren.emaintainforseller.net.request;

import android.content.Context;

import com.a.a.a.a_2;
import com.a.a.a.f;
import com.a.a.a.t;
import com.quameren.emaintainforseller.api.UrlBuilder;
import com.quameren.emaintainforseller.util.Logger;

import java.io.UnsupportedEncodingException;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;

/**
 * Static holder of two shared clients; every request picks one by URL scheme.
 */
public final class AsyncHttp {

    private final static String TAG = AsyncHttp.class.getSimpleName();

    private static final a_2 httpClient = new a_2();
    private static final a_2 httpsClient = new a_2();

    static {
        configureHttpClient();
        configureHttpsClient();
        UrlBuilder.putDeviceParams(httpClient);
        UrlBuilder.putDeviceParams(httpsClient);
    }

    private AsyncHttp() {
        throw new RuntimeException("This is final class,can't be instantiationed!");
    }

    /**
     * Any URL starting with "https" uses the TLS-configured client; everything else, including
     * null-free plain paths, uses the plain one.
     */
    private static a_2 selectClient(String url) {
        return url.startsWith("https") ? httpsClient : httpClient;
    }

    private static void configureHttpClient() {
        // set http timeout:15 seconds.
        httpClient.b(15000);
        // retry: 3 times, every 1.5 seconds.
        httpClient.a(3, 1500);

        // Both clients get a separate cached pool so slow HTTPS calls do not occupy plain HTTP
        // threads.
        httpClient.a((ThreadPoolExecutor) Executors.newCachedThreadPool());

        // set thread size:8
        httpClient.a(8);
    }

    /**
     * Body is sent as UTF-8 JSON to the URL with common params appended.
     */
    public static void postJson(Context context, String url, String body,
            f responseHandler) {
        Logger.logInfo(TAG, "Post json->:" + body);
        a_2 client = selectClient(url);
        UrlBuilder.putUserParams(client);
        String urlStr = UrlBuilder.appendCommonParams(url);
        StringEntity entity = null;
        try {
            entity = new StringEntity(body, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UnsupportedEncodingException happended!", e);
        }
        client.a(context, urlStr, entity, "application/json", responseHandler);
    }

    public static void get(String url, f responseHandler) {
        a_2 client = selectClient(url);
        UrlBuilder.putUserParams(client);
        client.a(UrlBuilder.appendCommonParams(url), responseHandler);
    }

    public static void postParams(String url, t params,
            f responseHandler) {
        a_2 client = selectClient(url);
        UrlBuilder.putUserParams(client);
        client.b(UrlBuilder.appendCommonParams(url), params, responseHandler);
    }

    public static void postForm(String url,HashMap<String,String> params, f responseHandler) {
        Logger.logInfo(TAG, "Url->:"+url+", params->: " + params);
        a_2 client = selectClient(url);
        UrlBuilder.putUserParams(client);
        client.a(UrlBuilder.appendCommonParams(url), new t(params), responseHandler);
    }

    /**
     * Same timeout and retry as the plain client, with a smaller thread count.
     */
    private static void configureHttpsClient() {
        // set http timeout:15 seconds.
        httpsClient.b(15000);
        // retry: 3 times, every 1.5 seconds.
        httpsClient.a(3, 1500);

        httpsClient.a((ThreadPoolExecutor) Executors.newCachedThreadPool());

        // set thread size:3
        httpsClient.a(3);

        // If the key store or socket factory cannot be built, the client keeps its default socket
        // factory and no error is raised.
        SSLSocketFactory sslSocketFactory = null;
        try {
            KeyStore trustStore = KeyStore.getInstance(KeyStore
                    .getDefaultType());
            trustStore.load(null, null);
            sslSocketFactory = new TlsSocketFactory(trustStore);
        } catch (Exception e) {
        }
        if (sslSocketFactory != null) {
            httpsClient.a(sslSocketFactory);
        }
    }

    public static void put(String url, f responseHandler) {
        a_2 client = selectClient(url);
        UrlBuilder.putUserParams(client);
        client.b(UrlBuilder.appendCommonParams(url), responseHandler);
    }

    /**
     * Unlike the other calls, both delete variants skip user params and common URL params.
     */
    public static void delete(Context context, String url, HashMap<String, String> paramsMap, f responseHandler) {
        a_2 client = selectClient(url);
        client.delete(context, url, null, new t(paramsMap), responseHandler);
    }

    public static void delete(String urlString, f responseHandler) {
        a_2 client = selectClient(urlString);
        client.delete(urlString, responseHandler);
    }
}
