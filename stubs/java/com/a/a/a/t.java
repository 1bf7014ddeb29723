/*
 * Stand-in: obfuscated name of android-async-http's RequestParams (served 1.4.5 class).
 */
package com.a.a.a;

import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Map;

public class t extends RequestParams {

    public t() {
        super();
    }

    public t(Map<String, String> params) {
        super(params);
    }

    /** put(name, file, contentType) */
    public void a(String name, File file, String contentType) throws FileNotFoundException {
        put(name, file, contentType);
    }
}
