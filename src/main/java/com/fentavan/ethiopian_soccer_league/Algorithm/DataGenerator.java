/*
 * Builds lists of Image records from Android array resources. Each static method reads three
 * parallel arrays: a typed array of drawable references, a string array of names and a string
 * array of positions. It walks the typed array by index and puts item i of all three arrays into
 * one Image. It loads that Image's Drawable at once and returns a new ArrayList. The methods share
 * no state and differ only in which R.array ids they read, so a caller needs only a Context whose
 * Resources hold those arrays.
 */
package com.fentavan.ethiopian_soccer_league.Algorithm;

import android.content.Context;
import android.content.res.TypedArray;

import com.fentavan.ethiopian_soccer_league.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Has only static methods and keeps no fields, so calls can come in any order and return
 * independent lists.
 */
public class DataGenerator {

    /**
     * The typed array sets the list size. With 3 drawables, names and positions, the list holds 3
     * Images, and the one at index 1 takes drawable 1, name 1 and position 1. A name or position
     * array shorter than the typed array throws ArrayIndexOutOfBoundsException; extra entries in a
     * longer one are ignored.
     */
    public static List<Image> AdamaSQ(Context ctx) {
        List<Image> data = new ArrayList<>();
        // Stays open until recycle below, because the loop reads its entries by index.
        TypedArray drw_arr = ctx.getResources().obtainTypedArray(R.array.adama_pic);
        String[] answersName = ctx.getResources().getStringArray(R.array.adama_name);
        String[] position = ctx.getResources().getStringArray(R.array.adama_position);

        for (int i = 0; i < drw_arr.length(); i++) {
            Image v = new Image();
            // For an entry that is not a resource reference this yields -1, and getDrawable(-1)
            // below then throws Resources.NotFoundException.
            v.image = drw_arr.getResourceId(i, -1);
            v.name = answersName[i];
            v.brief = position[i];
            // Loads every Drawable while the list is built, not on display. Because imageDrw is
            // transient, a serialized copy keeps only the id, name and brief.
            v.imageDrw = ctx.getResources().getDrawable(v.image);
            data.add(v);
        }
        // Returns the TypedArray to the system. This must follow the last getResourceId call,
        // since a recycled array may not be read again. An empty typed array still gets here and
        // yields an empty list.
        drw_arr.recycle();
        return data;
    }

    /**
     * Same pairing as AdamaSQ over bahardar_pic, bahardar_name and bahardar_position; the pic
     * array's length decides how many Images come back.
     */
    public static List<Image> BaharDarSQ(Context ctx) {
        List<Image> data = new ArrayList<>();
        TypedArray drw_arr = ctx.getResources().obtainTypedArray(R.array.bahardar_pic);
        String[] answersName = ctx.getResources().getStringArray(R.array.bahardar_name);
        String[] position = ctx.getResources().getStringArray(R.array.bahardar_position);

        for (int i = 0; i < drw_arr.length(); i++) {
            Image v = new Image();
            v.image = drw_arr.getResourceId(i, -1);
            v.name = answersName[i];
            v.brief = position[i];
            v.imageDrw = ctx.getResources().getDrawable(v.image);
            data.add(v);
        }
        drw_arr.recycle();
        return data;
    }

    /**
     * Reads diredawa_pic, diredawa_name and diredawa_position by shared index; each call returns a
     * new list with freshly loaded drawables.
     */
    public static List<Image> DireDawaSQ(Context ctx) {
        List<Image> data = new ArrayList<>();
        TypedArray drw_arr = ctx.getResources().obtainTypedArray(R.array.diredawa_pic);
        String[] answersName = ctx.getResources().getStringArray(R.array.diredawa_name);
        String[] position = ctx.getResources().getStringArray(R.array.diredawa_position);

        for (int i = 0; i < drw_arr.length(); i++) {
            Image v = new Image();
            v.image = drw_arr.getResourceId(i, -1);
            v.name = answersName[i];
            v.brief = position[i];
            v.imageDrw = ctx.getResources().getDrawable(v.image);
            data.add(v);
        }
        drw_arr.recycle();
        return data;
    }

