/*
 * Holds each club's English name, Amharic name and logo drawable in three arrays that are read
 * together by position. The constructor does nothing, so each new instance builds its own arrays
 * with the same values.
 */
package com.fentavan.ethiopian_soccer_league.Connector;

import com.fentavan.ethiopian_soccer_league.R;

/**
 * Parallel tables for the 18 clubs of the current season: index i of teamname, teamname_am and
 * tpics describe the same club. The adapters loop over exactly 18 indices.
 */
public class Database_G1 {
    /**
     * English names in alphabetical order; the other two arrays follow this order, so adding or
     * removing a club means editing all three at the same index.
     */
    public final String teamname[] = { "Adama Kenema",
            "Arsi Negele",
            "Bahardar Kenema",
            "Ethio Electric",
            "Ethiopia Bunna",
            "Ethiopia Medhin",
            "Ethiopian Nigd Bank",
            "Fasil Kenema",
            "Gamo Chencha",
            "Hadiya Hosaena",
            "Halaba Ketema",
            "Hawassa Kenema",
            "Kedus Giorgis",
            "Mechal",
            "Sheger Ketema",
            "Sidama Bunna",
            "Welayta Dicha",
            "Welwalo Adigrat Univ"};

    /**
     * Same order as the English names: index 12 is Kedus Giorgis in both arrays.
     */
    public final String teamname_am[] = { "አዳማ ከተማ",
            "ነገሌ አርሲ",
            "ባህር ዳር ከተማ",
            "ኢትዮ ኤሌክትሪክ",
            "ኢትዮጵያ ቡና",
            "ኢትዮጵያ መድን",
            "ኢትዮጵያ ንግድ ባንክ",
            "ፋሲል ከነማ",
            "ጋሞ ጨንቻ",
            "ሀዲያ ሆሳዕና",
            "ሀላባ ከተማ",
            "ሀዋሳ ከተማ",
            "ቅዱስ ጊዮርጊስ",
            "መቻል",
            "ሸገር ከተማ",
            "ሲዳማ ቡና",
            "ወላይታ ድቻ",
            "ወልዋሎ አዲግራት ዩ."};

    /**
     * Logos match clubs only by position: index 13, Mechal, gives R.drawable.mechal.
     */
    public final int tpics[] = {R.drawable.adama,
            R.drawable.arsinegele,
            R.drawable.bahirdar,
            R.drawable.ethioelectric,
            R.drawable.ethiobuna,
            R.drawable.ethiomedhin,
            R.drawable.ethionigd,
            R.drawable.fasil,
            R.drawable.gamo,
            R.drawable.hadiya,
            R.drawable.halaba,
            R.drawable.hawasa,
            R.drawable.kidus,
            R.drawable.mechal,
            R.drawable.sheger,
            R.drawable.sidama,
            R.drawable.welaytadicha,
            R.drawable.welwalo};

    public Database_G1() {

    }
}
