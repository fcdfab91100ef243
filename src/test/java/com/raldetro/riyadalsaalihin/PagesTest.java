/*
 * Tests the section reader, which maps the intent's "cat" extra to an asset folder and an array of
 * chapter titles. It loads chapterN.html into the web view and shows the matching title. Sections
 * are opened either through real menu taps or through intents built by hand. The tests cover
 * wrapping of the back and next buttons, the chapter each section remembers, the right-hand
 * chapter drawer, recreation, the links fallback and the copy hint. Drawer checks call App.frames
 * after each toggle so that the slide animation finishes before the state is read.
 */
package com.raldetro.riyadalsaalihin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.widget.Checkable;
import android.widget.ListView;

import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    /** The intent with which the main menu's row opens its section. */
    private static Intent sectionIntent(int row) {
        // Launches a fresh menu and taps the row, but does not start the intent it returns.
        // Callers can then start it themselves or hand it to an ActivityController.
        AppMenu menu = App.launch();
        App.tapRow(menu, row);
        return shadowOf(menu).getNextStartedActivity();
    }

    private static Pages open(int row) {
        return App.start(sectionIntent(row));
    }

    /**
     * Index is zero based while files are one based: index 2 expects chapter3.html and titles[2]
     * in tv_title.
     */
    private static void assertChapter(Pages pages, String folder, int arrayId, int index) {
        String[] titles = pages.getResources().getStringArray(arrayId);
        assertEquals("file:///android_asset/" + folder + "/chapter" + (index + 1) + ".html",
                shadowOf(pages.webView).getLastLoadedUrl());
        assertEquals(titles[index], App.text(pages, R.id.tv_title));
    }

    @Test
    public void sectionOpensAtItsFirstChapterWithItsTitle() {
        Pages food = open(3);
        assertEquals(RuntimeEnvironment.getApplication().getResources()
                .getStringArray(R.array.app_menu_header)[3], App.text(food, R.id.toolbar_title));
        assertChapter(food, "2food", R.array.food_menu, 0);
    }

    @Test
    public void everySectionShipsAChapterFileForEachTitle() throws IOException {
        // Covers 22 cats: 0 to 20 as they are, and 100 in place of 21, the value the link button
        // sends.
        for (int cat = 0; cat <= 21; cat++) {
            Pages pages = App.start(new Intent(RuntimeEnvironment.getApplication(), Pages.class)
                    .putExtra("cat", cat == 21 ? 100 : cat));
            for (int i = 0; i < pages.itemsOfListView.length; i++) {
                try (InputStream in = pages.getAssets().open(pages.book + "/chapter" + (i + 1) + ".html")) {
                    String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                    // Each chapter file must contain its own title; the folder name is the failure
                    // message.
                    assertTrue(pages.book, html.contains(pages.itemsOfListView[i]));
                }
            }
        }
    }

    @Test
    public void nextAndBackWrapAndEachSectionResumesItsOwnChapter() {
        // Row 2 opens the manners section. Back from index 0 wraps to index 2, and next from index
        // 2 wraps to index 0, so this section has three chapters.
        Pages manners = open(2);
        manners.findViewById(R.id.pray_back).performClick();
        assertChapter(manners, "1manners", R.array.manners_menu, 2);
        manners.findViewById(R.id.pray_next).performClick();
        assertChapter(manners, "1manners", R.array.manners_menu, 0);
        manners.findViewById(R.id.pray_next).performClick();
        assertChapter(manners, "1manners", R.array.manners_menu, 1);

        // Opening row 2 again resumes at index 1, where it was left, while food still starts at 0.
        // The saved chapter is therefore kept per section.
        assertChapter(open(2), "1manners", R.array.manners_menu, 1);
        assertChapter(open(3), "2food", R.array.food_menu, 0);
    }

    @Test
    public void menuButtonTogglesDrawerAndDrawerRowOpensChapter() {
        Pages dress = open(4);
        DrawerLayout drawer = dress.findViewById(R.id.drawerLayout);
        ListView list = dress.findViewById(R.id.listDrawer);
        // The menu button opens the drawer from the right, and the row of the current chapter,
        // index 0, is checked.
        dress.findViewById(R.id.id_menu).performClick();
        App.frames(dress);
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));
        assertTrue(((Checkable) list.getChildAt(0)).isChecked());

        // Tapping a drawer row closes the drawer, loads that chapter and moves the check mark to
        // it.
        App.tapRow(dress, 2);
        App.frames(dress);
        assertFalse(drawer.isDrawerOpen(Gravity.RIGHT));
        assertChapter(dress, "3dress", R.array.dress_menu, 2);
        assertEquals(2, list.getCheckedItemPosition());

        // Two taps open the drawer and then close it.
        dress.findViewById(R.id.id_menu).performClick();
        App.frames(dress);
        dress.findViewById(R.id.id_menu).performClick();
        App.frames(dress);
        assertFalse(drawer.isDrawerOpen(Gravity.RIGHT));
    }

    @Test
    public void rotationKeepsChapterAheadOfSavedOne() {
        // Next moves the sleep section (row 5) to index 1, then index 2 is written to its
        // preference directly. After recreation index 1 is still shown, so the chapter held across
        // recreation wins over the saved preference.
        ActivityController<Pages> sleep = Robolectric.buildActivity(Pages.class, sectionIntent(5)).setup();
        sleep.get().findViewById(R.id.pray_next).performClick();
        sleep.get().getPreferences(Activity.MODE_PRIVATE).edit().putInt(Pages.LIST_NO5, 2).commit();
        sleep.recreate();
        assertChapter(sleep.get(), "4sleep", R.array.sleep_menu, 1);
    }

    @Test
    public void linksButtonAndUnknownCatShowTheLinks() {
        // Both the link button (cat 100) and a cat with no section of its own (55) show the links
        // section at its first chapter.
        Pages links = App.fromMenuButton(R.id.link_btn);
        Pages unknown = App.start(new Intent(links, Pages.class).putExtra("cat", 55));
        for (Pages pages : new Pages[] {links, unknown}) {
            assertEquals("روابط   تهمك", App.text(pages, R.id.toolbar_title));
            assertChapter(pages, "links", R.array.links_menu, 0);
        }
    }

    @Test
    public void copyButtonShowsTheHint() {
        // The copy button only shows a hint toast.
        Pages pages = open(6);
        pages.findViewById(R.id.img_copy).performClick();
        assertEquals("أضغط على محتوى لتتمكن من نسخ ونشر", ShadowToast.getTextOfLatestToast());
    }

}
