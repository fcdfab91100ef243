/*
 * Drives the main menu the way a user does and checks which screen each tap starts and which row
 * shows the favorite star. Each test launches the menu through the shared launcher helper, taps a
 * row or button, and then takes the oldest recorded started intent from the activity's shadow.
 * Because those intents are handed out one at a time in start order, every tap is checked before
 * the next one. The starred row is the last tapped row, saved in the menu activity's private
 * preferences under AppMenu.LIST_NO and read again on each fresh launch.
 */
package com.raldetro.riyadalsaalihin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppMenuTest {
    /**
     * The three buttons that stay invisible and unclickable until the add button is tapped.
     */
    private static final int[] HIDDEN = {R.id.about_btn, R.id.author_btn, R.id.link_btn};

    /**
     * Builds the row view fresh from the adapter, with no view to reuse, so rows that are off
     * screen can be checked too. Returns the drawable resource id the star icon was created from.
     */
    private static int star(Activity menu, int position) {
        ListView list = menu.findViewById(R.id.listDrawer);
        ImageView icon = list.getAdapter().getView(position, null, list).findViewById(R.id.favorite_icon);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    /**
     * Takes the next started intent and fails unless it targets the given screen class; returns
     * the intent so its extras can be checked.
     */
    private static Intent started(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void launcherOpensMenuWithSavedRowStarred() {
        AppMenu menu = App.launch();
        ListView list = menu.findViewById(R.id.listDrawer);
        String[] rows = menu.getResources().getStringArray(R.array.app_menu_header);
        // The menu has 22 rows, at positions 0 to 21.
        assertEquals(22, list.getCount());
        assertEquals(rows[1], ((TextView) list.getChildAt(1).findViewById(R.id.tv_list)).getText().toString());
        // With nothing saved yet, row 0 is the starred one.
        assertEquals(R.drawable.favorite, star(menu, 0));
        assertEquals(R.drawable.unfavorite, star(menu, 1));

        // Saving 22, one past the last position 21, matches no row, so a new launch stars none of
        // them.
        menu.getPreferences(Activity.MODE_PRIVATE).edit().putInt(AppMenu.LIST_NO, 22).commit();
        AppMenu again = App.launch();
        for (int row = 0; row < rows.length; row++) {
            assertEquals(R.drawable.unfavorite, star(again, row));
        }
    }

    @Test
    public void tappingRowSavesItAndOpensItsScreen() {
        AppMenu menu = App.launch();
        // Row 0 opens Page and row 21 opens AboutUs. The rows in between open Pages, with "cat"
        // equal to the row and the row's header text as the title.
        App.tapRow(menu, 0);
        started(menu, Page.class);
        App.tapRow(menu, 21);
        started(menu, AboutUs.class);
        for (int row : new int[] {1, 20}) {
            App.tapRow(menu, row);
            Intent pages = started(menu, Pages.class);
            assertEquals(row, pages.getIntExtra("cat", 0));
            assertEquals(menu.getResources().getStringArray(R.array.app_menu_header)[row],
                    pages.getStringExtra("title"));
        }
        // The last tap was on row 20, so a fresh launch moves the star from row 0 to row 20.
        AppMenu again = App.launch();
        assertEquals(R.drawable.favorite, star(again, 20));
        assertEquals(R.drawable.unfavorite, star(again, 0));
    }

    @Test
    public void addButtonShowsAndHidesTheOtherButtons() {
        AppMenu menu = App.launch();
        View add = menu.findViewById(R.id.add_btn);
        for (int id : HIDDEN) {
            assertEquals(View.INVISIBLE, menu.findViewById(id).getVisibility());
        }
        // One tap on the add button shows all three buttons and makes them clickable; a second tap
        // hides them again.
        add.performClick();
        for (int id : HIDDEN) {
            assertEquals(View.VISIBLE, menu.findViewById(id).getVisibility());
            assertTrue(menu.findViewById(id).isClickable());
        }
        menu.findViewById(R.id.about_btn).performClick();
        started(menu, AboutUs.class);
        menu.findViewById(R.id.author_btn).performClick();
        started(menu, Author.class);
        menu.findViewById(R.id.link_btn).performClick();
        // The link button opens Pages with cat 100, not a row number.
        assertEquals(100, started(menu, Pages.class).getIntExtra("cat", 0));

        add.performClick();
        for (int id : HIDDEN) {
            assertEquals(View.INVISIBLE, menu.findViewById(id).getVisibility());
            assertFalse(menu.findViewById(id).isClickable());
        }
    }
}
