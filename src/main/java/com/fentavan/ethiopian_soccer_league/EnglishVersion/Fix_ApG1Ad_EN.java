/*
 * Binds each fixture in the list to an a_card_fix row, filling the date, both team names and the
 * two result fields. It then matches each team name against Database_G1 to set the logo and label
 * found at the same index. Rows are recycled through convertView, and a null entry returns the
 * view without changes.
 */
package com.fentavan.ethiopian_soccer_league.EnglishVersion;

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

public class Fix_ApG1Ad_EN extends ArrayAdapter<Fix_Application> {

    private final List<Fix_Application> items;

    public Fix_ApG1Ad_EN(final Context context, final List<Fix_Application> items) {
        super(context, R.layout.a_card_fix, items);
        this.items = items;
    }

    /**
     * The size comes from the same list object handed to ArrayAdapter in the constructor.
     */
    public int getCount() {
        return this.items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // Inflated with a null parent, so the layout_ attributes on the root of a_card_fix are
            // not applied.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.a_card_fix, null);
        }
        final Fix_Application content1 = this.items.get(position);

        if (content1 != null) {
            // ImageView for Team 1
            final ImageView myImage1 = (ImageView) convertView.findViewById(R.id.ivt1);

            // ImageView for Team 2
            final ImageView myImage2 = (ImageView) convertView.findViewById(R.id.ivt2);

            //TextView for Date, Team names, Time, and Stadium
            final TextView txt1 = (TextView) convertView.findViewById(R.id.txdate);
            final TextView txt2 = (TextView) convertView.findViewById(R.id.txname1);
            final TextView txt3 = (TextView) convertView.findViewById(R.id.txname2);
            final TextView txt4 = (TextView) convertView.findViewById(R.id.txtimes);
            final TextView txt5 = (TextView) convertView.findViewById(R.id.txstadium);

            // The date gets one leading space; the txtimes view receives the team-1 result and
            // txstadium the team-2 result.
            txt1.setText(" " + content1.getDate_month());
            txt4.setText(content1.getTeam_1_result());
            txt5.setText(content1.getTeam_2_result());
            txt2.setText(content1.getTeam_1_name());
            txt3.setText(content1.getTeam_2_name());

            //Team logo pics and Team names
            final Database_G1 team = new Database_G1();

            final String [] teamname = team.teamname;
            final String [] teamnameeth = team.teamname;
            final int [] teampic = team.tpics;

            // Indexes 0 to 17 are compared with exact, case-sensitive equals, so teamname and
            // tpics need at least 18 entries; if a name appears twice, the later index wins.
            for (int i = 0; i < 18; i ++) {
                if (content1.getTeam_1_name().equals(teamname[i])) {
                    myImage1.setImageResource(teampic[i]);
                }
            }

            for (int i = 0; i < 18; i ++) {
                if (content1.getTeam_2_name().equals(teamname[i])) {
                    myImage2.setImageResource(teampic[i]);
                }
            }
            // A matching name resets the label from teamnameeth at that index; with no match the
            // text set from the entry stays.
            for (int i = 0; i < 18; i ++) {
                if (content1.getTeam_1_name().equals(teamname[i])) {
                    txt2.setText(teamnameeth[i]);
                }
            }

            for (int i = 0; i < 18; i ++) {
                if (content1.getTeam_2_name().equals(teamname[i])) {
                    txt3.setText(teamnameeth[i]);
                }
            }
        }
        return convertView;
    }
}
