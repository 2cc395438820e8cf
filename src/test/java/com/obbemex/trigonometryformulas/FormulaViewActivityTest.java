/*
 * Robolectric tests of the category screen, reached as a user would: the home list is built, a row
 * is clicked, and the intent it sends starts the screen. Each check compares the title and the
 * loaded page against the resources for a category number, and the navigation buttons are clicked
 * by view id to step between categories 1 and 16 or to go home.
 */
package com.obbemex.trigonometryformulas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FormulaViewActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources res = context.getResources();

    /** Taps row n of the home screen and starts the category screen with the intent it sends. */
    private FormulaViewActivity open(int n) {
        // Built without a launch intent, unlike the list tests, since only the row click matters
        // here.
        FormulaListActivity list = Robolectric.buildActivity(FormulaListActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.formulaList);
        // Rows count from 0, so category n sits at position n - 1.
        shadowOf(rows).performItemClick(n - 1);
        // Null when the click started nothing, which then fails on the next line.
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(FormulaViewActivity.class.getName(), intent.getComponent().getClassName());
        // Started with the click's own intent, so its categoryNo extra reaches the screen.
        return Robolectric.buildActivity(FormulaViewActivity.class, intent).setup().get();
    }

    private String string(String name) {
        return res.getString(res.getIdentifier(name, "string", context.getPackageName()));
    }

    /** The screen's title is category n and its page holds category n's first formula. */
    private void assertShows(FormulaViewActivity activity, int n) {
        assertEquals(string("category" + n), activity.getTitle().toString());
        String first = res.getStringArray(res.getIdentifier(string("categoryArray" + n), "array",
                context.getPackageName()))[0];
        // Reads the activity's field directly and takes the last page loaded, so after a button
        // click it reflects the current category.
        String page = shadowOf(activity.mathJaxWebView).getLastLoadDataWithBaseURL().data;
        // Matches the formula unescaped, which holds only for formulas htmlEncode leaves
        // unchanged; "mathjax" matches the script address.
        assertTrue(page, page.contains("$$" + first + "$$") && page.contains("mathjax"));
    }

    private void tap(Activity activity, int id) {
        // A missing id gives null here and the test fails with an exception.
        activity.findViewById(id).performClick();
    }

    @Test
    public void tappedCategoryShowsItsTitleAndFormulas() {
        FormulaViewActivity activity = open(5);
        // The extra is a string, "5", not an int.
        assertEquals("5", activity.getIntent().getStringExtra("categoryNo"));
        assertShows(activity, 5);
    }

    @Test
    public void nextGoesOnUntilTheLastCategory() {
        FormulaViewActivity activity = open(15);
        tap(activity, R.id.navigation_next);
        assertShows(activity, 16);
        tap(activity, R.id.navigation_next);
        assertEquals("Last category", ShadowToast.getTextOfLatestToast());
        // Past the last category the screen stays on 16, so the page still shows category 16.
        assertShows(activity, 16);
    }

    @Test
    public void previousGoesBackUntilTheFirstCategory() {
        FormulaViewActivity activity = open(2);
        tap(activity, R.id.navigation_previous);
        assertShows(activity, 1);
        tap(activity, R.id.navigation_previous);
        assertEquals("First category", ShadowToast.getTextOfLatestToast());
        // Before the first category the screen stays on 1 and only shows a toast.
        assertShows(activity, 1);
    }

    @Test
    public void homeReturnsToTheCategoryList() {
        FormulaViewActivity activity = open(3);
        tap(activity, R.id.navigation_home);
        assertEquals(FormulaListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bothScreensCarryAnAdBanner() {
        FormulaViewActivity activity = open(1);
        // With the stub AdView, this checks only that each layout declares the banner.
        assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
        assertTrue(Robolectric.buildActivity(FormulaListActivity.class).setup().get()
                .findViewById(R.id.adView) instanceof AdView);
    }
}
