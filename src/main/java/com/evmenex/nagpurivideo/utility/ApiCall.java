/*
 * Subclasses supply getData, and callers pass URLs to execute; only the first URL is fetched.
 */
package com.evmenex.nagpurivideo.utility;

import android.content.Context;
import android.os.AsyncTask;

import java.io.IOException;
import java.net.URL;
import java.util.Scanner;

/**
 * GETs a URL off the main thread and hands the reply's body to {@link #getData(String)} on the
 * main thread. A failed request hands on the error's text, which is no JSON, so the caller's
 * JSONException path shows it.
 */
public abstract class ApiCall extends AsyncTask<String, Void, String> {

    public ApiCall(Context context) {
    }

    @Override
    protected String doInBackground(String... urls) {
        try (Scanner body = new Scanner(new URL(urls[0]).openStream(), "UTF-8")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // body as one token; an empty body has no token and gives "".
            return body.useDelimiter("\\A").hasNext() ? body.next() : "";
        } catch (IOException e) {
            // Throwable.toString starts with the exception's class name, for example
            // java.net.ConnectException, so the text handed on always names the exception.
            return e.toString();
        }
    }

    @Override
    protected void onPostExecute(String result) {
        getData(result);
    }

    public abstract void getData(String result);
}
