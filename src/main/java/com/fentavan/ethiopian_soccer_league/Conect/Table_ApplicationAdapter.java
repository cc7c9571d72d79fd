/*
 * Binds league table rows into the atable_main layout. Each row's position label comes from
 * p1Array at the same index, not from the item, and the switch picks the label's background colour
 * from its text. The team and the three number columns come from the Table_Application at that
 * position, so p1Array must be index-aligned with items and at least as long.
 */
package com.fentavan.ethiopian_soccer_league.Conect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fentavan.ethiopian_soccer_league.R;

import java.util.List;

public class Table_ApplicationAdapter extends ArrayAdapter<Table_Application>{

	   private final List<Table_Application> items;
	   /**
	    * Kept as strings because the switch below matches on text such as "1" or "17".
	    */
	   String p1Array[];

	    public Table_ApplicationAdapter(Context context, List<Table_Application> items,String p1Array[]) {
			super(context, R.layout.atable_main, items);
			this.items = items;
			this.p1Array=p1Array;
	    }

	    @Override
	    public int getCount() {
	      return items.size();
	    }

	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	    	if (convertView == null) {
	             LayoutInflater vi = LayoutInflater.from(getContext());
	             convertView = vi.inflate(R.layout.atable_main, null);
	        }
	    	
	        // A null item leaves the recycled row exactly as it was.
	        Table_Application i = items.get(position);
	        if (i != null) {
	           
	            TextView pos = (TextView)convertView.findViewById(R.id.pid);
	            TextView team = (TextView)convertView.findViewById(R.id.tx_t);
	            TextView p1 = (TextView)convertView.findViewById(R.id.tx_p1);
	            TextView pg = (TextView)convertView.findViewById(R.id.tx_gd);
	            TextView pt = (TextView)convertView.findViewById(R.id.tx_pt);
	            
	            // Colour the position: champion on top, last three places at the bottom
	           switch (p1Array[position]) { 

	            // Labels are matched as exact text, so "01" or " 1" fall to the default case;
	            // "16", "17" and "18" all get the same low colour.
	            case "1": 
	            	
	            	pos.setBackgroundResource(R.color.colr_champ);
		            pos.setText(p1Array[position]);
	            break; 
	            
	            case "17": 
	            	
	            	pos.setBackgroundResource(R.color.colr_low_3); 
	            	 pos.setText(p1Array[position]);
		            break; 
	            
	            case "18": 
	            
            		pos.setBackgroundResource(R.color.colr_low_3); 
            		 pos.setText(p1Array[position]);
	            	break; 
	            	
	            case "16": 
		              
	            	pos.setBackgroundResource(R.color.colr_low_3); 
	            	 pos.setText(p1Array[position]);
		            	break; 
		            	
		            // Every other label gets the default colour, which also clears a champion or
		            // low colour left on a recycled row.
		            default:
		            	pos.setBackgroundResource(R.color.colr_def); 
		            	 pos.setText(p1Array[position]);
		            
	           }  
	            // The label is set again after the switch, so the text is the same whichever case
	            // ran.
	            pos.setText(p1Array[position]);
	            team.setText(i.getTeam());
	            // Concatenating with "" turns the int into its decimal text, e.g. 5 becomes "5".
	            p1.setText(""+i.getP1());
	            pg.setText(""+i.getPg());
	            pt.setText(""+i.getPt());
	            
	        }
	 
	        return convertView;
	    }

}
