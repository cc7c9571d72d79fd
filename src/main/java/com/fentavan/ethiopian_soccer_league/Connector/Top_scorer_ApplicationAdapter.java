/*
 * Binds top-scorer rows to the atop_list layout, showing a rank label from p1Array, the player,
 * the team and the p1 count. The first three list positions get gold, silver and bronze badges by
 * position alone, so tied labels do not change the badge.
 */
package com.fentavan.ethiopian_soccer_league.Connector;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.fentavan.ethiopian_soccer_league.R;

import java.util.List;

public class Top_scorer_ApplicationAdapter extends ArrayAdapter<Top_scorer_Application> {
    private final List<Top_scorer_Application> items;
    /**
     * Must hold an entry for every list position, since getView reads it by index without a bound
     * check.
     */
    String[] p1Array;
    public Top_scorer_ApplicationAdapter(Context context, List<Top_scorer_Application> items,String [] p1arr) {
        super(context, R.layout.atop_list, items);
        this.items = items;
        p1Array = p1arr;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // With a null parent the row root's layout params from the XML are not applied.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.atop_list, null);
        }

        Top_scorer_Application item = items.get(position);
        if (item != null) {
            TextView pid = (TextView) convertView.findViewById(R.id.pid);

            TextView tx_player = (TextView) convertView.findViewById(R.id.tx_t);
            TextView tx_team = (TextView) convertView.findViewById(R.id.tx_p);
            TextView tx_p1 = (TextView) convertView.findViewById(R.id.tx_p1);

            pid.setText(p1Array[position]);

            // Badge styling for positions 1, 2, 3
            if (position == 0) {
                pid.setBackgroundResource(R.drawable.badge_gold);
            } else if (position == 1) {
                pid.setBackgroundResource(R.drawable.badge_silver);
            } else if (position == 2) {
                pid.setBackgroundResource(R.drawable.badge_bronze);
            } else {
                pid.setBackgroundResource(R.drawable.bg_tst);
            }

            tx_player.setText(item.getPlayer());
            tx_team.setText(item.getTeam());
            // Concatenating with "" turns the int count into its decimal text, e.g. 12 becomes
            // "12".
            tx_p1.setText(item.getP1()+"");
        }else{
            // A null element shows this toast each time its row is bound and leaves the row with
            // whatever a recycled view last held.
            Toast.makeText(getContext(),"Coming Soon!", Toast.LENGTH_LONG).show();
        }
        return convertView;
    }
}
