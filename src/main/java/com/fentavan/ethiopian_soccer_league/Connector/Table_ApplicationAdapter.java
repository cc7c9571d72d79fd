/*
 * Binds league-table rows to the atable_main layout, showing a rank label, team name, three
 * numbers from Table_Application and a club logo. The rank label comes from the parallel p1Array
 * when it has an entry for the position, otherwise from the 1-based position, and the rank badge
 * is chosen from both the position and that label. getTeamLogo resolves a logo first by keyword
 * tests for the league's clubs, then by searching the name arrays of Database_G1, and falls back
 * to R.drawable.icon.
 */
package com.fentavan.ethiopian_soccer_league.Connector;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentavan.ethiopian_soccer_league.R;

import java.util.List;
import java.util.Locale;

public class Table_ApplicationAdapter extends ArrayAdapter<Table_Application> {
    private final List<Table_Application> items;
    /**
     * Rank labels matched to items by index; may be null or shorter than the list.
     */
    private final String[] p1Array;
    private final Database_G1 database;

    public Table_ApplicationAdapter(Context context, List<Table_Application> items ,String[] p1arr) {
        super(context, R.layout.atable_main, items);
        this.items = items;
        this.p1Array = p1arr;
        // Supplies the teamname, teamname_am and tpics arrays that getTeamLogo reads by shared
        // index.
        database = new Database_G1();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused; a new one is inflated with the parent for layout params but
        // not attached, as ListView requires.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext())
                    .inflate(R.layout.atable_main, parent, false);
        }

        Table_Application item = items.get(position);
        if (item != null) {
            TextView pid = (TextView) convertView.findViewById(R.id.pid);
            TextView tx_t = (TextView) convertView.findViewById(R.id.tx_t);
            TextView tx_p1 = (TextView) convertView.findViewById(R.id.tx_p1);
            TextView tx_gd = (TextView) convertView.findViewById(R.id.tx_gd);
            TextView tx_pt = (TextView) convertView.findViewById(R.id.tx_pt);
            ImageView ivClubLogo = (ImageView) convertView.findViewById(R.id.iv_club_logo);

            // E.g. p1Array {"1","1","3"} at position 1 shows "1"; with p1Array null, position 4
            // shows "5".
            String rankStr = (p1Array != null && position < p1Array.length) ? p1Array[position] : String.valueOf(position + 1);
            // The badge chain tests position or label and stops at the first true test: position 0
            // always gets the champion badge, a tied label "1" at position 1 also gets it, and
            // every row from position 15 on, i.e. the 16th row onward, gets the relegation badge
            // whatever its label.
            pid.setText(rankStr);

            // Rank badge styling based on league position
            if (position == 0 || "1".equals(rankStr)) {
                // Champion badge for 1st place
                pid.setBackgroundResource(R.drawable.badge_rank_champion);
                pid.setTextColor(Color.WHITE);
            } else if (position == 1 || "2".equals(rankStr) || position == 2 || "3".equals(rankStr)) {
                // Continental badge for 2nd & 3rd places
                pid.setBackgroundResource(R.drawable.badge_rank_continental);
                pid.setTextColor(Color.WHITE);
            } else if (position >= 15 || "16".equals(rankStr) || "17".equals(rankStr) || "18".equals(rankStr)) {
                // Relegation badge for the bottom places
                pid.setBackgroundResource(R.drawable.badge_rank_relegation);
                pid.setTextColor(Color.WHITE);
            } else {
                // Default condition for other positions
                pid.setBackgroundResource(R.drawable.badge_rank_neutral);
                pid.setTextColor(Color.parseColor("#334155"));
            }

            tx_t.setText(item.getTeam());
            // p1, pg and pt fill the tx_p1, tx_gd and tx_pt columns in that order.
            tx_p1.setText(String.valueOf(item.getP1()));
            tx_gd.setText(String.valueOf(item.getPg()));
            tx_pt.setText(String.valueOf(item.getPt()));

            // The null check lets a row bind even when the inflated layout has no iv_club_logo
            // view.
            if (ivClubLogo != null) {
                ivClubLogo.setImageResource(getTeamLogo(item.getTeam()));
            }
        }
        return convertView;
    }

    /**
     * Matching uses substring tests on the lowercased, trimmed name, and branch order decides
     * which logo wins; e.g. "Ethiopia Bunna (Ethiopian Coffee)" hits "coffee" and gets ethiobuna,
     * while "Sidama Bunna" contains neither "buna" nor "coffee" and falls through to "sidama".
     */
    public int getTeamLogo(String teamName) {
        if (teamName == null || database == null) {
            return R.drawable.icon; // default
        }
        String searchName = teamName.toLowerCase(Locale.ROOT).trim();

        // Direct maps for the 18 league teams
        if (searchName.contains("giorgis") || searchName.contains("george") || searchName.contains("kidus")) {
            return R.drawable.kidus;
        } else if (searchName.contains("buna") || searchName.contains("coffee")) {
            return R.drawable.ethiobuna;
        } else if (searchName.contains("nigd") || searchName.contains("commercial") || searchName.contains("cbe")) {
            return R.drawable.ethionigd;
        } else if (searchName.contains("fasil")) {
            return R.drawable.fasil;
        } else if (searchName.contains("mechal") || searchName.contains("defense") || searchName.contains("defence")) {
            return R.drawable.mechal;
        } else if (searchName.contains("medhin") || searchName.contains("insurance")) {
            return R.drawable.ethiomedhin;
        } else if (searchName.contains("bahardar") || searchName.contains("bahir dar")) {
            return R.drawable.bahirdar;
        } else if (searchName.contains("hawassa") || searchName.contains("hawasa")) {
            return R.drawable.hawasa;
        } else if (searchName.contains("adama")) {
            return R.drawable.adama;
        } else if (searchName.contains("sidama")) {
            return R.drawable.sidama;
        } else if (searchName.contains("dicha") || searchName.contains("welayta") || searchName.contains("wolaita")) {
            return R.drawable.welaytadicha;
        } else if (searchName.contains("hadiya") || searchName.contains("hosaena") || searchName.contains("hossana")) {
            return R.drawable.hadiya;
        } else if (searchName.contains("electric")) {
            return R.drawable.ethioelectric;
        } else if (searchName.contains("welwalo") || searchName.contains("wolwalo") || searchName.contains("adigrat")) {
            return R.drawable.welwalo;
        } else if (searchName.contains("halaba") || searchName.contains("alaba")) {
            return R.drawable.halaba;
        } else if (searchName.contains("arsi") || searchName.contains("negele")) {
            return R.drawable.arsinegele;
        } else if (searchName.contains("sheger")) {
            return R.drawable.sheger;
        } else if (searchName.contains("chencha") || searchName.contains("gamo")) {
            return R.drawable.gamo;
        }

        // Fallback: match against the database team names (English and Amharic)
        for (int i = 0; i < database.teamname.length; i++) {
            String epTeam = database.teamname[i].toLowerCase(Locale.ROOT).trim();
            if (searchName.contains(epTeam) || epTeam.contains(searchName)) {
                return database.tpics[i];
            }
            // The bound check allows teamname_am to be shorter than teamname; Amharic names are
            // compared with the original teamName, not the lowercased search text.
            if (i < database.teamname_am.length) {
                String epTeamAm = database.teamname_am[i].trim();
                if (teamName.contains(epTeamAm) || epTeamAm.contains(teamName)) {
                    return database.tpics[i];
                }
            }
        }

        // Reached when neither the keywords nor any database name match.
        return R.drawable.icon;
    }
}
