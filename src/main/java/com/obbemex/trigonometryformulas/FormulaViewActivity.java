/*
 * Shows one category's formulas in a MathJaxWebView and lets the bottom navigation step through
 * categories. onCreate reads the array name, title and number extras sent by FormulaListActivity,
 * sets the title and calls setMathJax, which resolves the named string array and passes its items
 * to the web view. The navigation listener keeps categoryNo as a decimal string, parses it, moves
 * it by one within 1 to 16, and rebuilds the categoryN and categoryArrayN resource names to load
 * the neighbour. Home starts FormulaListActivity again.
 */
package com.obbemex.trigonometryformulas;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.obbemex.trigonometryformulas.view.MathJaxWebView;

import java.util.Arrays;
import java.util.List;

public class FormulaViewActivity extends AppCompatActivity {
    String[] formulaList;
    MathJaxWebView mathJaxWebView;
    private String categoryArrayName = "";
    private String categoryTitle = "";
    private String categoryNo = "";
    private Intent intentListItem;
    private Intent intentNavItem;
    private Context myContext;
    /**
     * Created with the activity but only called after onCreate registers it, by which time
     * intentNavItem, myContext and categoryNo have been set.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            int tempCategoryNoPre;
            int tempCategoryNoNext;
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    intentNavItem.setClass(getApplicationContext(),FormulaListActivity.class);
                    FormulaViewActivity.this.startActivity(intentNavItem);
                    return true;
                case R.id.navigation_next:
                    int resourceIdArray, resourceIdTitle;
                    // Example: from "16", next gives 17, which shows the toast and leaves the
                    // category unchanged; from "5" it gives 6 and loads category6 and
                    // categoryArray6.
                    tempCategoryNoNext = Integer.parseInt(categoryNo)+1;

                    if(tempCategoryNoNext == 17) {
                        Toast.makeText(myContext, "Last category", Toast.LENGTH_LONG).show();
                    } else {
                        categoryNo = ""+tempCategoryNoNext;
                        // The categoryArrayN string resource holds the name of an array, so its
                        // value rather than its id goes to setMathJax, as in FormulaListActivity;
                        // names are looked up in the package written literally here.
                        resourceIdArray = getResources().getIdentifier("categoryArray"+categoryNo, "string", "com.obbemex.trigonometryformulas");
                        resourceIdTitle = getResources().getIdentifier("category"+categoryNo, "string", "com.obbemex.trigonometryformulas");
                        // This setTitle overload takes the string resource id directly.
                        setTitle(resourceIdTitle);
                        setMathJax(getResources().getString(resourceIdArray));
                    }
                    return true;
                case R.id.navigation_previous:
                    int resourceIdArray1, resourceIdTitle1;
                    tempCategoryNoPre = Integer.parseInt(categoryNo)-1;

                    // Stepping back from "1" yields 0, so the first category shows a toast and
                    // nothing is reloaded.
                    if(tempCategoryNoPre == 0) {
                        Toast.makeText(myContext, "First category", Toast.LENGTH_LONG).show();
                    } else {
                        categoryNo = ""+tempCategoryNoPre;
                        resourceIdArray1 = getResources().getIdentifier("categoryArray"+categoryNo, "string", "com.obbemex.trigonometryformulas");
                        resourceIdTitle1 = getResources().getIdentifier("category"+categoryNo, "string", "com.obbemex.trigonometryformulas");
                        setTitle(resourceIdTitle1);
                        setMathJax(getResources().getString(resourceIdArray1));
                    }

                    return true;
            }
            // Unhandled items return false, so the navigation view does not mark them selected.
            return false;
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_formula_view);
        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        myContext = getApplicationContext();
        intentListItem = new Intent();
        intentNavItem = new Intent();

        // getExtras() is non-null only when the starting intent carries extras; a tap in
        // FormulaListActivity's list always adds all three keys.
        categoryArrayName = getIntent().getExtras().getString("categoryArrayName");
        categoryTitle = getIntent().getExtras().getString("categoryTitle");
        categoryNo = getIntent().getExtras().getString("categoryNo");

        setTitle(categoryTitle);
        setMathJax(categoryArrayName);

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }
    /**
     * Called from onCreate and on each navigation step; it looks up the web view again, enables
     * JavaScript, and replaces the displayed formulas with every item of the named array, in
     * order.
     */
    public void setMathJax(String categoryArrayName) {
        mathJaxWebView = findViewById(R.id.webView);
        mathJaxWebView.getSettings().setJavaScriptEnabled(true);
        mathJaxWebView.setVerticalScrollBarEnabled(true);
        // If the name matches no array the id is 0, and getStringArray throws.
        int resourceId = getResources().getIdentifier(categoryArrayName, "array", getPackageName());
        Log.i("package++", getPackageName());
        formulaList = getResources().getStringArray(resourceId);
        List<String> list = Arrays.asList(formulaList);
        mathJaxWebView.setFormula(list);
    }

}
