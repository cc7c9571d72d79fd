/*
 * Downloads a JSON array of match results with an HTTP GET and turns it into
 * Results_scorer_Application objects for a listener. AsyncTask runs doInBackground off the main
 * thread to fetch the body as text, then runs onPostExecute on the main thread to parse it and
 * call onFetchComplete or onFetchFailure when a listener is set. The two steps share the msg
 * field: the background step stores the failure text before returning null, and the post step
 * reports it.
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

public class Results_scorer_FetchDataTask extends AsyncTask<String, Void, String> {
	 /**
	  * AsyncTask runs onPostExecute after doInBackground has returned, so the text stored here
	  * before returning null is the text reported.
	  */
	 private  String msg;
    private final Results_scorer_FetchDataListener listener;

    public Results_scorer_FetchDataTask(Results_scorer_FetchDataListener listener) {
        this.listener=listener;
    }

    @Override
    protected String doInBackground(String... params) {
    	  
           // A null argument array returns null, and onPostExecute then reports failure with msg
           // still null.
           if(params==null)    
            return null;
 
           // Only the first argument is used as the URL; calling execute() with no arguments gives
           // an empty array, and this index then throws ArrayIndexOutOfBoundsException.
           String url = params[0];
           
           try{
                    
            HttpClient client=new DefaultHttpClient();
            HttpGet get=new HttpGet(url);
            // Only the entity is examined and the status code is not read, so any response that
            // has a body goes on to parsing.
            HttpResponse response=client.execute(get);
            HttpEntity entity=response.getEntity();
            
            // A response without a body is reported as "no data yet" rather than as a network
            // error.
            if(entity==null){
            	 
            	 msg="No Data for now \nComing Soon!";
            	 return null;
            }
            
            InputStream httpStream=entity.getContent();          
            
            return streamToString(httpStream);
            
         }
         
         catch(IOException e){
        	  // This covers connection failures from execute and read failures rethrown by
        	  // streamToString.
        	  msg="No Network Connection";
         return null;
           } 
                
    }

    @Override
    protected void onPostExecute(String result) {
    	
        // null means doInBackground failed and msg already holds the reason.
        if(result==null){
        	
        	 if(listener!=null)
        		 listener.onFetchFailure(msg);      	
        	
            return;           
        }  
        
        try{
             
            // The body must be a top-level JSON array; an object or any other text throws
            // JSONException.
            JSONArray jArray = new JSONArray(result);
            
            List<Results_scorer_Application> data=new ArrayList<Results_scorer_Application>(); 
            
           // Each element must be an object with all eight keys read below; getString throws
           // JSONException on a missing key, so one bad element fails the whole list and no
           // partial list is delivered.
           for(int i=0; i < jArray.length();i++){
                        	 
                JSONObject json_data = jArray.getJSONObject(i);
                
                Results_scorer_Application application=new Results_scorer_Application();
                
                application.setDate_month(json_data.getString("date_month"));
                application.setDay_week(json_data.getString("day_week"));
                application.setTeam_1_name(json_data.getString("team_1_name") );
                application.setTeam_2_name(json_data.getString("team_2_name") );
                // getString turns JSON numbers into text, so a score may be a number or a numeric
                // string. Text that parseInt rejects throws NumberFormatException, which is
                // caught with JSONException and reported as an invalid response.
                application.setTeam_1_result(Integer.parseInt(json_data.getString("team_1_score") ));
                application.setTeam_2_result(Integer.parseInt(json_data.getString("team_2_score") ));
                application.setTeam_1_status(json_data.getString("team_1_status") );
                application.setTeam_2_status(json_data.getString("team_2_status") );
                data.add(application);
                     	
            }      
            
            // An empty array yields an empty list, which is still delivered as a success.
            if(listener!=null) 
            listener.onFetchComplete(data); 
            
        }
        catch(JSONException | NumberFormatException e){ 
        	 // A parse failure reports the no-data text followed by "Invalid response" on its own
        	 // line.
        	 msg="No Data for now \nComing Soon!"+"\nInvalid response";
        	 if(listener!=null) 
        		 listener.onFetchFailure(msg); 
           
        }
           
    }
    
    /**
     * Reads the whole stream line by line and appends a newline after each line, the last one
     * included, so a body "[1]" comes back as "[1]\n", which JSONArray still accepts. The stream
     * is closed in finally even when reading fails, and the IOException goes back to
     * doInBackground.
     */
    public String streamToString(InputStream stream) throws IOException {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(stream));
        String line;
        StringBuilder result = new StringBuilder();
        try {
            while((line = bufferedReader.readLine()) != null){
                result.append(line + "\n");
            }
        } catch (IOException e) { throw e; }
          finally{
            stream.close();
        }
        return result.toString();

    }
}
