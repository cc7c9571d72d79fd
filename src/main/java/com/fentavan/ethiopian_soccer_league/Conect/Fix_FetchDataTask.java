/*
 * Downloads the fixture list and reports it to a Fix_FetchDataListener. doInBackground runs off
 * the main thread: it fetches the first URL with an HTTP GET and returns the body as text, or null
 * with msg set. onPostExecute runs on the main thread and parses the text as a JSON array of
 * fixture objects. It calls onFetchComplete with the list, or onFetchFailure with msg. The msg
 * field is what links the two phases.
 */
package com.fentavan.ethiopian_soccer_league.Conect;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fix_FetchDataTask extends AsyncTask <String, Void, String> {

    /**
     * Set in doInBackground or during parsing, and read in onPostExecute. AsyncTask makes the
     * background write visible to the main thread.
     */
    private String msg;
    private final Fix_FetchDataListener listener;

    public Fix_FetchDataTask(Fix_FetchDataListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    protected String doInBackground(String... myurl) {
        // With no URL array, the result is null while msg is still unset, so the listener gets a
        // null message.
        if(myurl == null){
            return null;
        }

        String url = myurl[0];
        try{
            HttpClient httpClient = new DefaultHttpClient();
            HttpGet httpGet = new HttpGet(url);
            HttpResponse res = httpClient.execute(httpGet);

            HttpEntity entity = res.getEntity();
            if(entity == null){
                msg = "No Data for now \n" + "Coming Soon!";
                return null;
            }

            // The HTTP status code is not checked. Any body is passed on and judged only by
            // whether it parses.
            return streamToString(entity.getContent());


        }
        catch (IOException e) {
            // Failures while reading the body also arrive here, because streamToString rethrows
            // them, so they show as "No Network Connection".
            msg = "No Network Connection";
            return null;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        // A null result always means failure. The message is whichever reason doInBackground
        // recorded.
        if(result == null){
            if(listener != null){
                listener.onFetchFailure(msg);
            }
            return;
        }

        try{
            JSONArray json = new JSONArray(result);
            List<Fix_Application> data = new ArrayList<Fix_Application>();
            // An empty array still succeeds, and the listener gets an empty list.
            for(int i=0; i<json.length(); i++){

                JSONObject jsonObject = json.getJSONObject(i);

                Fix_Application fixture = new Fix_Application();
                // Each object needs all eight keys. One missing key raises JSONException and
                // discards the whole list, not just that fixture.
                fixture.setDate_month(jsonObject.getString("date_month"));
                fixture.setDay_week(jsonObject.getString("day_week"));
                fixture.setTeam_1_name(jsonObject.getString("team_1_name"));
                fixture.setTeam_2_name(jsonObject.getString("team_2_name"));
                fixture.setTeam_1_result(jsonObject.getString("team_1_score"));
                fixture.setTeam_2_result(jsonObject.getString("team_2_score"));
                fixture.setTeam_1_status(jsonObject.getString("team_1_status"));
                fixture.setTeam_2_status(jsonObject.getString("team_2_status"));
                data.add(fixture);

            }

            if(listener != null){
                listener.onFetchComplete(data);
            }

        }catch(JSONException ex){
            // The parse error replaces any earlier message and is reported as "Invalid response".
            msg = "No Data for now \n" + "Coming Soon!\n" + "Invalid response";
            if(listener != null){
                listener.onFetchFailure(msg);
            }
        }

    }

    public String streamToString(InputStream stream) throws IOException {
        // Decodes with the platform default charset, which on Android is UTF-8.
        BufferedReader bufferReader = new BufferedReader(new InputStreamReader(stream));
        String line;
        StringBuilder result = new StringBuilder();
        try{
            while((line = bufferReader.readLine()) != null){
                // Each line gets a trailing newline. The JSON parser treats the extra whitespace
                // as insignificant.
                result.append(line + "\n");
            }

        }catch(IOException ex){
            throw ex;
        }finally{
            // The stream is closed whether or not reading succeeds. A read error is rethrown to
            // the caller after the close.
            stream.close();
        }
        return result.toString();
    }
}
