/*
 * Sends a list of name/value pairs as a URL-encoded UTF-8 form in an HTTP POST and returns the
 * response body as text, or null when anything goes wrong. The one static method builds the body,
 * opens and configures the connection, writes, checks the status and reads, and the finally block
 * disconnects on every path. Nothing is shared between calls, and the calling thread blocks until
 * the server answers or a timeout fires.
 */
package com.obdelix.game.lib.net;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

public class NetManager {
    /**
     * Milliseconds, applied separately to connecting and to each read, so a slow server can hold
     * one call for longer than ten seconds in total.
     */
    private static final int TIMEOUT = 10000;

    public static String HttpPost(String url, List<NameValuePair> list) {
        HttpURLConnection connection = null;
        try {
            StringBuilder form = new StringBuilder();
            for (NameValuePair pair : list) {
                // The separator goes before every pair but the first, so two pairs give a=1&b=2
                // and an empty list gives an empty body.
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=');
                // A null value still sends the name followed by '=', an empty value, rather than
                // dropping the field.
                if (pair.getValue() != null) {
                    form.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
                }
            }
            byte[] body = form.toString().getBytes("UTF-8");
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();
            // Any status other than 200, other 2xx codes included, counts as failure and returns
            // null without reading the body.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream result = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1;) {
                result.write(buffer, 0, n);
            }
            in.close();
            // Decoding once after all chunks are collected keeps a multi-byte UTF-8 character
            // intact when it straddles two 4096-byte reads.
            return result.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
