/*
 * List adapter that shows sixteen team names, each with its kit image. Names and drawables are
 * parallel arrays matched by index, so getView pairs teamNames[i] with teamKitIds[i]. getItem
 * returns the name string for a position, and getItemId returns the position itself.
 */
package com.fentavan.ethiopian_soccer_league.AmharicVersion;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentavan.ethiopian_soccer_league.R;

public class Tim_N_List_AM extends BaseAdapter {

    private final Context context;

    String[] teamNames;
    /**
     * Must stay the same length and order as teamNames. getCount uses the names' length, so a
     * shorter array here would throw ArrayIndexOutOfBoundsException in getView, and a reordered
     * one would show the wrong kit.
     */
    int[] teamKitIds = {R.drawable.adama,
            R.drawable.bahirdar,
            R.drawable.dire,
            R.drawable.buna,
            R.drawable.medhin,
            R.drawable.nigd,
            R.drawable.fasil,
            R.drawable.hadiya,
            R.drawable.hambericho,
            R.drawable.hawasa,
            R.drawable.kidus,
            R.drawable.mekela,
            R.drawable.shashe,
            R.drawable.sidama,
            R.drawable.dicha,
            R.drawable.wolkite};


    public Tim_N_List_AM(Context context) {

        this.teamNames = new String[]{"አዳማ ከነማ",
                "ባህር ዳር ከነማ",
                "ድሬዳዋ ከነማ",
                "ኢትዮጵያ ቡና",
                "ኢትዮጵያ መድን",
                "ኢትዮጵያ ንግድ ባንክ",
                "ፋሲል ከነማ",
                "ሀዲያ ሆሳዕና",
                "ሀምበሪቾ ዱራሜ",
                "ሀዋሳ ከነማ",
                "ቅዱስ ጊዮርጊስ",
                "መቻል",
                "ሻሸመኔ ከተማ",
                "ሲዳማ ቡና",
                "ወላይታ ድቻ",
                "ወልቂጤ ከተማ"};
        this.context = context;
    }

    @Override
    public int getCount() {
        return teamNames.length;
    }

    @Override
    public Object getItem(int position) {
        return teamNames[position];
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rootView = convertView;
        // A recycled row arrives as convertView and skips inflation, which leaves its old text,
        // image and background in place until they are set below.
        if (convertView == null) {
            LayoutInflater inflater =
                    (LayoutInflater) context.getSystemService(
                            Context.LAYOUT_INFLATER_SERVICE
                    );
            rootView = inflater.inflate(R.layout.teams_list, parent, false);
        }
        // Both branches set a color because a recycled row keeps the background of the position it
        // last showed. For example, position 3 is set to transparent even if its view last showed
        // position 2 in white.
        if (position % 2 == 0) {
            rootView.setBackgroundColor(Color.WHITE);
        } else {
            rootView.setBackgroundColor(Color.TRANSPARENT);
        }

        TextView textView = (TextView) rootView.findViewById(R.id.textView);
        textView.setText(teamNames[position]);
        ImageView iconImageView = (ImageView) rootView.findViewById(R.id.teamkit);
        iconImageView.setImageResource(teamKitIds[position]);

        return rootView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
