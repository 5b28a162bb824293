/*
 * Tests the girls list and detail screens under Robolectric. GirlsListActivity takes its country
 * from the static CountryListActivity.selectedCountry, so the test assigns that field before every
 * build. A row click must carry image, name, age, city and number extras to
 * GirlsDetailListActivity. The detail test feeds those same extras in by hand, checks the views,
 * and then uses the number dialog's copy and share buttons. Both back paths are checked to finish
 * the screen.
 */
package com.zenratix.girlmobilenumber.girlfriendsearch.Girls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenratix.girlmobilenumber.girlfriendsearch.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GirlsScreensTest {

    /**
     * Casts without checking, so a missing id or a view that is not a TextView throws instead of
     * failing an assertion.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsTheChosenCountrysGirlsAndATapOpensHerDetails() throws Exception {
        // Each assignment decides which country's list the next built activity shows; with 2, the
        // list has ten entries and position 3 is Alexia.
        CountryListActivity.selectedCountry = 2;
        // The same start intent, with its "photo" extra, is reused for every list built in this
        // test.
        Intent start = new Intent().putExtra("photo", R.drawable.p3);
        GirlsListActivity list = Robolectric.buildActivity(GirlsListActivity.class, start).setup().get();
        ListView girls = list.girlsListView;
        assertEquals(10, girls.getAdapter().getCount());
        // getView is called straight on the adapter with no convert view, so the row is inflated
        // fresh and bound for position 3 without any list layout.
        View row = girls.getAdapter().getView(3, null, girls);
        assertEquals("Alexia", text(row, R.id.name1));
        // Glide shows the placeholder, then delivers the photo on the main looper
        ImageView photo = row.findViewById(R.id.girls_image);
        Drawable placeholder = photo.getDrawable();
        assertNotNull(placeholder);
        // Polls for up to five seconds and idles the main looper each round so the posted load
        // result runs; the loop ends as soon as the drawable object changes.
        long deadline = System.currentTimeMillis() + 5000;
        while (photo.getDrawable() == placeholder && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // assertNotSame compares identity, so any new Drawable instance counts as the delivered
        // photo.
        assertNotSame(placeholder, photo.getDrawable());

        // Position 3 and id 3 reach the list's item click listener; the intent read next must hold
        // the fourth entry's data.
        girls.performItemClick(row, 3, 3);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(GirlsDetailListActivity.class.getName(), detail.getComponent().getClassName());
        // The row for Alexia uses can4 as its image, which differs from the p3 photo passed in
        // through the start intent.
        assertEquals(R.drawable.can4, detail.getIntExtra("image", 0));
        assertEquals("Alexia", detail.getStringExtra("name"));
        assertEquals("20 year", detail.getStringExtra("age"));
        assertEquals("Greenville", detail.getStringExtra("city"));
        assertEquals("+1 000 000 0004", detail.getStringExtra("hotsgirlsnumber"));

        list.findViewById(R.id.img_back).performClick();
        assertTrue(list.isFinishing());
        // A second activity is built because the first is already finishing after img_back, so
        // onBackPressed is tested on a live instance.
        GirlsListActivity again = Robolectric.buildActivity(GirlsListActivity.class, start).setup().get();
        again.onBackPressed();
        assertTrue(again.isFinishing());

        // Each country's girls live in its own cities and carry its own code.
        CountryListActivity.selectedCountry = 1;
        GirlsListActivity pakistan = Robolectric.buildActivity(GirlsListActivity.class, start).setup().get();
        // A null view is passed, so the click must yield the right entry from the position alone.
        pakistan.girlsListView.performItemClick(null, 4, 4);
        Intent fifth = shadowOf(pakistan).getNextStartedActivity();
        assertEquals("Sargodha", fifth.getStringExtra("city"));
        assertEquals("+92 000 000 0015", fifth.getStringExtra("hotsgirlsnumber"));
        CountryListActivity.selectedCountry = 7;
        GirlsListActivity uk = Robolectric.buildActivity(GirlsListActivity.class, start).setup().get();
        // Country 7, position 1, must open with Liverpool as the city.
        uk.girlsListView.performItemClick(null, 1, 1);
        assertEquals("Liverpool", shadowOf(uk).getNextStartedActivity().getStringExtra("city"));
    }

    @Test
    public void detailShowsHerAndTheNumberDialogCopiesAndSharesTheNumber() {
        // These extras match what the list sends for Alexia above, so the two tests check the same
        // hand-off from both ends.
        Intent start = new Intent().putExtra("image", R.drawable.can4).putExtra("name", "Alexia")
                .putExtra("age", "20 year").putExtra("city", "Greenville").putExtra("hotsgirlsnumber", "+1 000 000 0004");
        GirlsDetailListActivity detail = Robolectric.buildActivity(GirlsDetailListActivity.class, start).setup().get();
        assertEquals("Alexia", text(detail.getWindow().getDecorView(), R.id.Name));
        assertEquals("20 year", text(detail.getWindow().getDecorView(), R.id.age));
        assertEquals("Greenville", text(detail.getWindow().getDecorView(), R.id.cityname));
        // photoView is read as a field, so only a non-null drawable is required, not a particular
        // image.
        assertNotNull(detail.photoView.getDrawable());

        detail.findViewById(R.id.getnumber).performClick();
        // getLatestDialog returns the most recently created dialog, so it is read right after each
        // getnumber click.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("+1 000 000 0004", ((TextView) dialog.findViewById(R.id.tv_user_number)).getText().toString());
        dialog.findViewById(R.id.iv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("+1 000 000 0004", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Exact match, including the leading space in the toast text.
        assertEquals(" Number Copied", ShadowToast.getTextOfLatestToast());
        // Copying must also dismiss the dialog.
        assertFalse(dialog.isShowing());

        // A fresh dialog is opened because copy closed the first one.
        detail.findViewById(R.id.getnumber).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        second.findViewById(R.id.iv_share).performClick();
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent in EXTRA_INTENT, and the number travels as its
        // EXTRA_TEXT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("+1 000 000 0004", send.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(second.isShowing());

        detail.findViewById(R.id.backkey).performClick();
        assertTrue(detail.isFinishing());
    }
}
