/*
 * Binds each result object to a recycled card view. It shows the date and a "team1 - team2" score,
 * and matches both stored team names against the Database_G1 tables to choose logos and replace
 * names with the teamname_am entry at the same index. The team arrays are scanned linearly over
 * their first 18 entries, four times per row.
 */
package com.fentavan.ethiopian_soccer_league.AmharicVersion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentavan.ethiopian_soccer_league.Connector.Database_G1;
import com.fentavan.ethiopian_soccer_league.Connector.Results_scorer_Application;
import com.fentavan.ethiopian_soccer_league.R;

import java.util.List;

/**
 * Adapter for results in the Amharic version.
 * Displays result cards with team logos and Amharic names.
 */
public class Results_G1Ad_AM extends ArrayAdapter<Results_scorer_Application> {
	       
    /**
     * The same list handed to the superclass; getCount returns its size and getView reads it by
     * position.
     */
    private final List<Results_scorer_Application> items; 

    public Results_G1Ad_AM(Context context, List<Results_scorer_Application> items) {
        super(context, R.layout.card_result, items);
        this.items = items;        
    }

     @Override  
     public int getCount() {  
         return items.size(); 
     }  
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent){
            if(convertView == null){
                   LayoutInflater inflater = LayoutInflater.from(getContext());
                   convertView = inflater.inflate(R.layout.card_result,null);               
            }
           
            Results_scorer_Application results = items.get(position);
           
           // A null item returns the card without changes, so a recycled view would still show the
           // previous row's values.
           if(results != null){
          
        	ImageView image1 = (ImageView) convertView.findViewById(R.id.ivt1);
        	ImageView image2 = (ImageView) convertView.findViewById(R.id.ivt2);
        	
        	TextView dateText = (TextView) convertView.findViewById(R.id.txdate);
            TextView team1Text = (TextView) convertView.findViewById(R.id.txname1);
            TextView team2Text = (TextView) convertView.findViewById(R.id.txname2);
            TextView resultText = (TextView) convertView.findViewById(R.id.r_result);
        	
        	dateText.setText(" "+results.getDate_month());	  		    	            		    			 
            team1Text.setText(results.getTeam_1_name());
            team2Text.setText(results.getTeam_2_name());
            // Both results are joined with " - ". For example, results 2 and 1 show as "2 - 1",
            // and a null result shows as "null".
            resultText.setText(results.getTeam_1_result()+" - "+results.getTeam_2_result());
            
            // A new Database_G1 is built for each bound row. The three arrays share index x, so
            // each needs at least 18 entries.
            Database_G1 teamData = new Database_G1();
     // team lookup arrays
     String [] teamNames = teamData.teamname;
     String [] amharicNames = teamData.teamname_am;
      int [] logos = teamData.tpics;
     
      // Resource id 0 clears any logo a recycled card still holds before the lookup sets a new
      // one.
      image1.setImageResource(0);
      for(int x = 0; x < 18; x++){
	    	  // There is no break, so a duplicate name lets the last index win. With no match the
	    	  // image stays cleared. A null team name throws on equals.
	    	  if(results.getTeam_1_name().equals(teamNames[x])){ 
	    		  image1.setImageResource(logos[x]);
	    	  }
	      }
      
      image2.setImageResource(0);
      for(int x = 0; x < 18; x++){
	    	  if(results.getTeam_2_name().equals(teamNames[x])){ 
	    		  image2.setImageResource(logos[x]);
	    	  }
	      }
      
   // Amharic
	
      for(int x = 0; x < 18; x++){
    	  // The name set from the item above is replaced only when a match is found. Unmatched
    	  // teams keep their stored name.
    	  if(results.getTeam_1_name().equals(teamNames[x])){ 
    		  team1Text.setText(amharicNames[x]);
    	  }
      }
      
      for(int x = 0; x < 18; x++){
    	  if(results.getTeam_2_name().equals(teamNames[x])){ 
    		  team2Text.setText(amharicNames[x]);
    	  }
      }         
     
      
      }
            return convertView; 
    }
   		
}
