package com.fentavan.ethiopian_soccer_league;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.fentavan.ethiopian_soccer_league.AmharicVersion.Home_AM;
import com.fentavan.ethiopian_soccer_league.EnglishVersion.Home_EN;

/**
 * Language choice, opened once by Splash. English opens Home_EN and Amharic opens Home_AM; this
 * screen stays below them, so Back returns to the choice.
 */
public class Home extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);

        Button english = findViewById(R.id.english);
        Button amharic = findViewById(R.id.amharic);

        english.setOnClickListener(view -> startActivity(new Intent(getApplicationContext(), Home_EN.class)));

        amharic.setOnClickListener(view -> startActivity(new Intent(getApplicationContext(), Home_AM.class)));
    }
}
