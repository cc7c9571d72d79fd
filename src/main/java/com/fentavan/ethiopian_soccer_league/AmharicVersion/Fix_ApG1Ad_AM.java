/*
 * Binds each fixture object to a recycled card view. It writes the date and both result values,
 * then matches each team's stored name against the Database_G1 tables to pick that team's logo and
 * to replace the name with the teamname_am entry at the same index.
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
import com.fentavan.ethiopian_soccer_league.Conect.Fix_Application;
import com.fentavan.ethiopian_soccer_league.R;

import java.util.List;

/**
 * Adapter for fixtures in the Amharic version.
 * Displays fixture cards with team logos, Amharic names, dates, and results.
 */
public class Fix_ApG1Ad_AM extends ArrayAdapter<Fix_Application> {
	
	/**
	 * The same list handed to the superclass; getCount and getView read it directly, so card
	 * positions follow its order.
	 */
	private final List<Fix_Application> items;

	public Fix_ApG1Ad_AM(Context context, List<Fix_Application> items) {
		super(context, R.layout.a_card_fix, items);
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
			// Inflation happens only for a fresh view; a recycled convertView is reused and its
			// texts are overwritten below.
			convertView = inflater.inflate(R.layout.a_card_fix,null);
		}
		
		Fix_Application fix = items.get(position); 
		
        if(fix != null){
			ImageView image1 = (ImageView) convertView.findViewById(R.id.ivt1);
			ImageView image2 = (ImageView) convertView.findViewById(R.id.ivt2);

			TextView dateText = (TextView) convertView.findViewById(R.id.txdate);
			TextView team1Text = (TextView) convertView.findViewById(R.id.txname1);
			TextView team2Text = (TextView) convertView.findViewById(R.id.txname2);
			TextView timeText = (TextView) convertView.findViewById(R.id.txtimes);
			TextView stadiumText = (TextView) convertView.findViewById(R.id.txstadium);

			dateText.setText(" " + fix.getDate_month());
			// The txtimes view receives team 1's result and txstadium receives team 2's.
			// Concatenating with "" turns any result value, including null, into text.
			timeText.setText(fix.getTeam_1_result() + "");
			stadiumText.setText(fix.getTeam_2_result() + "");
			team1Text.setText(fix.getTeam_1_name());
			team2Text.setText(fix.getTeam_2_name());

			// A new Database_G1 is built for every row bound. teamname, teamname_am and tpics are
			// read at the same index x, so each needs at least 18 entries or the loops throw.
			Database_G1 teamData = new Database_G1();
			String[] teamNames = teamData.teamname;
			String[] amharicNames = teamData.teamname_am;
			int[] logos = teamData.tpics;

			// Set team logos
			for (int x = 0; x < 18; x++) {
				// There is no break, so with a duplicated name the last index wins. With no match,
				// the image is left as it was, including a logo from a recycled card.
				if (fix.getTeam_1_name().equals(teamNames[x])) {
					image1.setImageResource(logos[x]);
				}
			}
			for (int x = 0; x < 18; x++) {
				if (fix.getTeam_2_name().equals(teamNames[x])) {
					image2.setImageResource(logos[x]);
				}
			}

			// Set Amharic team names
			for (int x = 0; x < 18; x++) {
				if (fix.getTeam_1_name().equals(teamNames[x])) {
					team1Text.setText(amharicNames[x]);
				}
			}
			for (int x = 0; x < 18; x++) {
				if (fix.getTeam_2_name().equals(teamNames[x])) {
					team2Text.setText(amharicNames[x]);
				}
			}

		} 
		return convertView; 		
	}
}
