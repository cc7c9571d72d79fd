/*
 * Fetches the league table as a JSON array on a background thread and delivers it to a
 * Table_FetchDataListener. The body text, or null with a reason stored in msg, passes from
 * doInBackground to onPostExecute, which builds one Table_Application per element from the "team",
 * "p1", "pg" and "pt" keys. pos is not read from the JSON, so each object keeps 0; the adapter
 * ranks rows by p1Array or list position, not by pos.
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

public class Table_FetchDataTask  extends AsyncTask<String, Void, String> {
    private final Table_FetchDataListener listener;
    private String msg;

    public Table_FetchDataTask(Table_FetchDataListener listener){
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
            HttpResponse response = client.execute(get);
            HttpEntity entity = response.getEntity();
            if (entity == null){
                // A missing body is reported here as "No response from server", unlike the other
                // fetch tasks.
                msg = "No response from server";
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
            JSONArray array = new JSONArray(s);
            List<Table_Application> applicationList = new ArrayList<Table_Application>();

            for (int i=0;i<array.length();i++){
                JSONObject object = array.getJSONObject(i);
                Table_Application table = new Table_Application();
                table.setTeam(object.getString("team"));
                // Each number must be an integer: a value such as "3.0" or a missing key rejects
                // the whole table with "Invalid response".
                table.setP1(Integer.parseInt(object.getString("p1")));
                table.setPg(Integer.parseInt(object.getString("pg")));
                table.setPt(Integer.parseInt(object.getString("pt")));
                applicationList.add(table);
            }
            // An empty array still counts as success; the second argument is always null from this
            // task.
            if(listener!=null)
                listener.onFetchComplete(applicationList,null);

        } catch (JSONException | NumberFormatException e) {
            msg = "Invalid response";
            if(listener!=null)
                listener.onFetchFailure("Invalid response");
        }
    }

    /**
     * Appends "\n" after every line read with the default charset and closes the stream in
     * finally.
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
