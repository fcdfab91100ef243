/*
 * Runs the main menu: it lists section titles from a string array, stars the row chosen last, and
 * opens a screen for each row. The chosen index is saved in this activity's private preferences
 * under LIST_NO and read back at startup, so the adapter stars the same row on the next launch. A
 * floating button toggles three smaller buttons, which open the about screen, the author biography
 * and the section list with category 100.
 */
package com.raldetro.riyadalsaalihin;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Main menu. Tapping a row saves its position and opens that section. add_btn shows or hides three
 * secondary buttons.
 */
public class AppMenu extends AppCompatActivity implements AdapterView.OnItemClickListener{
    private ListView listView;
    private MyAdapterOop_text adapter;
    Context context;
    /**
     * getPreferences scopes the file to this activity, so other activities calling getPreferences
     * do not see LIST_NO.
     */
    SharedPreferences prefrences;
    /**
     * Created once in onCreate and reused on every row tap.
     */
    SharedPreferences.Editor editor;
    FloatingActionButton add_btn,about_btn,author_btn,link_btn;
    /**
     * True while the secondary buttons are hidden; each tap on add_btn flips it.
     */
    Boolean secondaryButtonsHidden=true;
    /**
     * Also read in onCreate with a default of 0, so on a first run row 0 is starred.
     */
    public static final String LIST_NO = "list_no";
    String[] itemsOfListView;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_menu);
        Typeface fontStyle = Typeface.createFromAsset(getAssets(), "elham.ttf");
        prefrences = getPreferences(MODE_PRIVATE);
        editor = prefrences.edit();
        context=this;
        // The list has as many rows as this array has entries, and the positions in onItemClick
        // index into it.
        itemsOfListView=getResources().getStringArray(R.array.app_menu_header);
        Toolbar toolbar = findViewById(R.id.title_bar);
        this.setSupportActionBar(toolbar);
        TextView textView = toolbar.findViewById(R.id.toolbar_title);
        textView.setTypeface(fontStyle);
        // make adapter
        adapter = new MyAdapterOop_text(context, itemsOfListView, prefrences.getInt(LIST_NO, 0));
        // make list view
        listView = findViewById(R.id.listDrawer);
        // set adapter
        listView.setAdapter(adapter);
        // set listener
        listView.setOnItemClickListener(this);
        add_btn = findViewById(R.id.add_btn);
        about_btn = findViewById(R.id.about_btn);
        author_btn = findViewById(R.id.author_btn);
        link_btn = findViewById(R.id.link_btn);
        // All four animations are loaded once here and captured by the listeners below, which is
        // why they are final.
        final Animation rotate = AnimationUtils.loadAnimation(this, R.anim.rotate_open_anim);
        final Animation rotateBack = AnimationUtils.loadAnimation(this, R.anim.rotate_close_anim);
        final Animation Open = AnimationUtils.loadAnimation(this, R.anim.fab_open);
        final Animation Close = AnimationUtils.loadAnimation(this, R.anim.fab_close);
        // toggles the secondary action buttons
         add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The opening branch rotates the main button, plays the open animation on the
                // three buttons, and makes them visible and clickable. The closing branch mirrors
                // it with INVISIBLE, which keeps their layout space, and turns clicking off.
                if (secondaryButtonsHidden) {
                    add_btn.startAnimation(rotate);
                    about_btn.startAnimation(Open);
                    author_btn.startAnimation(Open);
                    link_btn.startAnimation(Open);
                    about_btn.setVisibility(View.VISIBLE);
                    author_btn.setVisibility(View.VISIBLE);
                    link_btn.setVisibility(View.VISIBLE);
                    about_btn.setClickable(true);
                    author_btn.setClickable(true);
                    link_btn.setClickable(true);
                    secondaryButtonsHidden = false;
                } else {
                    add_btn.startAnimation(rotateBack);
                    about_btn.startAnimation(Close);
                    author_btn.startAnimation(Close);
                    link_btn.startAnimation(Close);
                    about_btn.setVisibility(View.INVISIBLE);
                    author_btn.setVisibility(View.INVISIBLE);
                    link_btn.setVisibility(View.INVISIBLE);
                    about_btn.setClickable(false);
                    author_btn.setClickable(false);
                    link_btn.setClickable(false);
                    secondaryButtonsHidden = true;
                }
            }
        });
        about_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context,AboutUs.class));
                overridePendingTransition(R.anim.left_slide_in, R.anim.right_slide_out);
            }
        });
        author_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context,Author.class));
                overridePendingTransition(R.anim.left_slide_in, R.anim.right_slide_out);
            }
        });
        link_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Category 100 is sent without the title extra that list rows pass.
                Intent i = new Intent(context, Pages.class);
                i.putExtra("cat", 100);
                startActivity(i);
                overridePendingTransition(R.anim.left_slide_in, R.anim.right_slide_out);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // commit writes synchronously before navigation starts; its boolean result is not checked.
        editor.putInt(LIST_NO, position);
        editor.commit();
        // Only the tapped row's view changes here; the adapter's selectedItem keeps the value it
        // was given at creation.
        ImageView star = view.findViewById(R.id.favorite_icon);
        star.setImageResource(R.drawable.favorite);
        // Row 0 opens the introduction page, rows 1 to 20 open Pages for that category, and any
        // other position opens the about screen. For example, tapping row 5 starts Pages with cat
        // 5 and that row's text as the title.
        switch (position) {
            case 0:
                Intent introd = new Intent(context, Page.class);
                introd.putExtra("data", position);
                startActivity(introd);
                overridePendingTransition(R.anim.left_slide_in, R.anim.right_slide_out);
                break;

            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
                 case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:

                Intent i =new Intent(context, Pages.class);
                i.putExtra("cat", position);
                // getItem returns an Object, and concatenating it with an empty string turns it
                // into its String form.
                i.putExtra("title",adapter.getItem(position)+"");
                startActivity(i);
                overridePendingTransition(R.anim.left_slide_in, R.anim.right_slide_out);

                break;
            default:
                startActivity(new Intent(context,AboutUs.class));
                overridePendingTransition(R.anim.left_slide_in, R.anim.right_slide_out);
                break;
        }

    }
}
