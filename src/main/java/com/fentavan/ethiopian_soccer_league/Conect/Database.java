/*
 * Holds three parallel lookup arrays, indexed by club: the English name, the Ethiopic-script name
 * and the logo drawable id. The fixture adapters find a server-sent name in teamname and read the
 * same index from the other arrays, so all three must list clubs in the same order.
 */
package com.fentavan.ethiopian_soccer_league.Conect;

import com.fentavan.ethiopian_soccer_league.R;

public class Database {
    public final String teamname[] = { "Adama Kenema",
            "Bahardar Kenema",
            "Dire Dawa Kenema",
            "Ethiopia Bunna",
            "Ethiopia Medhin",
            "Ethiopian Nigd Bank",
            "Fasil Kenema",
            "Hadiya Hosaena",
            "Hambericho Durame",
            "Hawassa Kenema",
            "Kedus Giorgis",
            "Mechal",
            "Shashemene Ketema",
            "Sidama Bunna",
            "Welayta Dicha",
            "Wolkite Ketema"};

    public final String teamname_am[] = { "አዳማ ከነማ",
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

    /**
     * The adapters loop over indices 0 to 15 only, so each array needs at least 16 entries, and a
     * seventeenth club would never be searched.
     */
    public final int tpics[] = {R.drawable.adama,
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

    public Database() {

    }
}
