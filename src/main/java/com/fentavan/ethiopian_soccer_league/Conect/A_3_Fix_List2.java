package com.fentavan.ethiopian_soccer_league.Conect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentavan.ethiopian_soccer_league.R;

/**
 * Adapter over seven parallel arrays. Row i reads index i of each array, so every array must be at
 * least as long as txdateD, whose length sets the row count.
 */
public class A_3_Fix_List2 extends BaseAdapter {

    private final Context context;
    String[] txdateD;
    String[] txtimesD;
    String[] txname1D;
    String[] txname2D;
    String[] txpic1D;
    String[] txpic2D;
    String[] txstadiumD;

    public A_3_Fix_List2(Context context, String[] txdateD, String[] txtimesD, String[] txname1D, String[] txname2D, String[] txpic1D, String[] txpic2D, String[] txstadiumD){
        this.context = context;
        this.txdateD = txdateD;
        this.txtimesD = txtimesD;
        this.txname1D = txname1D;
        this.txname2D = txname2D;
        this.txpic1D = txpic1D;
        this.txpic2D = txpic2D;
        this.txstadiumD = txstadiumD;
    }

    @Override
    public int getCount() {
        return txdateD.length;
    }

    @Override
    public Object getItem(int position) {
        return txdateD[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Reuses the recycled row when the list passes one. Inflating against parent with
        // attachToRoot false applies its layout params without adding the row twice.
        if(view == null){
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.a_card_fix, parent, false);
        }
        ((TextView)view.findViewById(R.id.txdate)).setText(txdateD[position]);
        ((TextView)view.findViewById(R.id.txtimes)).setText(txtimesD[position]);
        ((TextView)view.findViewById(R.id.txname1)).setText(txname1D[position]);
        ((TextView)view.findViewById(R.id.txname2)).setText(txname2D[position]);
        ((TextView)view.findViewById(R.id.txstadium)).setText(txstadiumD[position]);
        ImageView iv1 = (ImageView)view.findViewById(R.id.ivt1);
        ImageView iv2 = (ImageView)view.findViewById(R.id.ivt2);

        // These hold drawable names, not ids. getIdentifier resolves them at run time and returns
        // 0 when no drawable has that name.
        String drawableName1 = txpic1D[position];
        String drawableName2 = txpic2D[position];

        int id1 = context.getResources().getIdentifier(drawableName1, "drawable", context.getPackageName());
        int id2 = context.getResources().getIdentifier(drawableName2, "drawable", context.getPackageName());
        iv1.setImageResource(id1);
        iv2.setImageResource(id2);

        return view;
    }

}
