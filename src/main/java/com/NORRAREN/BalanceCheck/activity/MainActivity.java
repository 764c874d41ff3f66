/*
 * Starts with the grid fragment in R.id.container. When the help-line or theme item is picked from
 * the options menu, it swaps that fragment into the same container and keeps the one it replaced
 * on the back stack. The share item calls Utility.shareApp directly and changes no fragment. Every
 * fragment change goes through the one container id, so any layout that replaces activity_main
 * must keep it.
 */
package com.NORRAREN.BalanceCheck.activity;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.NORRAREN.BalanceCheck.R;
import com.NORRAREN.BalanceCheck.fragment.GridViewFragment;
import com.NORRAREN.BalanceCheck.fragment.HelpLineFragment;
import com.NORRAREN.BalanceCheck.fragment.SelectAppThemeFragment;
import com.NORRAREN.BalanceCheck.utility.Utility;

/**
 * Launcher and host: holds the fragment container, which shows GridViewFragment at start, and the
 * options menu through which the help line and the theme picker are opened.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // On re-creation the fragment manager restores the fragments itself.
        if (savedInstanceState == null) {
            // The container is empty on a first start, so the fragment is added rather than
            // replaced; commit is posted, so the grid appears only after onCreate returns.
            getFragmentManager().beginTransaction().add(R.id.container, new GridViewFragment()).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true consumes a handled item, so the superclass call below runs only for ids
        // this switch does not list.
        switch (item.getItemId()) {
            case R.id.share:
                Utility.shareApp(this);
                return true;
            case R.id.help_line:
                showFragment(new HelpLineFragment());
                return true;
            case R.id.app_theme:
                showFragment(new SelectAppThemeFragment());
                return true;
        }
        // select_theme goes on to SelectAppThemeFragment, which handles it.
        return super.onOptionsItemSelected(item);
    }

    private void showFragment(Fragment fragment) {
        // Each call adds one back-stack entry, so Back brings back the fragment that was replaced.
        // Picking the same item twice leaves two entries to pop.
        getFragmentManager().beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit();
    }
}
