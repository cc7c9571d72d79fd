/*
 * Fetches a JSON list of top scorers over HTTP off the main thread and hands the result to a
 * listener on the UI thread. doInBackground downloads the body as text through streamToString, or
 * leaves an error text in msg and returns null. onPostExecute then either reports msg as a failure
 * or turns each array element into a Top_scorer_Application and reports the list.
 */
package com.fentavan.ethiopian_soccer_league.Connector;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Top_scorer_FetchDataTask extends AsyncTask < String, Void, String > {
    /**
     * Failure text written in doInBackground and read in onPostExecute; it stays null when the uri
     * array is null, so the listener then receives null.
     */
    private String msg;
    private final Top_scorer_FetchDataListener listener;

    public Top_scorer_FetchDataTask( Top_scorer_FetchDataListener listener) {
        super();
        this.listener = listener;
    }

    protected String doInBackground(String... uri) {
        if (uri == null) {
            return null;
        }
        // Only the first argument is used; any further URLs given to execute are ignored.
        final String url = uri[0];
        final DefaultHttpClient client = new DefaultHttpClient();
        final HttpGet request;
        try {
            request = new HttpGet(url);
            final HttpResponse response = client.execute(request);
            final HttpEntity entity = response.getEntity();
            if (entity != null) {
                final InputStream in = entity.getContent();
                return streamToString(in);
            } else {
                msg = "No Data for now\n";
            }
        } catch(final IOException ioe) {
            msg = "No Network Connection";
        }
        // Reached for a missing entity or an IOException; null tells onPostExecute to report msg
        // instead of parsing.
        return null;
    }

    protected void onPostExecute(final String result) {
        if (result == null) {
            if (listener != null) {
                listener.onFetchFailure(msg);
            }
        } else {
            try {
                final JSONArray jsonArray = new JSONArray(result);
                final List<Top_scorer_Application> parsedList = new ArrayList<Top_scorer_Application>();
                for (int i = 0; i < jsonArray.length(); i ++ ) {
                    final JSONObject jsonObject = jsonArray.getJSONObject(i);
                    final Top_scorer_Application scorer = new Top_scorer_Application();
                    scorer.setPlayer(jsonObject.getString("player"));
                    scorer.setTeam(jsonObject.getString("team"));
                    // The goal is read as a string and parsed, so "3" or the JSON number 3 gives
                    // 3, while "3.5" throws NumberFormatException.
                    scorer.setP1(Integer.parseInt(jsonObject.getString("goal")));
                    parsedList.add(scorer);
                }
                if (listener != null) {
                    listener.onFetchComplete(parsedList, null);
                }
            } catch (final JSONException | NumberFormatException jsone) {
                msg = "No Data for now\n" + "Invalid response";
                if (listener != null) {
                    listener.onFetchFailure("No Data for now\n" + "Invalid response");
                }
            }
        }
    }

    public String streamToString(final InputStream stream) throws IOException {
        final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(stream));
        String line;
        final StringBuilder result = new StringBuilder();
        try {
            while ((line = bufferedReader.readLine()) != null) {
                result.append(line + "\n");
            }
        } catch (final IOException e) {
            throw e;
        } finally {
            // The stream is closed whether reading ends or throws; a read error is passed up to
            // doInBackground, which turns it into the network message.
            stream.close();
        }
        return result.toString();
    }
}
