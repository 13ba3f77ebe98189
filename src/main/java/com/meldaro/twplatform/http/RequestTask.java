/*
 * Posts a URL-encoded form built from the bean's params to the preferred domain plus the interface
 * address, and repeats the request on the spare domain when the first yields no body.
 * doInBackground runs both attempts in order on a worker thread. onPostExecute then passes the
 * body to the callback, or reports an error when both attempts returned null. Any non-200 status
 * or exception inside request counts as a failed attempt.
 */
package com.meldaro.twplatform.http;

import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Sends a request off the main thread to the preferred domain, and to the spare one when that
 * fails; the callback hears the reply's body, or the error, on the main thread.
 */
public class RequestTask extends AsyncTask<Void, Void, String> {
    public static final String TAG = "RequestTask";

    public enum RequestType { POST }

    private final RequestBean bean;
    private final RequestType type;

    private RequestTask(RequestBean bean, RequestType type) {
        this.bean = bean;
        this.type = type;
    }

    public static RequestTask newTask(RequestBean bean, RequestType type) {
        return new RequestTask(bean, type);
    }

    @Override
    protected String doInBackground(Void... voids) {
        String body = request(bean.preferredDomain);
        // The spare domain is tried only after the preferred one returns null; a successful empty
        // reply is a non-null body and stops the fallback.
        return body != null ? body : request(bean.spareDomain);
    }

    @Override
    protected void onPostExecute(String body) {
        if (body != null) {
            bean.callback.onSuccess(body);
        } else {
            bean.callback.onError();
        }
    }

    private String request(String domain) {
        try {
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, String> param : bean.params.entrySet()) {
                // Pairs are joined with '&' only after the first one, e.g. {a=1, b=x y} becomes
                // "a=1&b=x+y"; the map's iteration order decides the pair order.
                form.append(form.length() > 0 ? "&" : "").append(URLEncoder.encode(param.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(domain + bean.interfaceAddr).openConnection();
            connection.setRequestMethod(type.name());
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                // Only status 200 passes; any other code, including other 2xx codes, is logged
                // with the full address and treated as a failure.
                Log.e(TAG, domain + bean.interfaceAddr + ": " + connection.getResponseCode());
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                reply.write(buffer, 0, n);
            }
            in.close();
            return reply.toString("UTF-8");
        } catch (Exception e) {
            Log.e(TAG, domain + bean.interfaceAddr + ": " + e);
            return null;
        }
    }
}