    /**
     * Builds from ethiobuna_pic, ethiobuna_name and ethiobuna_position; the name and position
     * arrays need at least as many entries as the pic array.
     */
    public static List<Image> EthioBunnaSQ(Context ctx) {
        List<Image> data = new ArrayList<>();
        TypedArray drw_arr = ctx.getResources().obtainTypedArray(R.array.ethiobuna_pic);
        String[] answersName = ctx.getResources().getStringArray(R.array.ethiobuna_name);
        String[] position = ctx.getResources().getStringArray(R.array.ethiobuna_position);

        for (int i = 0; i < drw_arr.length(); i++) {
            Image v = new Image();
            v.image = drw_arr.getResourceId(i, -1);
            v.name = answersName[i];
            v.brief = position[i];
            v.imageDrw = ctx.getResources().getDrawable(v.image);
            data.add(v);
        }
        drw_arr.recycle();
        return data;
    }

    /**
     * Pairs ethiomedhin_pic with ethiomedhin_name and ethiomedhin_position item by item, recycling
     * the typed array after the loop.
     */
    public static List<Image> EthioMedhinSQ(Context ctx) {
        List<Image> data = new ArrayList<>();
        TypedArray drw_arr = ctx.getResources().obtainTypedArray(R.array.ethiomedhin_pic);
        String[] answersName = ctx.getResources().getStringArray(R.array.ethiomedhin_name);
        String[] position = ctx.getResources().getStringArray(R.array.ethiomedhin_position);

        for (int i = 0; i < drw_arr.length(); i++) {
            Image v = new Image();
            v.image = drw_arr.getResourceId(i, -1);
            v.name = answersName[i];
            v.brief = position[i];
            v.imageDrw = ctx.getResources().getDrawable(v.image);
            data.add(v);
        }
        drw_arr.recycle();
        return data;
    }

    /**
     * Reads fasil_pic, fasil_name and fasil_position; an empty fasil_pic array gives an empty
     * list.
     */
    public static List<Image> FasilSQ(Context ctx) {
        List<Image> data = new ArrayList<>();
        TypedArray drw_arr = ctx.getResources().obtainTypedArray(R.array.fasil_pic);
        String[] answersName = ctx.getResources().getStringArray(R.array.fasil_name);
        String[] position = ctx.getResources().getStringArray(R.array.fasil_position);

        for (int i = 0; i < drw_arr.length(); i++) {
            Image v = new Image();
            v.image = drw_arr.getResourceId(i, -1);
            v.name = answersName[i];
            v.brief = position[i];
            v.imageDrw = ctx.getResources().getDrawable(v.image);
            data.add(v);
        }
        drw_arr.recycle();
        return data;
    }

    /**
     * Uses hadiya_pic, hadiya_name and hadiya_position, where index i of each array describes the
     * same Image.
     */
    public static List<Image> HadiyaSQ(Context ctx) {
        List<Image> data = new ArrayList<>();
        TypedArray drw_arr = ctx.getResources().obtainTypedArray(R.array.hadiya_pic);
        String[] answersName = ctx.getResources().getStringArray(R.array.hadiya_name);
        String[] position = ctx.getResources().getStringArray(R.array.hadiya_position);

        for (int i = 0; i < drw_arr.length(); i++) {
            Image v = new Image();
            v.image = drw_arr.getResourceId(i, -1);
            v.name = answersName[i];
            v.brief = position[i];
            v.imageDrw = ctx.getResources().getDrawable(v.image);
            data.add(v);
        }
        drw_arr.recycle();
        return data;
    }

