/*
 * Binds match results into main_re_card_fix rows that show the team names exactly as received,
 * with a logo looked up for each name. getView reuses a recycled row when one is given and writes
 * the date, names and score text. It then scans the Database name table, and the index of a
 * matching name picks the logo from tpics. A new Database is built on every getView call.
 */
package com.fentavan.ethiopian_soccer_league.Conect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentavan.ethiopian_soccer_league.R;

import java.util.List;

public class Results_scorer_ApplicationAdapter_EN extends ArrayAdapter<Results_scorer_Application>{
	   /**
	    * Read directly by getCount and getView; its size is the row count.
	    */
	   private final List<Results_scorer_Application> items;

	    public Results_scorer_ApplicationAdapter_EN(Context context, List<Results_scorer_Application> items) {
			super(context, R.layout.main_re_card_fix, items);
			this.items = items;
	    }

	    @Override
	    public int getCount() {
	      return items.size();
	    }

	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	    	// Without a recycled row a new one is inflated; a recycled row is rebound by writing
	    	// each view below again.
	    	if (convertView == null) {
	             LayoutInflater vi = LayoutInflater.from(getContext());
	             convertView = vi.inflate(R.layout.main_re_card_fix, null);
	        }
	    	
	        // A null entry skips all binding and the recycled row keeps its old content.
	        Results_scorer_Application i = items.get(position);
	        if (i != null) {
	        	
	            ImageView teamlg1 = (ImageView)convertView.findViewById(R.id.ivt1);
	            ImageView teamlg2 = (ImageView)convertView.findViewById(R.id.ivt2);
	            TextView date = (TextView)convertView.findViewById(R.id.txdate);
	            TextView team1 = (TextView)convertView.findViewById(R.id.txname1);
	            TextView team2 = (TextView)convertView.findViewById(R.id.txname2);
	            TextView result = (TextView)convertView.findViewById(R.id.r_result);
	            
	            date.setText(" "+i.getDate_month());
	            team1.setText(i.getTeam_1_name());
	            team2.setText(i.getTeam_2_name());
	            // Team 1's score comes first, e.g. 0 and 3 give "0 - 3".
	            result.setText(i.getTeam_1_result()+" - "+i.getTeam_2_result());
	            
	            // The name and logo arrays are indexed together: index k in one refers to the same
	            // team in the other.
	            Database db=new Database();
        		String team_name[] = db.teamname;
        		String team_name_am[] = db.teamname_am;
        		int logo[] = db.tpics;
        		
        		 // Expects db.teamname and db.tpics to hold at least 16 entries and the name to be
        		 // non-null. If nothing matches, the logo is cleared, so a recycled row does not keep
        		 // its old logo.
        		 teamlg1.setImageResource(0);
        		 // The scan does not stop at a hit, so if a name appears twice the last matching
        		 // index decides the logo.
        		 for(int k= 0; k<16; k++){
        			 if(i.getTeam_1_name().equals(team_name[k])){
        				 
        				 teamlg1.setImageResource(logo[k]);
        				
        			 }
        		 }
        			 
        			 // Team 2 is matched the same way, after its logo is cleared first.
        			 teamlg2.setImageResource(0);
        			 for(int k= 0; k<16; k++){
            			 if(i.getTeam_2_name().equals(team_name[k])){
            				 
            				 teamlg2.setImageResource(logo[k]);
            				
            			 }
            		 }
	            
	        }
	 
	        return convertView;
	  
	    }
}
