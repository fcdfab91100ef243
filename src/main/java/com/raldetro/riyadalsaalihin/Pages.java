/*
 * Shows one book of the app as a chapter reader. The launching Intent's "cat" extra picks a string
 * array of chapter titles for the side drawer and an asset folder whose chapterN.html files are
 * loaded into a WebView. The field index is the shared position: restored state, the drawer list,
 * and the next and back buttons all set it, then call setValuesOfTextViews to redraw. That method
 * shows chapter index+1, highlights the drawer row and, for categories 1 to 20, commits index to
 * preferences so each book reopens at its last chapter. On recreation, the value saved in
 * onSaveInstanceState takes priority over the stored preference.
 */
package com.raldetro.riyadalsaalihin;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.IOException;

/**
 * هذا الصفحة تستخدم في بيان كل صفحة من صفحات البرنامح وينقسم إلى قسمين
 * الأول عبارة عن وضع الشريط الجانبي
 * الثاني عن الشاشة مع ثلاتة ازرار إسفل الشاشة
 */
public class Pages extends AppCompatActivity implements AdapterView.OnItemClickListener {
    /**
     * One preference key per category 1 to 20, matched by number. The same key is read in onCreate
     * and written in setValuesOfTextViews, so both switches must keep the same pairing.
     */
    public static final String LIST_NO1 = "list_no1";
    public static final String LIST_NO2 = "list_no2";
    public static final String LIST_NO3 = "list_no3";
    public static final String LIST_NO4 = "list_no4";
    public static final String LIST_NO5 = "list_no5";
    public static final String LIST_NO6 = "list_no6";
    public static final String LIST_NO7 = "list_no7";
    public static final String LIST_NO8 = "list_no8";
    public static final String LIST_NO9 = "list_no9";
    public static final String LIST_NO10 = "list_no10";
    public static final String LIST_NO11 = "list_no11";
    public static final String LIST_NO12 = "list_no12";
    public static final String LIST_NO13 = "list_no13";
    public static final String LIST_NO14 = "list_no14";
    public static final String LIST_NO15 = "list_no15";
    public static final String LIST_NO16 = "list_no16";
    public static final String LIST_NO17 = "list_no17";
    public static final String LIST_NO18 = "list_no18";
    public static final String LIST_NO19 = "list_no19";
    public static final String LIST_NO20 = "list_no20";

    private MyAdapter adapter;
    private ListView listView;
    DrawerLayout mDrawerLayout;
    Context context;
    TextView toolbarTitle, tv_title;

