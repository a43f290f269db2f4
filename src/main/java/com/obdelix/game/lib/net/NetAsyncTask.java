/*
 * Sends one request off the main thread and reports the outcome to a callback. doInBackground
 * passes the stored URL and name-value pairs to NetManager.HttpPost and returns its text.
 * AsyncTask then calls onPostExecute on the main thread with that text.
 */
package com.obdelix.game.lib.net;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.obdelix.game.lib.callback.ObdeLixGameCallback;

import java.util.List;

import org.apache.http.NameValuePair;

public class NetAsyncTask extends AsyncTask<Void, Void, String> {
    private ObdeLixGameCallback callback;
    private Context context;
    private List<NameValuePair> list;
    private String url;

    public NetAsyncTask(Context context, String url, List<NameValuePair> list, ObdeLixGameCallback callback) {
        this.context = context;
        this.list = list;
        this.url = url;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(String result) {
        // A null or zero-length result goes to failure; anything else goes to success unparsed.
        // This class never calls cancel.
        if (result != null && !TextUtils.isEmpty(result)) {
            this.callback.onObdeLixGameSucess(result);
        } else {
            this.callback.onObdeLixGameFailure();
        }
    }

    @Override
    protected String doInBackground(Void... arg0) {
        String result = NetManager.HttpPost(this.url, this.list);
        System.out.println("result=" + result);
        return result;
    }
}
