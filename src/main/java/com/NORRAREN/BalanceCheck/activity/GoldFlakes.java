/*
 * Only inflates activity_gold_flakes in onCreate; HomeGridTest expects that layout's first view to
 * be a TextView showing tile 1's name.
 */
package com.NORRAREN.BalanceCheck.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.NORRAREN.BalanceCheck.R;

/**
 * Screen opened from its tile on the home grid.
 */
public class GoldFlakes extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gold_flakes);
    }
}