    /**
     * Category from the Intent: 0 selects the author menu, 1 to 20 select the books, and 100 or
     * any other value selects the links menu.
     */
    int cat;
    Typeface typeface, typeface_content, typeface_title;
    /**
     * itemsOfListView holds the drawer titles, one per chapter. Every use of index reads from this
     * array, so index must stay within 0 to length-1.
     */
    String[] itemsOfListView, itemsOfPrayBody;
    /**
     * Zero-based chapter position; the HTML file number is always index + 1.
     */
    int index = 0;
    WebView webView;
    ScrollView scrollView;
    /**
     * getPreferences gives a preferences file private to this activity, and the single editor
     * below is reused for every commit.
     */
    SharedPreferences prefrences;
    SharedPreferences.Editor editor;
    /**
     * Asset folder name used to build each chapter URL in setValuesOfTextViews.
     */
    String book;
    FloatingActionButton img_copy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pages);

        prefrences = getPreferences(MODE_PRIVATE);
        editor = prefrences.edit();

        Typeface typeface = Typeface.createFromAsset(getAssets(), "elham.ttf");
        typeface_content = Typeface.createFromAsset(getAssets(), "elham.ttf");
        typeface_title = Typeface.createFromAsset(getAssets(), "Uthmanic.otf");
        TextView toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setTypeface(typeface);
        scrollView = findViewById(R.id.scroll_one);
        webView = findViewById(R.id.webView1);


        // Restores the "counter" written in onSaveInstanceState. This is the final index for cat
        // 0, 100 and any unknown cat, because those branches of the switch below do not set index
        // again.
        if (savedInstanceState != null) {
            L.m("else index==" + index);
            index = savedInstanceState.getInt("counter", 0);
        } else {
            index = 0;
        }
        context = Pages.this;
        tv_title = findViewById(R.id.tv_title);
        Toolbar toolbar = findViewById(R.id.title_bar);
        setSupportActionBar(toolbar);
        this.toolbarTitle = toolbar.findViewById(R.id.toolbar_title);

        Intent intent = getIntent();
        // A missing "cat" extra defaults to 0, which opens the author menu.
        cat = intent.getIntExtra("cat", 0);
        String title = intent.getStringExtra("title");
        toolbarTitle.setText(title);


        // Each case from 1 to 20 sets the title array, the asset folder and the starting index.
        // The index comes from saved state first, then from the book's LIST_NO key, then 0.
        // Example: cat 3 on a fresh launch with LIST_NO3 stored as 4 gives index 4, which loads
        // 2food/chapter5.html.
        switch (cat) {

            // The author case reads no preference key and none is written for it, so a fresh
            // launch always starts at index 0.
            case 0:
                itemsOfListView = context.getResources().getStringArray(R.array.author_menu);
                book = "0author";
                break;
            case 1:
                itemsOfListView = context.getResources().getStringArray(R.array.introduction_menu);
                book = "0introduction";
                if (savedInstanceState != null) {
                    index = savedInstanceState.getInt("counter", 0);
                } else {
                    index = prefrences.getInt(LIST_NO1, 0);
                }
                break;
            case 2:
                itemsOfListView = context.getResources().getStringArray(R.array.manners_menu);
                book = "1manners";
                if (savedInstanceState != null) {
                    index = savedInstanceState.getInt("counter", 0);
                } else {
                    index = prefrences.getInt(LIST_NO2, 0);
                }
                break;
            case 3:
                itemsOfListView = context.getResources().getStringArray(R.array.food_menu);
                book = "2food";
                if (savedInstanceState != null) {
                    index = savedInstanceState.getInt("counter", 0);
                } else {
                    index = prefrences.getInt(LIST_NO3, 0);
                }
                break;
            case 4:
                itemsOfListView = context.getResources().getStringArray(R.array.dress_menu);
                book = "3dress";
                if (savedInstanceState != null) {
                    index = savedInstanceState.getInt("counter", 0);
                } else {
                    index = prefrences.getInt(LIST_NO4, 0);
                }
                break;
            case 5:
                itemsOfListView = context.getResources().getStringArray(R.array.sleep_menu);
                book = "4sleep";
                if (savedInstanceState != null) {
                    index = savedInstanceState.getInt("counter", 0);
                } else {
                    index = prefrences.getInt(LIST_NO5, 0);
                }
                break;
            case 6:
                itemsOfListView = context.getResources().getStringArray(R.array.salaam_menu);
                book = "5salaam";
                if (savedInstanceState != null) {
                    index = savedInstanceState.getInt("counter", 0);
                } else {
                    index = prefrences.getInt(LIST_NO6, 0);
                }
                break;
            case 7:
                itemsOfListView = context.getResources().getStringArray(R.array.sick_dead_menu);
                book = "6sick_dead";
                if (savedInstanceState != null) {
                    index = savedInstanceState.getInt("counter", 0);
                } else {
                    index = prefrences.getInt(LIST_NO7, 0);
                }
                break;
            case 8:
                itemsOfListView = context.getResources().getStringArray(R.array.travel_menu);
                book = "7travel";
                if (savedInstanceState != null) {
                    index = savedInstanceState.getInt("counter", 0);
                } else {
                    index = prefrences.getInt(LIST_NO8, 0);
                }
                break;
            case 9:
                itemsOfListView = context.getResources().getStringArray(R.array.virtues_menu);
                book = "8virtues";
                if (savedInstanceState != null) {
                    index = savedInstanceState.getInt("counter", 0);
                } else {
                    index = prefrences.getInt(LIST_NO9, 0);
                }
                break;
            case 10:
                itemsOfListView = context.getResources().getStringArray(R.array.alaietikaf_menu);
                book = "9alaietikaf";
                if (savedInstanceState != null) {
                    index = savedInstanceState.getInt("counter", 0);
                } else {
                    index = prefrences.getInt(LIST_NO10, 0);
                }
                break;
            case 11:
                itemsOfListView = context.getResources().getStringArray(R.array.alhaju_menu);
                book = "10alhaju";
                if (savedInstanceState != null) {
                    index = savedInstanceState.getInt("counter", 0);
                } else {
                    index = prefrences.getInt(LIST_NO11, 0);
                }
                break;
            case 12:
                itemsOfListView = context.getResources().getStringArray(R.array.jihad_menu);
                book = "11jihad";
                if (savedInstanceState != null) {
                    index = savedInstanceState.getInt("counter", 0);
                } else {
                    index = prefrences.getInt(LIST_NO12, 0);
                }
                break;
            case 13:
                itemsOfListView = context.getResources().getStringArray(R.array.knowledge_menu);
                book = "12knowledge";
                if (savedInstanceState != null) {
                    index = savedInstanceState.getInt("counter", 0);
                } else {
                    index = prefrences.getInt(LIST_NO13, 0);
                }
                break;
            case 14:
                itemsOfListView = context.getResources().getStringArray(R.array.hamd_allah_menu);
                book = "13hamd_allah";
                if (savedInstanceState != null) {
                    index = savedInstanceState.getInt("counter", 0);
                } else {
                    index = prefrences.getInt(LIST_NO14, 0);
                }
                break;
            case 15:
                itemsOfListView = context.getResources().getStringArray(R.array.alsalat_alnabiu_menu);
                book = "14alsalat_alnabiu";
                if (savedInstanceState != null) {
                    index = savedInstanceState.getInt("counter", 0);
                } else {
                    index = prefrences.getInt(LIST_NO15, 0);
                }
                break;
            case 16:
                itemsOfListView = context.getResources().getStringArray(R.array.alazkar_menu);
                book = "15alazkar";
                if (savedInstanceState != null) {
                    index = savedInstanceState.getInt("counter", 0);
                } else {
                    index = prefrences.getInt(LIST_NO16, 0);
                }
                break;
            case 17:
                itemsOfListView = context.getResources().getStringArray(R.array.aldaeawat_menu);
                book = "16aldaeawat";
                if (savedInstanceState != null) {
                    index = savedInstanceState.getInt("counter", 0);
                } else {
                    index = prefrences.getInt(LIST_NO17, 0);
                }
                break;
            case 18:
                itemsOfListView = context.getResources().getStringArray(R.array.forbidden_menu);
                book = "17forbidden";
                if (savedInstanceState != null) {
                    index = savedInstanceState.getInt("counter", 0);
                } else {
                    index = prefrences.getInt(LIST_NO18, 0);
                }
                break;
            case 19:
                itemsOfListView = context.getResources().getStringArray(R.array.monthoraat_menu);
                book = "18monthoraat";
                if (savedInstanceState != null) {
                    index = savedInstanceState.getInt("counter", 0);
                } else {
                    index = prefrences.getInt(LIST_NO19, 0);
                }
                break;
            case 20:
                itemsOfListView = context.getResources().getStringArray(R.array.forgiveness_menu);
                book = "19forgiveness";
                if (savedInstanceState != null) {
                    index = savedInstanceState.getInt("counter", 0);
                } else {
                    index = prefrences.getInt(LIST_NO20, 0);
                }
                break;

            // Case 100 and the default case do the same thing: they use the links array and folder
            // and replace the Intent title with a fixed toolbar title.
            case 100:
                itemsOfListView = context.getResources().getStringArray(R.array.links_menu);
                book = "links";
                toolbarTitle.setText("روابط   تهمك");
                break;
            default:
                itemsOfListView = context.getResources().getStringArray(R.array.links_menu);
                book = "links";
                toolbarTitle.setText("روابط   تهمك");
                break;

        }


        // Lists the "0introduction" asset folder whatever the category. If listing throws, s keeps
        // its empty-array value.
        String[] s = new String[0];
        try {
            s = getResources().getAssets().list("0introduction");
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (s != null) {
            itemsOfPrayBody = s;
        }

        tv_title.setTypeface(typeface_title);

        // The adapter reads itemsOfListView when the list asks for rows, so the switch above must
        // have filled the array before the list is attached.
        adapter = new MyAdapter(context);
        listView = findViewById(R.id.listDrawer);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        mDrawerLayout = findViewById(R.id.drawerLayout);


        setValuesOfTextViews();

        // getSupportActionBar returns the toolbar installed by setSupportActionBar earlier in this
        // method.
        getSupportActionBar().setHomeButtonEnabled(true); // لتفعيل الزر
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); // لوضع علامة سهم عكسى على الزر


        toolbar.setNavigationIcon(R.drawable.ic_back_toolbar);

        // One listener factory serves all three bottom buttons; each listener branches on the view
        // id it was created with.
        setBtnNavigation(R.id.id_menu);
        setBtnNavigation(R.id.pray_next);
        setBtnNavigation(R.id.pray_back);


        img_copy = findViewById(R.id.img_copy);
        img_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                emulateShiftHeld(webView);
            }
        });

    }

    /**
     * Dispatches one left-shift key-down to the WebView, built with zero times and no meta state,
     * and sends no matching key-up. It then passes a prompt about pressing the content to L.m. Any
     * exception from building or dispatching the event is caught here.
     */
    private void emulateShiftHeld(WebView webView) {


        try {
            KeyEvent downEvent = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN,
                    KeyEvent.KEYCODE_SHIFT_LEFT, 0, 0);
            downEvent.dispatch(webView);
            L.m(context, "أضغط على محتوى لتتمكن من نسخ ونشر");
        } catch (Exception e) {
            L.m("Exception in emulateShiftHeld()");
        }
    }

    /**
     * img is final so the anonymous listener can read it, and the switch in onClick compares it
     * with the three button ids.
     */
    private void setBtnNavigation(final int img) {
        ImageView button = findViewById(img);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (img) {
                    // Moves forward and wraps to the first chapter. With 10 titles, index 9
                    // becomes 10, which is not below 10, so index resets to 0.
                    case R.id.pray_next:
                        index++;
                        if (index < itemsOfListView.length) {
                            setValuesOfTextViews();
                        } else {
                            index = 0;
                            setValuesOfTextViews();
                        }
                        break;
                    // Moves back and wraps to the last chapter. Index 0 becomes -1, which fails
                    // the test of index being 0 or more, so index becomes length-1.
                    case R.id.pray_back:
                        index--;
                        if (index > 0 || index == 0) {
                            setValuesOfTextViews();
                        } else {
                            index = itemsOfListView.length - 1;
                            setValuesOfTextViews();
                        }
                        break;
                    // The menu button shows or hides the chapter drawer.
                    case R.id.id_menu:
                        checkDrawer();
                        break;
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds no items of its own and defers to the default menu.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The home item is the toolbar's back arrow; tapping it finishes the activity, and the
        // event is still passed to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Drawer rows map one to one onto chapters, so the clicked position becomes the new index.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // عبارة عن دالة تقوم بالذهاب إلى الدالة لوضع العنوان بالأسفل
        setTitle(adapter.getItem(position));

        index = position;
        setValuesOfTextViews();
        // Closes every open drawer, not just the right one.
        mDrawerLayout.closeDrawers();
    }

    /**
     * Central redraw used after every change to index. It scrolls the drawer list to the row and
     * checks it, resets the outer ScrollView to its top offset, loads the chapter, sets the title,
     * closes the drawer, and stores the position.
     */
    private void setValuesOfTextViews() {
        listView.setSelection(index);
        listView.setItemChecked(index, true);
        scrollView.scrollTo(0, scrollView.getTop());


        webView.loadUrl("file:///android_asset/" + book + "/chapter" + (index + 1) + ".html");

        // Throws ArrayIndexOutOfBoundsException if index is outside the array, for example when a
        // stored preference is at or above the current array length.
        tv_title.setText(itemsOfListView[index]);
        mDrawerLayout.closeDrawer(Gravity.RIGHT);

        // Categories 1 to 20 each save their position under their own LIST_NO key, so every book
        // resumes where it was left. Any other cat value saves nothing.
        switch (cat) {

            case 1:
                editor.putInt(LIST_NO1, index);

                break;
            case 2:
                editor.putInt(LIST_NO2, index);

                break;
            case 3:
                editor.putInt(LIST_NO3, index);

                break;
            case 4:
                editor.putInt(LIST_NO4, index);

                break;
            case 5:
                editor.putInt(LIST_NO5, index);

                break;
            case 6:
                editor.putInt(LIST_NO6, index);

                break;
            case 7:
                editor.putInt(LIST_NO7, index);

                break;
            case 8:
                editor.putInt(LIST_NO8, index);

                break;
            case 9:
                editor.putInt(LIST_NO9, index);

                break;
            case 10:
                editor.putInt(LIST_NO10, index);

                break;
            case 11:
                editor.putInt(LIST_NO11, index);

                break;
            case 12:
                editor.putInt(LIST_NO12, index);

                break;
            case 13:
                editor.putInt(LIST_NO13, index);

                break;
            case 14:
                editor.putInt(LIST_NO14, index);

                break;
            case 15:
                editor.putInt(LIST_NO15, index);

                break;
            case 16:
                editor.putInt(LIST_NO16, index);

                break;
            case 17:
                editor.putInt(LIST_NO17, index);

                break;
            case 18:
                editor.putInt(LIST_NO18, index);

                break;
            case 19:
                editor.putInt(LIST_NO19, index);

                break;
            case 20:
                editor.putInt(LIST_NO20, index);

                break;

            default:
                break;

        }
        // commit writes synchronously on every chapter change, and its boolean result is not
        // checked. For categories with no key, it commits no pending change.
        editor.commit();
    }

    /**
     * Declared with an Object parameter so that the Object from adapter.getItem matches this
     * method rather than Activity.setTitle. It sets tv_title, not the activity title, and the cast
     * requires a String item.
     */
    private void setTitle(Object object) {
        tv_title.setText((String) object);

    }

    private void checkDrawer() {
        // لوضع زر على الشريط والذى سوف يقوم بإظهار القائمة وإخفائها عند ظهورها
        if (mDrawerLayout.isDrawerOpen(Gravity.END)) {
            mDrawerLayout.closeDrawer(Gravity.RIGHT);
        } else {
            mDrawerLayout.openDrawer(Gravity.RIGHT);

        }
    }

    /**
     * Keeps no state of its own; it reads the enclosing activity's itemsOfListView and context, so
     * the row count always follows the current array.
     */
    class MyAdapter extends BaseAdapter {
        public MyAdapter(Context context) {


        } // end of constructor
        @Override
        public int getCount() {
            return itemsOfListView.length;
        }

        @Override
        public Object getItem(int position) {
            return itemsOfListView[position];
        }

        @Override
        public long getItemId(int position) {
            // The id equals the position, the same value onItemClick copies into index.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Loads the Uthmanic font from assets on every call, including for recycled rows.
            Typeface typeface = Typeface.createFromAsset(getAssets(), "Uthmanic.otf");
            // A view is inflated only when there is none to reuse; the typeface and text are set
            // on every call because a recycled row still shows its previous title.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.da_item, parent, false);
            }
            TextView textView = convertView.findViewById(R.id.tv_list);

            textView.setTypeface(typeface);
            textView.setText(itemsOfListView[position]);
            return convertView;
        }
    } // end of class MyAdapter


    // هنا لحفظ   current position الخاص ب ListView
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the current chapter under "counter", the key onCreate reads back. This keeps the
        // position across recreation even for cat 0 and the links menu, which have no preference
        // key.
        outState.putInt("counter", index);
    }
}