    /**
     * Builds from hambericho_pic, hambericho_name and hambericho_position; each Image's image
     * field holds the resource id that its Drawable was loaded from.
     */
    public static List<Image> HamberichoSQ(Context ctx) {
        List<Image> data = new ArrayList<>();
        TypedArray drw_arr = ctx.getResources().obtainTypedArray(R.array.hambericho_pic);
        String[] answersName = ctx.getResources().getStringArray(R.array.hambericho_name);
        String[] position = ctx.getResources().getStringArray(R.array.hambericho_position);

        for (int i = 0; i < drw_arr.length(); i++) {
            Image v = new Image();
            v.image = drw_arr.getResourceId(i, -1);
            v.name = answersName[i];
            v.brief = position[i];
            v.imageDrw = ctx.getResources().getDrawable(v.image);
            data.add(v);
        }
        drw_arr.recycle();
        return data;
    }

    /**
     * Reads hawasa_pic, hawasa_name and hawasa_position in step; a missing name or position for
     * any pic index throws before the list is returned.
     */
    public static List<Image> HawasaSQ(Context ctx) {
        List<Image> data = new ArrayList<>();
        TypedArray drw_arr = ctx.getResources().obtainTypedArray(R.array.hawasa_pic);
        String[] answersName = ctx.getResources().getStringArray(R.array.hawasa_name);
        String[] position = ctx.getResources().getStringArray(R.array.hawasa_position);

        for (int i = 0; i < drw_arr.length(); i++) {
            Image v = new Image();
            v.image = drw_arr.getResourceId(i, -1);
            v.name = answersName[i];
            v.brief = position[i];
            v.imageDrw = ctx.getResources().getDrawable(v.image);
            data.add(v);
        }
        drw_arr.recycle();
        return data;
    }

    /**
     * Pairs kidus_pic with kidus_name and kidus_position; counter on every Image stays null, as no
     * method here sets it.
     */
    public static List<Image> KidusSQ(Context ctx) {
        List<Image> data = new ArrayList<>();
        TypedArray drw_arr = ctx.getResources().obtainTypedArray(R.array.kidus_pic);
        String[] answersName = ctx.getResources().getStringArray(R.array.kidus_name);
        String[] position = ctx.getResources().getStringArray(R.array.kidus_position);

        for (int i = 0; i < drw_arr.length(); i++) {
            Image v = new Image();
            v.image = drw_arr.getResourceId(i, -1);
            v.name = answersName[i];
            v.brief = position[i];
            v.imageDrw = ctx.getResources().getDrawable(v.image);
            data.add(v);
        }
        drw_arr.recycle();
        return data;
    }

    /**
     * Builds from mekela_pic, mekela_name and mekela_position, loading each drawable through the
     * Context's Resources.
     */
    public static List<Image> MekelaSQ(Context ctx) {
        List<Image> data = new ArrayList<>();
        TypedArray drw_arr = ctx.getResources().obtainTypedArray(R.array.mekela_pic);
        String[] answersName = ctx.getResources().getStringArray(R.array.mekela_name);
        String[] position = ctx.getResources().getStringArray(R.array.mekela_position);

        for (int i = 0; i < drw_arr.length(); i++) {
            Image v = new Image();
            v.image = drw_arr.getResourceId(i, -1);
            v.name = answersName[i];
            v.brief = position[i];
            v.imageDrw = ctx.getResources().getDrawable(v.image);
            data.add(v);
        }
        drw_arr.recycle();
        return data;
    }

    /**
     * Reads nigdbank_pic, nigdbank_name and nigdbank_position, with one Image per pic entry in
     * resource order.
     */
    public static List<Image> NigdBankSQ(Context ctx) {
        List<Image> data = new ArrayList<>();
        TypedArray drw_arr = ctx.getResources().obtainTypedArray(R.array.nigdbank_pic);
        String[] answersName = ctx.getResources().getStringArray(R.array.nigdbank_name);
        String[] position = ctx.getResources().getStringArray(R.array.nigdbank_position);

        for (int i = 0; i < drw_arr.length(); i++) {
            Image v = new Image();
            v.image = drw_arr.getResourceId(i, -1);
            v.name = answersName[i];
            v.brief = position[i];
            v.imageDrw = ctx.getResources().getDrawable(v.image);
            data.add(v);
        }
        drw_arr.recycle();
        return data;
    }

