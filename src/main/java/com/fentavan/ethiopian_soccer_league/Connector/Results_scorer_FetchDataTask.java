/*
 * Fetches match results as a JSON array on a background thread and delivers them to a
 * Results_scorer_FetchDataListener. The background step returns the body text, or null with a
 * reason in msg; onPostExecute parses each element into a Results_scorer_Application. Both scores
 * must parse as integers, so a missing key or a score such as "2-1" rejects the whole response. On
 * success the raw body is stored under KEY_RESULTS before the listener gets the list, so a later
 * offline start can reread the same JSON.
 */
package com.fentavan.ethiopian_soccer_league.Connector;

import android.content.Context;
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

public class Results_scorer_FetchDataTask extends AsyncTask<String, Void, String> {
    private final Results_scorer_FetchDataListener listener;
    private String msg;

    public Results_scorer_FetchDataTask(Results_scorer_FetchDataListener listener){
        this.listener = listener;
    }

    @Override
    protected String doInBackground(String... strings) {
        if (strings == null) {
            return null;
        }
        // Only the first URL is used; execute must be given at least one.
        String url = strings[0];
        DefaultHttpClient client = new DefaultHttpClient();
        HttpGet get = new HttpGet(url);
        try {
            // The HTTP status is not inspected; a non-JSON error body fails parsing below and is
            // reported as an invalid response.
            HttpResponse response = client.execute(get);
            HttpEntity entity = response.getEntity();
            if (entity == null){
                msg = "No Data for now\n";
                return null;
            }
            InputStream stream = entity.getContent();
            return streamToString(stream);
        } catch (IOException e) {
            // A null return after this sends onPostExecute to onFetchFailure with this text.
            msg = "No Network Connection";
        }

        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        if (s == null){
            if(listener!=null)
                listener.onFetchFailure(msg);
            return;
        }

        try {
            JSONArray array = new JSONArray(s);
            List<Results_scorer_Application> applicationList = new ArrayList<Results_scorer_Application>();
            for (int i=0;i<array.length();i++){
                JSONObject object = array.getJSONObject(i);
                Results_scorer_Application resultset = new Results_scorer_Application();

                resultset.setDate_month(object.getString("date_month"));
                resultset.setDay_week(object.getString("day_week"));
                resultset.setTeam_1_name(object.getString("team_1_name"));
                resultset.setTeam_2_name(object.getString("team_2_name"));

                // getString turns a JSON number into text, so both 2 and "2" parse to 2, while "
                // 2" or "" throw NumberFormatException, caught below with JSON errors.
                resultset.setTeam_1_result(Integer.parseInt(object.getString("team_1_score")));
                resultset.setTeam_2_result(Integer.parseInt(object.getString("team_2_score")));

                resultset.setTeam_1_status(object.getString("team_1_status"));
                resultset.setTeam_2_status(object.getString("team_2_status"));
                applicationList.add(resultset);
            }
            // The listener is the results screen; the body is kept for its offline fallback.
            DataCacheManager.saveCache((Context) listener, DataCacheManager.KEY_RESULTS, s);
            // The cache is written only after every element parsed, so a response rejected by the
            // catch never replaces the saved body.
            if(listener!=null)
                listener.onFetchComplete(applicationList);

        } catch (JSONException | NumberFormatException e) {
            msg = "No Data for now\n"+"Invalid response";
            if(listener!=null)
                listener.onFetchFailure("No Data for now\n"+"Invalid response");
        }
    }

    /**
     * Joins the lines with "\n" after each one using the default charset and closes the stream in
     * finally, even when a read fails.
     */
    public String streamToString(InputStream stream) throws IOException {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(stream));
        String line;
        StringBuilder result = new StringBuilder();
        try {
            while ((line = bufferedReader.readLine()) != null) {
                result.append(line+"\n");
            }
        }catch (IOException e) {
            throw e;
        }finally {
            stream.close();
        }
        return result.toString();
    }
}
