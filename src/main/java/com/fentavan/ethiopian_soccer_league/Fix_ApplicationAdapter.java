/*
 * Binds fixture records to a_3_card_fix rows in a list. getView fills a recycled or newly inflated
 * row with the record's date, two team names and two result values. Each team's logo is found by
 * comparing its name with Database.teamname and taking the image at the same index of
 * Database.tpics, so the two arrays must stay in the same order. getCount answers from the list
 * handed to the constructor, which is also passed to ArrayAdapter.
 */
package com.fentavan.ethiopian_soccer_league;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentavan.ethiopian_soccer_league.Conect.Database;
import com.fentavan.ethiopian_soccer_league.Conect.Fix_Application;

import java.util.List;

public class Fix_ApplicationAdapter extends ArrayAdapter<Fix_Application> {
    /**
     * getCount and getView read this list directly rather than going through ArrayAdapter.
     */
    private List<Fix_Application> items;

    public Fix_ApplicationAdapter(Context context, List<Fix_Application> items) {

        super(context, R.layout.a_3_card_fix, items);

        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getView(final int pos, View view, ViewGroup parent) {

        // A recycled row comes in non-null and is reused, so each view below has to be set again
        // for every row. That is why both logos are reset before the matching.
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.a_3_card_fix, null);
        }

        final Fix_Application item = items.get(pos);


        // A null entry in the list gets no binding.
        if (item != null) {

            ImageView t1 = (ImageView) view.findViewById(R.id.ivt1);
            ImageView t2 = (ImageView) view.findViewById(R.id.ivt2);
            TextView date = (TextView) view.findViewById(R.id.txdate);
            TextView r1 = (TextView) view.findViewById(R.id.txname1);

            TextView r2 = (TextView) view.findViewById(R.id.txname2);
            TextView time = (TextView) view.findViewById(R.id.txtimes);
            TextView stadium = (TextView) view.findViewById(R.id.txstadium);


            // The leading space offsets the date text.
            date.setText(" " + item.getDate_month());
            // The two results go into the views txtimes and txstadium. Concatenation with "" turns
            // each into text, whatever its type.
            time.setText(""+item.getTeam_1_result());
            stadium.setText(""+item.getTeam_2_result());


            // A new Database is built for each row. olt and tsl both point at its teamname array,
            // and ilogos and ilogos2 point at its tpics array, so index i names a team and its
            // logo.
            Database d = new Database();
            final String[] olt = d.teamname;
            final String[] tsl = d.teamname;
            final int[] ilogos = d.tpics;
            final int[] ilogos2 = d.tpics;

            // Names are set before matching because the checks below read them back from r1 and
            // r2.
            r1.setText(item.getTeam_1_name());
            r2.setText(item.getTeam_2_name());

            // Matching is exact and case-sensitive against the name just set on r1. Only indices 0
            // to 12 are checked, so Database.teamname and tpics need at least 13 entries. A team
            // listed beyond index 12 gets no logo: the image is cleared first.
            t1.setImageResource(0);
            // The checks are independent, so if a name appears at two indices the later index's
            // logo wins. For example, a name equal to olt[3] gives t1 the image ilogos[3].
            if (r1.getText().toString().equals(olt[0])){
                t1.setImageResource(ilogos[0]);
            }
            if (r1.getText().toString().equals(olt[1])){
                t1.setImageResource(ilogos[1]);
            }
            if (r1.getText().toString().equals(olt[2])){
                t1.setImageResource(ilogos[2]);
            }
            if (r1.getText().toString().equals(olt[3])){
                t1.setImageResource(ilogos[3]);
            }
            if (r1.getText().toString().equals(olt[4])){
                t1.setImageResource(ilogos[4]);
            }
            if (r1.getText().toString().equals(olt[5])){
                t1.setImageResource(ilogos[5]);
            }
            if (r1.getText().toString().equals(olt[6])){
                t1.setImageResource(ilogos[6]);
            }
            if (r1.getText().toString().equals(olt[7])){
                t1.setImageResource(ilogos[7]);
            }
            if (r1.getText().toString().equals(olt[8])){
                t1.setImageResource(ilogos[8]);
            }
            if (r1.getText().toString().equals(olt[9])){
                t1.setImageResource(ilogos[9]);
            }
            if (r1.getText().toString().equals(olt[10])){
                t1.setImageResource(ilogos[10]);
            }

            if (r1.getText().toString().equals(olt[11])){
                t1.setImageResource(ilogos[11]);
            }
            if (r1.getText().toString().equals(olt[12])){
                t1.setImageResource(ilogos[12]);
            }

            t2.setImageResource(0);
            // The same lookup for the second team reads r2 and sets t2.
            if (r2.getText().toString().equals(olt[0])){
                t2.setImageResource(ilogos2[0]);
            }
            if (r2.getText().toString().equals(olt[1])){
                t2.setImageResource(ilogos2[1]);
            }
            if (r2.getText().toString().equals(olt[2])){
                t2.setImageResource(ilogos2[2]);
            }
            if (r2.getText().toString().equals(olt[3])){
                t2.setImageResource(ilogos2[3]);
            }
            if (r2.getText().toString().equals(olt[4])){
                t2.setImageResource(ilogos2[4]);
            }
            if (r2.getText().toString().equals(olt[5])){
                t2.setImageResource(ilogos2[5]);
            }
            if (r2.getText().toString().equals(olt[6])){
                t2.setImageResource(ilogos2[6]);
            }
            if (r2.getText().toString().equals(olt[7])){
                t2.setImageResource(ilogos2[7]);
            }
            if (r2.getText().toString().equals(olt[8])){
                t2.setImageResource(ilogos2[8]);
            }
            if (r2.getText().toString().equals(olt[9])){
                t2.setImageResource(ilogos2[9]);
            }
            if (r2.getText().toString().equals(olt[10])){
                t2.setImageResource(ilogos2[10]);
            }

            if (r2.getText().toString().equals(olt[11])){
                t2.setImageResource(ilogos2[11]);
            }
            if (r2.getText().toString().equals(olt[12])){
                t2.setImageResource(ilogos2[12]);
            }


            // Rewrites each name with tsl[i] for the matching index among the first 13. Since tsl
            // is teamname, the text becomes the same string that matched. A name with no match
            // keeps the record's text.
            for (int i = 0 ; i<13 ; i++)
                if (item.getTeam_1_name().equals(olt[i])) {
                    r1.setText(tsl[i]);
                }

            for (int i = 0; i<13 ; i++)
                if (item.getTeam_2_name().equals(olt[i])) {
                    r2.setText(tsl[i]);
                }


        }

        // The row is returned whether or not the item was null.
        return view;
    }
}
