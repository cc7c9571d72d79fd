/*
 * Downloads a JSON array of fixtures on a background thread and hands the parsed list to a
 * Fix_FetchDataListener on the main thread. doInBackground returns the response body as text, or
 * null after storing a failure reason in msg. onPostExecute then either passes that reason to
 * onFetchFailure or turns each array element into a Fix_Application. Scores are copied as received
 * text, so unlike the results task a non-numeric score does not reject the response.
 */
package com.fentavan.ethiopian_soccer_league.Connector;

import android.os.AsyncTask;

import com.fentavan.ethiopian_soccer_league.Conect.Fix_Application;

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

public class Fix_FetchDataTask extends AsyncTask<String, Void, String> {
    private final Fix_FetchDataListener listener;
    /**
     * Written in doInBackground and read in onPostExecute; AsyncTask runs the two in that order,
     * so the reason is set before the null result is handled.
     */
    private String msg;

    public Fix_FetchDataTask(Fix_FetchDataListener listener){
        this.listener = listener;
    }

    @Override
    protected String doInBackground(String... strings) {
        if (strings == null) {
            return null;
        }
        // Only the first URL is used, and execute must be given at least one, or this index
        // throws.
        String url = strings[0];
        DefaultHttpClient client = new DefaultHttpClient();
        HttpGet get = new HttpGet(url);
        try {
            // Any HTTP status is accepted here; a body that is not a JSON array is reported later
            // as an invalid response.
            HttpResponse response = client.execute(get);
            HttpEntity entity = response.getEntity();
            if (entity == null){
                msg = "No Data for now\n";
                return null;
            }
            InputStream stream = entity.getContent();
            return streamToString(stream);
        } catch (IOException e) {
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
            // An empty array "[]" yields an empty list passed to onFetchComplete, not a failure.
            JSONArray array = new JSONArray(s);
            List<Fix_Application> applicationList = new ArrayList<Fix_Application>();
            for (int i=0;i<array.length();i++){
                JSONObject object = array.getJSONObject(i);
                Fix_Application fixset = new Fix_Application();

                // getString throws JSONException for a missing key, so one incomplete element
                // rejects the whole list and no partial result reaches the listener.
                fixset.setDate_month(object.getString("date_month"));
                fixset.setDay_week(object.getString("day_week"));
                fixset.setTeam_1_name(object.getString("team_1_name"));
                fixset.setTeam_2_name(object.getString("team_2_name"));

                fixset.setTeam_1_result(object.getString("team_1_score"));
                fixset.setTeam_2_result(object.getString("team_2_score"));

                fixset.setTeam_1_status(object.getString("team_1_status"));
                fixset.setTeam_2_status(object.getString("team_2_status"));
                applicationList.add(fixset);
            }
            if(listener!=null)
                listener.onFetchComplete(applicationList);

        } catch (JSONException e) {
            msg = "No Data for now\n"+"Invalid response";
            if(listener!=null)
                listener.onFetchFailure("No Data for now\n"+"Invalid response");
        }
    }

    /**
     * Reads line by line with the platform default charset and ends every line with "\n", so
     * "a\r\nb" becomes "a\nb\n"; the stream is closed in finally even when a read throws.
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
