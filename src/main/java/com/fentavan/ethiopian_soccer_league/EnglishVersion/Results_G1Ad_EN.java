/*
 * Shows each played match as a card_result row with the date, both team names and a combined
 * score. Each team's logo and label are chosen by matching its name against Database_G1. Rows are
 * recycled through convertView, and a null entry leaves the reused view as it was.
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
import com.fentavan.ethiopian_soccer_league.Connector.Results_scorer_Application;
import com.fentavan.ethiopian_soccer_league.R;

import java.util.List;

public class Results_G1Ad_EN extends ArrayAdapter<Results_scorer_Application> {

    private final List<Results_scorer_Application> items;

    public Results_G1Ad_EN(final Context context, final List<Results_scorer_Application> items) {
        super(context, R.layout.card_result, items);
        this.items = items;
    }

    /**
     * Counts the list passed in, which is the same object ArrayAdapter holds.
     */
    public int getCount() {
        return items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // A null parent means the root layout_ attributes of card_result are ignored.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.card_result, null);
        }
        final Results_scorer_Application content1 = this.items.get(position);

        if (content1 != null) {
            // ImageView for Team 1
            final ImageView myImage1 = (ImageView) convertView.findViewById(R.id.ivt1);

            // ImageView for Team 2
            final ImageView myImage2 = (ImageView) convertView.findViewById(R.id.ivt2);

            //TextView for Date, Team names and Score
            final TextView txt1 = (TextView) convertView.findViewById(R.id.txdate);
            final TextView txt2 = (TextView) convertView.findViewById(R.id.txname1);
            final TextView txt3 = (TextView) convertView.findViewById(R.id.txname2);
            final TextView txt6 = (TextView) convertView.findViewById(R.id.r_result);

            // One space pads the front of the date.
            txt1.setText(" " + content1.getDate_month());
            txt2.setText(content1.getTeam_1_name());
            txt3.setText(content1.getTeam_2_name());
            // Scores join as team-1 result, " - ", team-2 result, so 2 and 1 show as "2 - 1"; a
            // null result prints as "null".
            txt6.setText(content1.getTeam_1_result() + " - " + content1.getTeam_2_result());

            //Team logo pics and Team names
            final Database_G1 team = new Database_G1();

            // teamname and tpics are paired by index: the name at i selects the logo resource at
            // i.
            final String[] teamname = team.teamname;
            final String[] teamnameeth = team.teamname;
            final int[] teampic = team.tpics;

            // Relies on teamname and tpics having at least 18 aligned entries. If no name matches,
            // the logo is cleared so a recycled row does not keep its previous one.
            myImage1.setImageResource(0);
            // Names are compared with exact, case-sensitive equals; if a name appears twice, the
            // later index sets the final logo.
            for (int i = 0; i < 18; i ++) {
                if (content1.getTeam_1_name().equals(teamname[i])) {
                    myImage1.setImageResource(teampic[i]);
                }
            }

            myImage2.setImageResource(0);
            for (int i = 0; i < 18; i ++) {
                if (content1.getTeam_2_name().equals(teamname[i])) {
                    myImage2.setImageResource(teampic[i]);
                }
            }
            // A match resets the label from teamnameeth at the same index; with no match the name
            // from the entry stays.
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
        // The same view object is returned whether it was inflated here or reused.
        return convertView;
    }
}
