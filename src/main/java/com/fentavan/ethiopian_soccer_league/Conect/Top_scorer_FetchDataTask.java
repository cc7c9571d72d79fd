/*
 * Downloads a JSON array of top scorers with an HTTP GET and turns it into Top_scorer_Application
 * objects for a listener. AsyncTask runs doInBackground off the main thread to read the body as
 * text, then runs onPostExecute on the main thread to parse it and call onFetchComplete or
 * onFetchFailure when a listener is set. The msg field carries the failure reason between the two
 * steps when the body is null.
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

public class Top_scorer_FetchDataTask extends AsyncTask<String, Void, String> {
	 /**
	  * Written in doInBackground before it returns null, and read afterwards in onPostExecute.
	  */
	 private  String msg;
    private final Top_scorer_FetchDataListener listener;

    public Top_scorer_FetchDataTask(Top_scorer_FetchDataListener listener) {
        this.listener=listener;
    }

    @Override
    protected String doInBackground(String... params) {
    	  
           // A null argument array returns null, which is reported as a failure with msg still
           // null.
           if(params==null)    
            return null;
 
           // Only the first argument is used; an empty argument array throws
           // ArrayIndexOutOfBoundsException here.
           String url = params[0];
           
           try{
                    
            HttpClient client=new DefaultHttpClient();
            HttpGet get=new HttpGet(url);
            // Only the entity is checked and the status code is not read, so any response with a
            // body goes on to parsing.
            HttpResponse response=client.execute(get);
            HttpEntity entity=response.getEntity();
            
            if(entity==null){
            	 
            	 // A response without a body is reported as "no data yet", not as a network error.
            	 msg="No Data for now \nComing Soon!";
            	 return null;
            }
            
            InputStream httpStream=entity.getContent();          
            
            return streamToString(httpStream);
            
         }
         
         catch(IOException e){
        	  // This covers both connection failures and read failures rethrown by streamToString.
        	  msg="No Network Connection";
         return null;
           } 
                
    }

    @Override
    protected void onPostExecute(String result) {
    	
        // null means the fetch failed and msg holds the reason.
        if(result==null){
        	
        	 if(listener!=null)
        		 listener.onFetchFailure(msg);      	
        	
            return;           
        }  
        
        try{
             
            // The body must be a top-level JSON array; an object or plain text throws
            // JSONException.
            JSONArray jArray = new JSONArray(result);
            
            List<Top_scorer_Application> data=new ArrayList<Top_scorer_Application>(); 
            
           // Each element needs the keys player, team and goal; one bad element fails the whole
           // list, so no partial list is delivered.
           for(int i=0; i < jArray.length();i++){
                        	 
                JSONObject json_data = jArray.getJSONObject(i);
                
                Top_scorer_Application application=new Top_scorer_Application();
                
                application.setPlayer(json_data.getString("player"));
                application.setTeam(json_data.getString("team"));
                // The goal count may be a JSON number or a numeric string. Non-integer text throws
                // NumberFormatException, which is caught with JSONException as an invalid response.
                application.setP1(Integer.parseInt(json_data.getString("goal") ));
              
                data.add(application);
                     	
            }      
            
            // The label argument is passed as null, and an empty array is still delivered as a
            // success.
            if(listener!=null) 
            listener.onFetchComplete(data, null); 
            
        }
        catch(JSONException | NumberFormatException e){ 
        	 // A parse failure reports the no-data text with "Invalid response" on an extra line.
        	 msg="No Data for now \nComing Soon!"+"\nInvalid response";
        	 if(listener!=null) 
        		 listener.onFetchFailure(msg); 
           
        }
           
    }
    
    /**
     * Joins the stream's lines with a newline after each one, so "[]" comes back as "[]\n". The
     * stream is closed in finally in every case, and a read failure is rethrown to doInBackground.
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
