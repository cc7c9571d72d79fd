/*
 * Binds top-scorer rows into the atop_list layout. The rank label comes from p1Array at the same
 * index, not from the item, so that array must be index-aligned with items and at least as long.
 * The player, team and p1 columns come from the Top_scorer_Application at that position.
 */
package com.fentavan.ethiopian_soccer_league.Conect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.fentavan.ethiopian_soccer_league.R;

import java.util.List;

public class Top_scorer_ApplicationAdapter extends ArrayAdapter<Top_scorer_Application>{

	   private final List<Top_scorer_Application> items;
	   String p1Array[];

	    public Top_scorer_ApplicationAdapter(Context context, List<Top_scorer_Application> items,String p1Array[]) {
			super(context, R.layout.atop_list, items);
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
	             convertView = vi.inflate(R.layout.atop_list, null);
	        }
	    	
	        Top_scorer_Application i = items.get(position);
	        if (i != null) {
	        	
	            TextView pos = (TextView)convertView.findViewById(R.id.pid);
	            TextView player = (TextView)convertView.findViewById(R.id.tx_t);
	            TextView team = (TextView)convertView.findViewById(R.id.tx_p);
	            TextView p1 = (TextView)convertView.findViewById(R.id.tx_p1);
	            
	            // The rank text is used as given, with no colouring.
	            pos.setText(p1Array[position]);
	            player.setText(i.getPlayer());
	            team.setText(i.getTeam());
	            // Concatenating with "" turns the goal count into text, e.g. 12 becomes "12".
	            p1.setText(""+i.getP1());
	            
	        } else {
	            // A null item leaves the recycled row unchanged and shows a long toast; getView
	            // can run again for the same row while scrolling, so the toast may appear more
	            // than once.
	            Toast.makeText(getContext(), "Coming Soon!", Toast.LENGTH_LONG).show();
	        }
	 
	        return convertView;
	    }

}
