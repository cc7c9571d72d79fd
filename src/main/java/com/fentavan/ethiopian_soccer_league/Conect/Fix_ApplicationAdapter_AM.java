/*
 * Binds fixture rows for the Ethiopic-script display. It fills the a_card_fix fields from each
 * Fix_Application, then looks up each team's English name in Database to set its logo and replace
 * the name with the matching Ethiopic-script entry. The date, time and stadium views carry the
 * date and the two team scores. A name with no exact match keeps the English text and shows no
 * logo.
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

public class Fix_ApplicationAdapter_AM extends ArrayAdapter<Fix_Application> {

    private final List<Fix_Application> items;

    /**
     * The adapter keeps its own reference to the list, and getCount and getView read that list
     * directly.
     */
    public Fix_ApplicationAdapter_AM(Context context, List<Fix_Application> items) {
        super(context, R.layout.a_card_fix, items);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        View itemView = convertView;

        if(itemView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // A row is inflated only when no recycled view is given. Every field is then
            // rewritten, so nothing from a previous row leaks through.
            itemView = inflater.inflate(R.layout.a_card_fix, null);
        }

        Fix_Application item = items.get(position);
        if(item != null) {

            ImageView logo_int1 = (ImageView) itemView.findViewById(R.id.ivt1);
            ImageView logo_int2 = (ImageView) itemView.findViewById(R.id.ivt2);
            TextView 	txtdate = (TextView) itemView.findViewById(R.id.txdate);
            TextView 	txttit1 = (TextView) itemView.findViewById(R.id.txname1);
            TextView 	txttit2 = (TextView) itemView.findViewById(R.id.txname2);
            TextView 	txtimes = (TextView) itemView.findViewById(R.id.txtimes);
            TextView 	txtstad = (TextView) itemView.findViewById(R.id.txstadium);

            // In this layout, the time field shows team 1's score and the stadium field shows team
            // 2's.
            txtdate.setText(" " + item.getDate_month());
            txtimes.setText(item.getTeam_1_result() + "");

            txtstad.setText(item.getTeam_2_result() + "");
            txttit1.setText(item.getTeam_1_name());
            txttit2.setText(item.getTeam_2_name());

            // A new Database is built for each row bound. Its arrays are fixed, so each lookup
            // sees the same 16 clubs.
            Database database = new Database();
            String teamname[] = database.teamname;
            String teamname_am[] = database.teamname_am;
            int[] tpics = database.tpics;
            int[] appCategory = database.tpics;

            // Logos and names match only by exact name. With no match the logo is cleared, so a
            // recycled row shows none, and the English name set above remains.
            logo_int1.setImageResource(0);
            // Matching is exact and case-sensitive. For example, "Fasil Kenema" matches index 6
            // and sets R.drawable.fasil, but "fasil kenema" matches nothing.
            for(int i=0;i<16;i++)
            {
                if(item.getTeam_1_name().equals(teamname[i])){

                    logo_int1.setImageResource(tpics[i]);}
            }
            logo_int2.setImageResource(0);
            for(int i=0;i<16;i++)
            {
                if(item.getTeam_2_name().equals(teamname[i])){
                    logo_int2.setImageResource(tpics[i]);}
            }

            // The name lookup runs after the logo lookup and uses the English name from the item,
            // not the view's text. For example, "Fasil Kenema" becomes teamname_am[6].
            for(int i=0;i<16;i++)
            {
                if(item.getTeam_1_name().equals(teamname[i])){

                    txttit1.setText(teamname_am[i]);
                }
            }
            for(int i=0;i<16;i++)
            {
                if(item.getTeam_2_name().equals(teamname[i])){
                    txttit2.setText(teamname_am[i]);}
            }

        }

        return itemView;
    }
}
