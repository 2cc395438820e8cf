/*
 * Robolectric tests of the home screen, started through the package's launch intent, covering its
 * category list, the formula-array resources behind it, and the rating dialog that Back raises.
 * Resource names are built from a category number, as category7, so each name is checked for
 * numbers 1 to 16. The dialog tests take the most recently shown dialog from its shadow and drain
 * the main looper after each click.
 */
package com.obbemex.trigonometryformulas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class FormulaListActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources res = context.getResources();

    private FormulaListActivity start() {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Fails here if the manifest's launcher entry names another activity.
        assertEquals(FormulaListActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(FormulaListActivity.class, launch).setup().get();
    }

    private int id(String name, String type) {
        // Gives 0 when no resource has that name, and getString(0) then throws, so a missing name
        // fails the test.
        return res.getIdentifier(name, type, context.getPackageName());
    }

    /** Back, then the dialog's button; the dialog hands the click on through the main looper. */
    private AlertDialog back(FormulaListActivity activity, int button) {
        activity.onBackPressed();
        // Null if Back showed no dialog, so the click below then throws.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        // Runs the message the dialog posted, so the button's handler has acted before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void launcherListsTheSixteenCategoriesInOrder() {
        ListView list = start().findViewById(R.id.formulaList);
        assertEquals(16, list.getCount());
        for (int n = 1; n <= 16; n++) {
            // Rows count from 0 and categories from 1, so category16 is expected at position 15.
            assertEquals(res.getString(id("category" + n, "string")), list.getItemAtPosition(n - 1));
        }
    }

    @Test
    public void everyCategoryNamesAFormulaArray() {
        for (int n = 1; n <= 16; n++) {
            String arrayName = res.getString(id("categoryArray" + n, "string"));
            // categoryArrayN holds the name of an array resource; that name is the failure
            // message, so an empty array reports which one.
            assertTrue(arrayName, res.getStringArray(id(arrayName, "array")).length > 0);
        }
    }

    @Test
    public void backAsksForRatingAndNoFinishes() {
        FormulaListActivity activity = start();
        assertEquals("RATE US", shadowOf(back(activity, AlertDialog.BUTTON_NEGATIVE)).getTitle());
        // Answering no must finish the screen, not only close the dialog.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateYesOpensTheStoreOrElseItsWebPage() {
        FormulaListActivity activity = start();
        back(activity, AlertDialog.BUTTON_POSITIVE);
        // Robolectric records a started intent without resolving it by default, so the market Uri
        // shows up here.
        assertEquals(Uri.parse("market://details?id=com.obbemex.trigonometryformulas"),
                shadowOf(activity).getNextStartedActivity().getData());

        // No app takes market:, only a browser takes the web page.
        shadowOf(activity.getApplication()).checkActivities(true);
        Uri web = Uri.parse("http://play.google.com/store/apps/details?id=com.obbemex.trigonometryformulas");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Registers the browser for ACTION_VIEW on this exact Uri, so only the web fallback
        // resolves.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        back(activity, AlertDialog.BUTTON_POSITIVE);
        // getNextStartedActivity removes the intent it returns, so the first Yes's market intent
        // is gone and this reads the fallback.
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getData());
    }
}
