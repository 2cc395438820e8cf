/*
 * Shows the trigonometry formula categories as a tappable list and opens FormulaViewActivity for
 * the tapped one. onCreate looks up the "categories" string array by name, binds it to the list,
 * loads a banner ad and registers a click listener. The listener matches the tapped row's text
 * against the category1 to category16 string resources, stores the matching array name and number
 * in fields, then sends them with the title as intent extras. Pressing back does not leave at
 * once; it shows a dialog whose three buttons end the process, open the store page, or just finish
 * the screen.
 */
package com.obbemex.trigonometryformulas;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class FormulaListActivity extends AppCompatActivity {
    String[] categoryList;
    /**
     * Set by the click listener and read when the intent is built; if a tapped title matches none
     * of the sixteen branches, both keep the values from the previous tap.
     */
    String categoryArrayName = "";
    String categoryNo = "";
    /**
     * One Intent is reused for every tap; each tap resets its target class and overwrites the same
     * three extra keys, so nothing from an earlier tap is left behind.
     */
    private Intent intentListCategories;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_formula_list);

        // The array is resolved by name at run time; getIdentifier returns 0 when no such array
        // exists, and getStringArray then throws Resources.NotFoundException.
        int resourceId = getResources().getIdentifier("categories", "array", getPackageName());
        categoryList = getResources().getStringArray(resourceId);

        // Each string becomes one row, drawn with the list_item layout, in the order of the array.
        ArrayAdapter adapter = new ArrayAdapter<String>(this,R.layout.list_item,categoryList);
        ListView listView = findViewById(R.id.formulaList);
        listView.setAdapter(adapter);

        intentListCategories = new Intent();

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's own text is the key, so list entries must equal the category title
                // resources exactly for a branch to match.
                String itemName = (String) parent.getItemAtPosition(position);
                // Example: tapping the row whose text equals category3 sets categoryArrayName to
                // the categoryArray3 string and categoryNo to "3"; FormulaViewActivity then uses
                // that string as the name of an array resource.
                if(itemName.equals(getResources().getString(R.string.category1))){
                    categoryArrayName = getResources().getString(R.string.categoryArray1);
                    categoryNo = "1";
                } else if(itemName.equals(getResources().getString(R.string.category2))){
                    categoryArrayName = getResources().getString(R.string.categoryArray2);
                    categoryNo = "2";
                } else if(itemName.equals(getResources().getString(R.string.category3))){
                    categoryArrayName = getResources().getString(R.string.categoryArray3);
                    categoryNo = "3";
                } else if(itemName.equals(getResources().getString(R.string.category4))){
                    categoryArrayName = getResources().getString(R.string.categoryArray4);
                    categoryNo ="4";
                } else if(itemName.equals(getResources().getString(R.string.category5))){
                    categoryArrayName = getResources().getString(R.string.categoryArray5);
                    categoryNo = "5";
                } else if(itemName.equals(getResources().getString(R.string.category6))){
                    categoryArrayName = getResources().getString(R.string.categoryArray6);
                    categoryNo = "6";
                } else if(itemName.equals(getResources().getString(R.string.category7))){
                    categoryArrayName = getResources().getString(R.string.categoryArray7);
                    categoryNo = "7";
                } else if(itemName.equals(getResources().getString(R.string.category8))){
                    categoryArrayName = getResources().getString(R.string.categoryArray8);
                    categoryNo = "8";
                } else if(itemName.equals(getResources().getString(R.string.category9))){
                    categoryArrayName = getResources().getString(R.string.categoryArray9);
                    categoryNo = "9";
                } else if(itemName.equals(getResources().getString(R.string.category10))){
                    categoryArrayName = getResources().getString(R.string.categoryArray10);
                    categoryNo = "10";
                } else if(itemName.equals(getResources().getString(R.string.category11))){
                    categoryArrayName = getResources().getString(R.string.categoryArray11);
                    categoryNo = "11";
                } else if(itemName.equals(getResources().getString(R.string.category12))){
                    categoryArrayName = getResources().getString(R.string.categoryArray12);
                    categoryNo = "12";
                } else if(itemName.equals(getResources().getString(R.string.category13))){
                    categoryArrayName = getResources().getString(R.string.categoryArray13);
                    categoryNo = "13";
                } else if(itemName.equals(getResources().getString(R.string.category14))){
                    categoryArrayName = getResources().getString(R.string.categoryArray14);
                    categoryNo = "14";
                } else if(itemName.equals(getResources().getString(R.string.category15))){
                    categoryArrayName = getResources().getString(R.string.categoryArray15);
                    categoryNo ="15";
                } else if(itemName.equals(getResources().getString(R.string.category16))){
                    categoryArrayName = getResources().getString(R.string.categoryArray16);
                    categoryNo = "16";
                }

                // All three extras are strings; FormulaViewActivity reads each key, and later
                // parses categoryNo as an int to step to neighbouring categories.
                intentListCategories.setClass(getApplicationContext(),FormulaViewActivity.class)
                        .putExtra("categoryArrayName",categoryArrayName)
                        .putExtra("categoryTitle",itemName)
                        .putExtra("categoryNo",categoryNo);
                FormulaListActivity.this.startActivity(intentListCategories);
            }
        });
    }
    @Override
    public void onBackPressed() {
        // The default back behaviour is replaced: the screen only closes through one of the dialog
        // buttons, and cancelling the dialog leaves the list showing.
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("RATE US");
        alert.setMessage("Provide feedback and Rate the App! Help us to improve the App");
        alert.setNeutralButton("Exit App", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Sends the task to the background, then ends this app's process through both
                // killProcess and System.exit.
                moveTaskToBack(true);
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(1);
                dialog.dismiss();
                FormulaListActivity.this.finish();
            }
        });
        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The market: scheme is tried first and is only handled by an installed store app;
                // if no activity accepts it, startActivity throws ActivityNotFoundException and
                // the web page for the same package id is opened instead.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                // Whichever store intent started, the list screen is finished afterwards.
                dialog.dismiss();
                FormulaListActivity.this.finish();
            }
        });
        alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Declining just closes the dialog and finishes the list screen.
                dialog.dismiss();
                FormulaListActivity.this.finish();
            }
        });
        alert.create();
        // show() builds and displays the dialog on its own.
        alert.show();
    }

}