    /**
     * Uses shashemene_pic, shashemene_name and shashemene_position; the list order follows the
     * typed array's order.
     */
    public static List<Image> ShashemeneSQ(Context ctx) {
        List<Image> data = new ArrayList<>();
        TypedArray drw_arr = ctx.getResources().obtainTypedArray(R.array.shashemene_pic);
        String[] answersName = ctx.getResources().getStringArray(R.array.shashemene_name);
        String[] position = ctx.getResources().getStringArray(R.array.shashemene_position);

        for (int i = 0; i < drw_arr.length(); i++) {
            Image v = new Image();
            v.image = drw_arr.getResourceId(i, -1);
            v.name = answersName[i];
            v.brief = position[i];
            v.imageDrw = ctx.getResources().getDrawable(v.image);
            data.add(v);
        }
        drw_arr.recycle();
        return data;
    }

    /**
     * Reads sidamaBunna_pic, sidamaBunna_name and sidamaBunna_position; these resource ids are
     * mixed case, unlike the other prefixes here.
     */
    public static List<Image> SidamaBunnaSQ(Context ctx) {
        List<Image> data = new ArrayList<>();
        TypedArray drw_arr = ctx.getResources().obtainTypedArray(R.array.sidamaBunna_pic);
        String[] answersName = ctx.getResources().getStringArray(R.array.sidamaBunna_name);
        String[] position = ctx.getResources().getStringArray(R.array.sidamaBunna_position);

        for (int i = 0; i < drw_arr.length(); i++) {
            Image v = new Image();
            v.image = drw_arr.getResourceId(i, -1);
            v.name = answersName[i];
            v.brief = position[i];
            v.imageDrw = ctx.getResources().getDrawable(v.image);
            data.add(v);
        }
        drw_arr.recycle();
        return data;
    }

    /**
     * Pairs weleytadicha_pic with weleytadicha_name and weleytadicha_position by index, then
     * recycles the typed array.
     */
    public static List<Image> WeleytadichaSQ(Context ctx) {
        List<Image> data = new ArrayList<>();
        TypedArray drw_arr = ctx.getResources().obtainTypedArray(R.array.weleytadicha_pic);
        String[] answersName = ctx.getResources().getStringArray(R.array.weleytadicha_name);
        String[] position = ctx.getResources().getStringArray(R.array.weleytadicha_position);

        for (int i = 0; i < drw_arr.length(); i++) {
            Image v = new Image();
            v.image = drw_arr.getResourceId(i, -1);
            v.name = answersName[i];
            v.brief = position[i];
            v.imageDrw = ctx.getResources().getDrawable(v.image);
            data.add(v);
        }
        drw_arr.recycle();
        return data;
    }

    /**
     * Builds from wolkite_pic, wolkite_name and wolkite_position in the same index-by-index way as
     * the methods above.
     */
    public static List<Image> WolkiteSQ(Context ctx) {
        List<Image> data = new ArrayList<>();
        TypedArray drw_arr = ctx.getResources().obtainTypedArray(R.array.wolkite_pic);
        String[] answersName = ctx.getResources().getStringArray(R.array.wolkite_name);
        String[] position = ctx.getResources().getStringArray(R.array.wolkite_position);

        for (int i = 0; i < drw_arr.length(); i++) {
            Image v = new Image();
            v.image = drw_arr.getResourceId(i, -1);
            v.name = answersName[i];
            v.brief = position[i];
            v.imageDrw = ctx.getResources().getDrawable(v.image);
            data.add(v);
        }
        drw_arr.recycle();
        return data;
    }
}
