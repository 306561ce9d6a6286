/*
 * Shows the saved notes in a grid and lets the user open, delete, lock or unlock them, search
 * their text, and set one app-wide password. A normal tap opens a note, a long press offers Delete
 * and Lock/UnLock, and SearchByWord swaps in a results adapter with its own pair of listeners. A
 * note counts as locked when its grid background string ends in "_Lock"; opening, deleting or
 * toggling a locked note first shows a password dialog that compares the input with the string
 * stored under "password_KEY". The click listeners copy the chosen note into shared fields (db,
 * handler, grid_child_position, ID and the note values), and the dialog callbacks read those
 * fields later, so a listener must run before its dialog's OK button is pressed. A flag in the
 * "searchValue" preferences records whether the search grid is showing, so onResume can rebuild
 * it.
 */
package note.four.you.com;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

/**
 * Activity behind the notes grid. Every dialog here is built in code, with no layout file, and
 * each tap creates a new dialog instead of reusing an old one.
 */
public class ShowNotes extends Activity {

    /**
     * Holds the activity itself so the anonymous listeners below can pass a Context, because
     * inside those classes `this` means the listener.
     */
    Context context = this;

    /**
     * Private preference file "password". Its key "password_KEY" holds the password string that
     * every unlock dialog compares against.
     */
    SharedPreferences savingPassword;
    /**
     * Grid that shows either all notes or the current search results, depending on which adapter
     * was set last.
     */
    GridView ShowNotesGrid;
    /**
     * Private preference file "searchValue". Its key "search_KEY" is "search" while the results
     * grid is showing and "no_search" otherwise.
     */
    SharedPreferences searchValue;
    /**
     * Option-list adapter built again on every long press, from a label array and an icon array.
     */
    MY_ADAPTER adapter;
    /**
     * List placed inside the long-press option dialog. Its item listener decides between delete
     * and lock/unlock.
     */
    ListView list;
    /**
     * Option dialog from the latest long press. Its item handler cancels it before starting the
     * next dialog.
     */
    AlertDialog alertDialog_Option;
    AlertDialog.Builder builder_Option;
    /**
     * Confirmation dialog fields for deletion. The builder is created again for each confirmation.
     */
    AlertDialog alertDialog_delete;
    AlertDialog.Builder builder_delete;

    //To create or change password
    AlertDialog alertDialog_CreatePass;
    /**
     * Each call to CreatePassword replaces the builder and its fields, so the Save handler reads
     * whatever the newest dialog holds.
     */
    AlertDialog.Builder builder_CreatePass;
    EditText CreatePass = null;
    EditText ConfirmPass = null;
    /**
     * Fields for the change-password dialog, replaced on each call to ChangePassword. The OK
     * handler reads them when it runs.
     */
    AlertDialog alertDialog_ChangePass;
    AlertDialog.Builder builder_ChangePass;
    EditText CurrentPass = null;
    EditText NewPass = null;
    EditText ConfirmNewPass = null;

    /**
     * Default shared preferences. "Create_Or_Change_Pass_key" is read with a default of true, so a
     * missing key means no password exists yet; it becomes false once a password is saved.
     */
    SharedPreferences Create_Or_Change_Pass;

    //to enterPassword
    AlertDialog alertDialog_EnterPass;
    AlertDialog.Builder builder_EnterPass;

    /**
     * Shared by all eight unlock dialogs. Each dialog overwrites these two fields, and its
     * checkbox and OK handlers read the fields, not local copies, so only the newest dialog's
     * input is checked.
     */
    EditText EnterPass = null;
    Button okPass = null;

    TextView Grid_Child = null;

    ActionBar bar;

    /**
     * Position from the most recent long press. In the normal grid it is passed to
     * get_note_byPosition_DB; in the search grid it is an index into searchResult.
     */
    int grid_child_position;

    boolean notification_check = false;

    String LOCK_UNLOCK = "Lock";
    int LOCK_UNLOCK_BG = R.drawable.icon_lock;
    /**
     * Result of the lock/unlock mapping. If the current background matches none of the six known
     * strings, the field keeps its earlier value.
     */
    String gridBG_update_value; //grid background after lock/unlock

    /**
     * Database helper and note record, reassigned by many listeners. Later dialog callbacks use
     * whatever was stored last.
     */
    NOTE_DB db;
    NOTE_DB_Handler handler;


    /**
     * The tapped note's values, copied by onClick or search_onClick. The locked-note dialogs send
     * them as intent extras after the password matches.
     */
    int ID;
    String check_create_update;
    String Text;
    String size;
    String Image_Path;
    String Grid_BG;
    String Edit_BG;
    String Date_Time;

    SearchView search;
    /**
     * Last submitted query. It starts as "", which matches every note, and is reused after deletes
     * and on resume to rebuild the results.
     */
    String SearchWord = "";

    Menu menu;
    MenuItem searchitem;

    /**
     * Loop variable that SearchByWord stores as a field. After the loop it holds the last note
     * checked.
     */
    NOTE_DB_Handler result_handler;
    /**
     * Notes that matched the latest search, in grid order. Every search-mode listener turns a grid
     * position into a note through this list.
     */
    ArrayList<NOTE_DB_Handler> searchResult = null;

    /**
     * Wires the grid to the normal-mode adapter and listeners, and loads the preferences used by
     * the password and search features.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_notes);

        // Loads a banner ad into the layout's AdView using a default Google Mobile Ads request.
        AdView adView = (AdView)this.findViewById(R.id.AdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        Create_Or_Change_Pass = PreferenceManager.getDefaultSharedPreferences(context);
        bar = getActionBar();
        // Hides the title and home icon so the action bar shows only menu items.
        bar.setDisplayShowTitleEnabled(false);
        bar.setDisplayShowHomeEnabled(false);

        savingPassword = getSharedPreferences("password", MODE_PRIVATE);

        ShowNotesGrid = (GridView) findViewById(R.id.ShowNotesGrid);

        searchValue = getSharedPreferences("searchValue", MODE_PRIVATE);
        // Resets the flag on every create, so a fresh start shows all notes even if the activity
        // was killed during a search.
        searchValue.edit().putString("search_KEY","no_search").commit();

        // The adapter gets only the activity as a Context, so it loads the notes itself.
        // invalidateViews before setAdapter only redraws views the grid already had.
        ShowNotes_GridAdapter gridAdapter = new ShowNotes_GridAdapter(this);
        ShowNotesGrid.invalidateViews();
        ShowNotesGrid.setAdapter(gridAdapter);
        // Normal-mode listeners. SearchByWord replaces them, and collapsing the search item puts
        // them back.
        ShowNotesGrid.setOnItemClickListener(onClick);
        ShowNotesGrid.setOnItemLongClickListener(onLongClick);
    }
    /**
     * Called again after returning from a note screen. While searching it re-runs the search so
     * edits or deletions made there change the results; otherwise it redraws the grid.
     */
    @Override
    public void onResume(){
        super.onResume();
        setTheme(R.style.main_CustomTheme);

        // A missing key reads as "", which is not "search", so the plain redraw branch runs.
        if(searchValue.getString("search_KEY","").equals("search")){
            SearchByWord(SearchWord);
        }else{
            ShowNotesGrid.invalidateViews();
        }
    }
    /**
     * Inflates the menu and connects the search item. Expanding or collapsing it switches the grid
     * between normal and search mode.
     */
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {

        // Saved so the expand listener and other code can reach menu items after this method
        // returns.
        this.menu = menu;

        getMenuInflater().inflate(R.menu.show_notes_menu, menu);

        searchitem = menu.findItem(R.id.menu_search);
        search = (SearchView)menu.findItem(R.id.menu_search).getActionView();

        // On expand, the exit and password items are hidden while the SearchView is open. On
        // collapse, they come back and the normal adapter and listeners are restored.
        searchitem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                menu.findItem(R.id.exit).setVisible(false);
                menu.findItem(R.id.password).setVisible(false);
                return true;
            }
            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Creates a new normal-mode adapter instead of keeping the old one, so notes
                // changed during the search appear.
                ShowNotes_GridAdapter gridAdapter = new ShowNotes_GridAdapter(context);
                ShowNotesGrid.invalidateViews();
                ShowNotesGrid.setAdapter(gridAdapter);
                ShowNotesGrid.setOnItemClickListener(onClick);
                ShowNotesGrid.setOnItemLongClickListener(onLongClick);
                menu.findItem(R.id.exit).setVisible(true);
                menu.findItem(R.id.password).setVisible(true);

                // Clears the flag so onResume no longer re-runs the stale query.
                searchValue.edit().putString("search_KEY","no_search").commit();
                return true;
            }
        });

        // Only a submitted query triggers a search; typing alone changes nothing because
        // onQueryTextChange does nothing and returns false.
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String word) {
                // The query is stored before the search so later refreshes (onResume, after a
                // delete or a toggle) repeat it. The flag is then set so onResume knows to do so.
                SearchWord = word;
                SearchByWord(SearchWord);
                searchValue.edit().putString("search_KEY","search").commit();
                // Returning false lets the SearchView also run its default submit handling.
                return false;
            }
            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        return true;
    }
    /**
     * Handles the menu. The three note types start their editors with "KEY_check" set to false;
     * every path below that opens an existing note sets it to true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()){

            case R.id.textNote:
                Intent TextNote1 = new Intent(this,TextNote.class);
                TextNote1.putExtra("KEY_check",false);
                startActivity(TextNote1);
                break;

            case R.id.voiceNote:
                Intent VoiceNote1 = new Intent(this,VoiceNote.class);
                VoiceNote1.putExtra("KEY_check",false);
                startActivity(VoiceNote1);
                break;

            case R.id.imageNote:
                Intent ImageNote1 = new Intent(this,ImageNote.class);
                ImageNote1.putExtra("KEY_check",false);
                startActivity(ImageNote1);
                break;

            // The to-do screen gets no extras.
            case R.id.ToDoList:
                Intent ToDoList = new Intent(this,TO_DO_LIST.class);
                startActivity(ToDoList);
                break;

            case R.id.password:
                   // Defaults to true, so before any password is saved this opens CreatePassword;
                   // after a save it opens ChangePassword.
                   if(Create_Or_Change_Pass.getBoolean("Create_Or_Change_Pass_key",true)){
                       CreatePassword();
                   }else{
                       ChangePassword();
                   }
                break;

            case R.id.exit:
                // finish() closes this screen, then System.exit(0) ends the whole process, so no
                // other activity in the app stays alive.
                this.finish();
                System.exit(0);
                break;

        }
        // Returns true for every item, including ids not matched above, so the event counts as
        // handled.
        return true;

    }//end of "onOptionsItemSelected"

    /**
     * Shows a dialog with two masked fields and a show-password checkbox. Save stores the password
     * only if both entries are non-empty and equal; otherwise the dialog reopens empty.
     */
    public void CreatePassword(){

        LinearLayout layout = new LinearLayout(context);
        CreatePass = new EditText(context);
        ConfirmPass = new EditText(context);
        CheckBox ShowPassword = new CheckBox(context);


        CreatePass.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ConfirmPass.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Text input with the password variation hides the typed characters.
        CreatePass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        ConfirmPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        CreatePass.setHint(getString(R.string.newPassword));
        ConfirmPass.setHint(getString(R.string.Confirm));

        ShowPassword.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ShowPassword.setText(getString(R.string.ShowPass));
        ShowPassword.setChecked(false);

        // Switches both fields between the visible-password and masked variations together, so
        // they always match the checkbox.
        ShowPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    CreatePass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ConfirmPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                else if(!isChecked) {
                    CreatePass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ConfirmPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });


        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(CreatePass);
        layout.addView(ConfirmPass);
        layout.addView(ShowPassword);
        builder_CreatePass = new AlertDialog.Builder(context);
        builder_CreatePass.setView(layout);
        // Not cancelable, so the back key or an outside tap does not close it; only Save or Cancel
        // does.
        builder_CreatePass.setCancelable(false);
        builder_CreatePass.setTitle("Create Password");
        builder_CreatePass.setPositiveButton(getString(R.string.Save), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id){
                String CreatePass_str = CreatePass.getText().toString();
                String ConfirmPass_str = ConfirmPass.getText().toString();


                // Example: "abc" and "abc" are saved. "abc" and "abd", or an empty first field,
                // fail the test and fall to the else branch.
                if(!CreatePass_str.equals("") && !ConfirmPass_str.equals("") && CreatePass_str.equals(ConfirmPass_str)) {
                    // commit() writes the preference synchronously before the flag below changes.
                    savingPassword.edit().putString("password_KEY", CreatePass_str).commit();
                    // Setting the flag to false sends later password menu taps to ChangePassword
                    // and lets the long-press Lock option open its password dialog instead of a
                    // toast.
                    Create_Or_Change_Pass.edit().putBoolean("Create_Or_Change_Pass_key",false).commit();
                    alertDialog_CreatePass.cancel();
                }
                else{
                    alertDialog_CreatePass.cancel();
                    // A failed attempt reopens a new dialog with empty fields and shows no
                    // message. The user can stop only with Cancel.
                    CreatePassword();

                }

            }
        });
        builder_CreatePass.setNegativeButton(getString(R.string.Cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog_CreatePass.cancel();
                // Cancelling leaves the flag at true, so no password exists and locking stays
                // blocked.
                Create_Or_Change_Pass.edit().putBoolean("Create_Or_Change_Pass_key",true).commit();
            }
        });

        // The field is assigned here, before the user can press a button, so the button handlers
        // that cancel through it find it set.
        alertDialog_CreatePass = builder_CreatePass.create();
        alertDialog_CreatePass.show();
    }
    /**
     * Three masked fields: current, new and confirm. OK replaces the stored password only when the
     * current entry matches it and the two new entries match each other.
     */
    public void ChangePassword(){

        LinearLayout layout = new LinearLayout(context);
        CurrentPass = new EditText(context);
        NewPass = new EditText(context);
        ConfirmNewPass = new EditText(context);
        CheckBox ShowPassword = new CheckBox(context);


        CurrentPass.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        NewPass.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ConfirmNewPass.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        CurrentPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        NewPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        ConfirmNewPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);


        CurrentPass.setHint(getString(R.string.currentPassword));
        NewPass.setHint(getString(R.string.newPassword));
        ConfirmNewPass.setHint(getString(R.string.Confirm));

        ShowPassword.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ShowPassword.setText(getString(R.string.ShowPass));
        ShowPassword.setChecked(false);

        ShowPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    CurrentPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    NewPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ConfirmNewPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                else if(!isChecked) {
                    CurrentPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    NewPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ConfirmNewPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });


        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(CurrentPass);
        layout.addView(NewPass);
        layout.addView(ConfirmNewPass);
        layout.addView(ShowPassword);
        builder_ChangePass = new AlertDialog.Builder(context);
        builder_ChangePass.setView(layout);
        // Unlike the create dialog this one is cancelable. Back or an outside tap closes it and
        // leaves the password unchanged.
        builder_ChangePass.setCancelable(true);
        builder_ChangePass.setTitle(getString(R.string.ChangePass));
        builder_ChangePass.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id){
                String CurrentPass_str = CurrentPass.getText().toString();
                String NewPass_str = NewPass.getText().toString();
                String ConfirmNewPass_str = ConfirmNewPass.getText().toString();
                // The default is null. If no password is stored, CurrentPass_str.equals(null) is
                // false and the change is refused.
                String old_Pass = savingPassword.getString("password_KEY",null);


                // Example: stored "abc". Current "abc", new "xyz", confirm "xyz" passes. Current
                // "abd", or new "xyz" with confirm "xy", reopens an empty dialog.
                if(!CurrentPass_str.equals("") && !NewPass_str.equals("") && !ConfirmNewPass_str.equals("") && CurrentPass_str.equals(old_Pass) && NewPass_str.equals(ConfirmNewPass_str)) {
                    alertDialog_ChangePass.cancel();
                    // Only the password string changes. The create/change flag stays false.
                    savingPassword.edit().putString("password_KEY", NewPass_str).commit();
                }
                else{
                    alertDialog_ChangePass.cancel();
                    ChangePassword();

                }

            }
        });
        // A negative button with an empty handler still closes the dialog, because AlertDialog
        // buttons dismiss it after their listener runs.
        builder_ChangePass.setNegativeButton(getString(R.string.Cancel), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int id) {

            }
        });

        alertDialog_ChangePass = builder_ChangePass.create();
        alertDialog_ChangePass.show();
    }

    /**
     * After a password check, toggles the lock state of the note at grid_child_position, set by
     * the last long press. It is reached only from onLongClick when a password already exists.
     */
    public void EnterPasswordForLOCK_UNLOCK(){

        LinearLayout layout = new LinearLayout(context);
        EnterPass = new EditText(context);
        EnterPass.setBackgroundResource(R.drawable.default_bg);
        okPass = new Button(context);
        CheckBox ShowPassword = new CheckBox(context);

        // LinearLayout.LayoutParams with centre gravity centres the round OK button inside the
        // vertical layout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        okPass.setLayoutParams(params);
        okPass.setBackground(getResources().getDrawable(R.drawable.circle));


        EnterPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        EnterPass.setHint(getString(R.string.YourPass));
        okPass.setText(getString(R.string.ok));

        ShowPassword.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ShowPassword.setText(getString(R.string.ShowPass));
        ShowPassword.setChecked(false);

        ShowPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    EnterPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                else if(!isChecked) {
                    EnterPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });


        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(EnterPass);
        layout.addView(okPass);
        layout.addView(ShowPassword);
        builder_EnterPass = new AlertDialog.Builder(context);
        builder_EnterPass.setView(layout);
        // Cancelable, so dismissing it leaves the note unchanged.
        builder_EnterPass.setCancelable(true);

        // The OK control is a plain Button inside the view, not a dialog button, so the dialog
        // does not close by itself. The handler below cancels it on both branches.
        alertDialog_EnterPass = builder_EnterPass.create();
        alertDialog_EnterPass.show();


        okPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares the input with the stored password, read with a null default. With no
                // stored password equals returns false and the dialog keeps reopening.
                if(EnterPass.getText().toString().equals(savingPassword.getString("password_KEY",null))){

                    alertDialog_EnterPass.cancel();

                    // Creates a new helper and loads the note again by position, so the toggle
                    // uses the note's current stored background, not a copy kept from the long
                    // press.
                    db = new NOTE_DB(context);
                    // This local handler hides the handler field, so the field keeps its earlier
                    // value.
                    NOTE_DB_Handler handler = db.get_note_byPosition_DB(grid_child_position);

                    // Maps each of the six background strings to its partner by adding or removing
                    // "_Lock". Example: "ImageNote" becomes "ImageNote_Lock", and "VoiceNote_Lock"
                    // becomes "VoiceNote".
                    if(handler.getGRID_BG_NOTE().equals("TextNote")){
                        gridBG_update_value =  "TextNote_Lock";
                    }else if(handler.getGRID_BG_NOTE().equals("ImageNote")){
                        gridBG_update_value =  "ImageNote_Lock";
                    }else if(handler.getGRID_BG_NOTE().equals("VoiceNote")){
                        gridBG_update_value =  "VoiceNote_Lock";
                    }

                    else if(handler.getGRID_BG_NOTE().equals("TextNote_Lock")){
                        gridBG_update_value =  "TextNote";
                    }else if(handler.getGRID_BG_NOTE().equals("ImageNote_Lock")){
                        gridBG_update_value =  "ImageNote";
                    }else if(handler.getGRID_BG_NOTE().equals("VoiceNote_Lock")){
                        gridBG_update_value =  "VoiceNote";
                    }

                    // Writes the note back with every stored value unchanged except the grid
                    // background, identified by the note's ID. Locking changes no other column.
                    db.update_DB( handler.getCHECK_NOTE() ,handler.getTEXT_NOTE()  ,handler.getTEXT_SIZE_NOTE()  ,handler.getIMAGE_PATH_NOTE() ,gridBG_update_value ,handler.getEDIT_BG_NOTE(),
                                  handler.getDATE_TIME_NOTE() ,handler.getID_NOTE());

                    alertDialog_EnterPass.cancel();

                    // Redraws the grid so the cell shows the new locked or unlocked background.
                    ShowNotesGrid.invalidateViews();

                }else{
                    alertDialog_EnterPass.cancel();
                    // A wrong password closes this dialog and opens a new empty one, with no
                    // message.
                    EnterPasswordForLOCK_UNLOCK();
                }
            }
        });
    }
    /**
     * Password gate for opening a locked text note. It reads ID, Text and the other fields that
     * onClick filled just before calling it.
     */
    public void EnterPasswordForOpenLockedNote_TEXT(){

        LinearLayout layout = new LinearLayout(context);
        EnterPass = new EditText(context);
        EnterPass.setBackgroundResource(R.drawable.default_bg);
        okPass = new Button(context);
        CheckBox ShowPassword = new CheckBox(context);


        EnterPass.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        okPass.setLayoutParams(params);
        okPass.setBackground(getResources().getDrawable(R.drawable.circle));

        EnterPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        EnterPass.setHint(getString(R.string.YourPass));
        okPass.setText(getString(R.string.ok));

        ShowPassword.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ShowPassword.setText(getString(R.string.ShowPass));
        ShowPassword.setChecked(false);

        ShowPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    EnterPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                else if(!isChecked) {
                    EnterPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });


        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(EnterPass);
        layout.addView(okPass);
        layout.addView(ShowPassword);
        builder_EnterPass = new AlertDialog.Builder(context);
        builder_EnterPass.setView(layout);
        builder_EnterPass.setCancelable(true);

        alertDialog_EnterPass = builder_EnterPass.create();
        alertDialog_EnterPass.show();


        okPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same check as the lock dialog. Only an exact, case-sensitive match opens the
                // note.
                if(EnterPass.getText().toString().equals(savingPassword.getString("password_KEY",null))){

                    alertDialog_EnterPass.cancel();

                    //go to the text note intent
                    Intent TextNote1 = new Intent(ShowNotes.this,TextNote.class);
                    // Sends the same extras as the unlocked text-note path in onClick, so the
                    // editor cannot tell whether the note was opened through the gate. Grid_BG
                    // still carries the "_Lock" string.
                    TextNote1.putExtra("KEY_ID",ID);
                    TextNote1.putExtra("KEY_check_create_update",check_create_update);
                    TextNote1.putExtra("KEY_text",Text);
                    TextNote1.putExtra("KEY_size",size);
                    TextNote1.putExtra("KEY_Grid_BG",Grid_BG);
                    TextNote1.putExtra("KEY_Edit_BG",Edit_BG);
                    TextNote1.putExtra("KEY_Date_Time",Date_Time);
                    TextNote1.putExtra("KEY_check",true);
                    startActivity(TextNote1);

                }else{
                    alertDialog_EnterPass.cancel();
                    // A wrong entry reopens the gate; closing it leaves the note unopened.
                    EnterPasswordForOpenLockedNote_TEXT();
                }
            }
        });
    }
    /**
     * Password gate for a locked image note. It uses the shared fields set by onClick, including
     * Image_Path, which only the image path sends.
     */
    public void EnterPasswordForOpenLockedNote_IMAGE(){

        LinearLayout layout = new LinearLayout(context);
        EnterPass = new EditText(context);
        EnterPass.setBackgroundResource(R.drawable.default_bg);
        okPass = new Button(context);
        CheckBox ShowPassword = new CheckBox(context);


        EnterPass.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        okPass.setLayoutParams(params);
        okPass.setBackground(getResources().getDrawable(R.drawable.circle));

        EnterPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        EnterPass.setHint(getString(R.string.YourPass));
        okPass.setText(getString(R.string.ok));

        ShowPassword.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ShowPassword.setText(getString(R.string.ShowPass));
        ShowPassword.setChecked(false);

        ShowPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    EnterPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                else if(!isChecked) {
                    EnterPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });


        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(EnterPass);
        layout.addView(okPass);
        layout.addView(ShowPassword);
        builder_EnterPass = new AlertDialog.Builder(context);
        builder_EnterPass.setView(layout);
        builder_EnterPass.setCancelable(true);

        alertDialog_EnterPass = builder_EnterPass.create();
        alertDialog_EnterPass.show();


        okPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exact match against "password_KEY" reaches the intent below.
                if(EnterPass.getText().toString().equals(savingPassword.getString("password_KEY",null))){

                    alertDialog_EnterPass.cancel();

                    //go to the image note intent
                    Intent ImageNote1 = new Intent(ShowNotes.this,ImageNote.class);
                    ImageNote1.putExtra("KEY_ID",ID);
                    ImageNote1.putExtra("KEY_check_create_update",check_create_update);
                    ImageNote1.putExtra("KEY_text",Text);
                    ImageNote1.putExtra("KEY_size",size);
                    // The image screen is the one target that also receives the image path extra.
                    ImageNote1.putExtra("KEY_Image_Path",Image_Path);
                    ImageNote1.putExtra("KEY_Grid_BG",Grid_BG);
                    ImageNote1.putExtra("KEY_Edit_BG",Edit_BG);
                    ImageNote1.putExtra("KEY_Date_Time",Date_Time);
                    ImageNote1.putExtra("KEY_check",true);
                    startActivity(ImageNote1);

                }else{
                    alertDialog_EnterPass.cancel();
                    EnterPasswordForOpenLockedNote_IMAGE();
                }
            }
        });
    }
    /**
     * Password gate for a locked voice note, fed by the fields onClick copied from the tapped
     * note.
     */
    public void EnterPasswordForOpenLockedNote_VOICE(){

        LinearLayout layout = new LinearLayout(context);
        EnterPass = new EditText(context);
        EnterPass.setBackgroundResource(R.drawable.default_bg);
        okPass = new Button(context);
        CheckBox ShowPassword = new CheckBox(context);


        EnterPass.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        okPass.setLayoutParams(params);
        okPass.setBackground(getResources().getDrawable(R.drawable.circle));

        EnterPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        EnterPass.setHint(getString(R.string.YourPass));
        okPass.setText(getString(R.string.ok));

        ShowPassword.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ShowPassword.setText(getString(R.string.ShowPass));
        ShowPassword.setChecked(false);

        ShowPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    EnterPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                else if(!isChecked) {
                    EnterPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });


        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(EnterPass);
        layout.addView(okPass);
        layout.addView(ShowPassword);
        builder_EnterPass = new AlertDialog.Builder(context);
        builder_EnterPass.setView(layout);
        builder_EnterPass.setCancelable(true);

        alertDialog_EnterPass = builder_EnterPass.create();
        alertDialog_EnterPass.show();


        okPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(EnterPass.getText().toString().equals(savingPassword.getString("password_KEY",null))){

                    alertDialog_EnterPass.cancel();

                    //go to the voice note intent
                    Intent VoiceNote1 = new Intent(ShowNotes.this,VoiceNote.class);
                    // The same extras as the text gate; no image path is sent to the voice screen.
                    VoiceNote1.putExtra("KEY_ID",ID);
                    VoiceNote1.putExtra("KEY_check_create_update",check_create_update);
                    VoiceNote1.putExtra("KEY_text",Text);
                    VoiceNote1.putExtra("KEY_size",size);
                    VoiceNote1.putExtra("KEY_Grid_BG",Grid_BG);
                    VoiceNote1.putExtra("KEY_Edit_BG",Edit_BG);
                    VoiceNote1.putExtra("KEY_Date_Time",Date_Time);
                    VoiceNote1.putExtra("KEY_check",true);
                    startActivity(VoiceNote1);


                }else{
                    alertDialog_EnterPass.cancel();
                    // A failed match replaces the dialog with a fresh empty one.
                    EnterPasswordForOpenLockedNote_VOICE();
                }
            }
        });
    }

    /**
     * Deletion path for a locked note in the normal grid: the password is checked first, then a
     * second dialog asks for confirmation before deleting.
     */
    public void EnterPasswordForDelete(){

        LinearLayout layout = new LinearLayout(context);
        EnterPass = new EditText(context);
        EnterPass.setBackgroundResource(R.drawable.default_bg);
        okPass = new Button(context);
        CheckBox ShowPassword = new CheckBox(context);


        EnterPass.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        okPass.setLayoutParams(params);
        okPass.setBackground(getResources().getDrawable(R.drawable.circle));


        EnterPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        EnterPass.setHint(getString(R.string.YourPass));
        okPass.setText(getString(R.string.ok));

        ShowPassword.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ShowPassword.setText(getString(R.string.ShowPass));
        ShowPassword.setChecked(false);

        ShowPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    EnterPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                else if(!isChecked) {
                    EnterPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });


        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(EnterPass);
        layout.addView(okPass);
        layout.addView(ShowPassword);
        builder_EnterPass = new AlertDialog.Builder(context);
        builder_EnterPass.setView(layout);
        builder_EnterPass.setCancelable(true);

        alertDialog_EnterPass = builder_EnterPass.create();
        alertDialog_EnterPass.show();


        okPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The deletion prompt appears only after an exact password match.
                if(EnterPass.getText().toString().equals(savingPassword.getString("password_KEY",null))){

                    alertDialog_EnterPass.cancel();

                    // The confirmation is a separate AlertDialog. Its negative button has a null
                    // listener, so Cancel only closes it.
                    builder_delete = new AlertDialog.Builder(context);
                    builder_delete.setMessage(getString(R.string.areYou_note));
                    builder_delete.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            //delete the note
                            db.delete_note_DB(db.get_note_byPosition_DB(grid_child_position).getID_NOTE());
                            // Redraws the grid so the deleted note disappears.
                            ShowNotesGrid.invalidateViews();
                        }
                    });
                    builder_delete.setNegativeButton(getString(R.string.Cancel), null);
                    builder_delete.create().show();

                }else{
                    alertDialog_EnterPass.cancel();
                    EnterPasswordForDelete();
                }
            }
        });
    }

    //---------------------------------------------------------------------------------------------------------------

    public void SearchByWord(String searchWord){

        // Loads every note, keeps those whose text contains searchWord, and shows them through the
        // results adapter with the search-mode listeners. The results replace searchResult, which
        // those listeners index by grid position.
        db = new NOTE_DB(context);
        searchResult = new ArrayList<NOTE_DB_Handler>();

        // The whole note list is fetched and filtered here in memory.
        ArrayList<NOTE_DB_Handler> handler_list = db.get_all_notes_DB();

        for (NOTE_DB_Handler value : handler_list) {
            this.result_handler = value;

            // String.contains is case-sensitive and matches anywhere in the text. Example: "milk"
            // matches "buy milk" but not "Milk". An empty query matches every note.
            if(result_handler.getTEXT_NOTE().contains(searchWord)){
                searchResult.add(result_handler);
            }
        }

        // The results adapter receives the filtered list, so grid position i shows
        // searchResult.get(i).
        SearchResults_GridAdapter result_adapter = new SearchResults_GridAdapter(context,searchResult);

        ShowNotesGrid.invalidateViews();
        ShowNotesGrid.setAdapter(result_adapter);
        // Switches the listeners so taps are resolved through searchResult instead of the database
        // position.
        ShowNotesGrid.setOnItemClickListener(search_onClick);
        ShowNotesGrid.setOnItemLongClickListener(search_onLongClick);
    }

    /**
     * The search-mode version of EnterPasswordForDelete: password first, then confirmation, then
     * the result list is rebuilt.
     */
    public void EnterPasswordForDelete_search() {

        LinearLayout layout = new LinearLayout(context);
        EnterPass = new EditText(context);
        EnterPass.setBackgroundResource(R.drawable.default_bg);
        okPass = new Button(context);
        CheckBox ShowPassword = new CheckBox(context);


        EnterPass.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        okPass.setLayoutParams(params);
        okPass.setBackground(getResources().getDrawable(R.drawable.circle));


        EnterPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        EnterPass.setHint(getString(R.string.YourPass));
        okPass.setText(getString(R.string.ok));

        ShowPassword.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ShowPassword.setText(getString(R.string.ShowPass));
        ShowPassword.setChecked(false);

        ShowPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    EnterPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                else if(!isChecked) {
                    EnterPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });


        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(EnterPass);
        layout.addView(okPass);
        layout.addView(ShowPassword);
        builder_EnterPass = new AlertDialog.Builder(context);
        builder_EnterPass.setView(layout);
        builder_EnterPass.setCancelable(true);

        alertDialog_EnterPass = builder_EnterPass.create();
        alertDialog_EnterPass.show();


        okPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same exact-match rule as the other gates.
                if(EnterPass.getText().toString().equals(savingPassword.getString("password_KEY",null))){

                    alertDialog_EnterPass.cancel();

                    builder_delete = new AlertDialog.Builder(context);
                    builder_delete.setMessage(getString(R.string.areYou_note));
                    builder_delete.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            // Turns the long-pressed result position into a note ID through
                            // searchResult, then reloads that note by ID. The db here is the
                            // helper last set by search_onLongClick or SearchByWord.
                            handler = db.get_note_DB(searchResult.get(grid_child_position).getID_NOTE());
                            ID = handler.getID_NOTE();


                            //delete the note
                            db.delete_note_DB(ID);

                            // Re-runs the stored query so the deleted note leaves searchResult and
                            // later positions line up with the grid again.
                            SearchByWord(SearchWord);
                        }
                    });
                    builder_delete.setNegativeButton(getString(R.string.Cancel), null);
                    builder_delete.create().show();

                }else{
                    alertDialog_EnterPass.cancel();
                    EnterPasswordForDelete_search();
                }
            }
        });
    }
    /**
     * The search-mode lock toggle. The note comes from searchResult at grid_child_position, and
     * the search is re-run so the grid shows the new state.
     */
    public void EnterPasswordForLOCK_UNLOCK_search() {

        LinearLayout layout = new LinearLayout(context);
        EnterPass = new EditText(context);
        EnterPass.setBackgroundResource(R.drawable.default_bg);
        okPass = new Button(context);
        CheckBox ShowPassword = new CheckBox(context);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        okPass.setLayoutParams(params);
        okPass.setBackground(getResources().getDrawable(R.drawable.circle));


        EnterPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        EnterPass.setHint(getString(R.string.YourPass));
        okPass.setText(getString(R.string.ok));

        ShowPassword.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ShowPassword.setText(getString(R.string.ShowPass));
        ShowPassword.setChecked(false);

        ShowPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    EnterPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                else if(!isChecked) {
                    EnterPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });


        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(EnterPass);
        layout.addView(okPass);
        layout.addView(ShowPassword);
        builder_EnterPass = new AlertDialog.Builder(context);
        builder_EnterPass.setView(layout);
        builder_EnterPass.setCancelable(true);

        alertDialog_EnterPass = builder_EnterPass.create();
        alertDialog_EnterPass.show();


        okPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (EnterPass.getText().toString().equals(savingPassword.getString("password_KEY", null))) {

                    alertDialog_EnterPass.cancel();

                    // The note is fetched into the handler field before SearchByWord rebuilds
                    // searchResult, so the toggle uses the note that was long-pressed.
                    handler = db.get_note_DB(searchResult.get(grid_child_position).getID_NOTE());
                    // This first refresh replaces db and searchResult. The update below runs
                    // through the new db instance.
                    SearchByWord(SearchWord);


                    // The same six-string mapping as the normal-mode toggle. Example:
                    // "TextNote_Lock" becomes "TextNote".
                    if (handler.getGRID_BG_NOTE().equals("TextNote")) {
                        gridBG_update_value = "TextNote_Lock";
                    } else if (handler.getGRID_BG_NOTE().equals("ImageNote")) {
                        gridBG_update_value = "ImageNote_Lock";
                    } else if (handler.getGRID_BG_NOTE().equals("VoiceNote")) {
                        gridBG_update_value = "VoiceNote_Lock";
                    } else if (handler.getGRID_BG_NOTE().equals("TextNote_Lock")) {
                        gridBG_update_value = "TextNote";
                    } else if (handler.getGRID_BG_NOTE().equals("ImageNote_Lock")) {
                        gridBG_update_value = "ImageNote";
                    } else if (handler.getGRID_BG_NOTE().equals("VoiceNote_Lock")) {
                        gridBG_update_value = "VoiceNote";
                    }

                    // Rewrites the note by ID with only the grid background changed.
                    db.update_DB(handler.getCHECK_NOTE() ,handler.getTEXT_NOTE()  ,handler.getTEXT_SIZE_NOTE()  ,handler.getIMAGE_PATH_NOTE() ,gridBG_update_value ,handler.getEDIT_BG_NOTE(),
                                         handler.getDATE_TIME_NOTE() ,handler.getID_NOTE());

                    alertDialog_EnterPass.cancel();

                    // A second search refresh, so the results grid shows the updated background.
                    SearchByWord(SearchWord);

                } else {
                    alertDialog_EnterPass.cancel();
                    // A wrong password opens a new empty dialog.
                    EnterPasswordForLOCK_UNLOCK_search();
                }
            }
        });
    }
    /**
     * Search-mode gate for a locked text note. It uses the fields that search_onClick filled from
     * the tapped result.
     */
    public void EnterPasswordForOpenLockedNote_TEXT_search(){

        LinearLayout layout = new LinearLayout(context);
        EnterPass = new EditText(context);
        EnterPass.setBackgroundResource(R.drawable.default_bg);
        okPass = new Button(context);
        CheckBox ShowPassword = new CheckBox(context);


        EnterPass.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        okPass.setLayoutParams(params);
        okPass.setBackground(getResources().getDrawable(R.drawable.circle));

        EnterPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        EnterPass.setHint(getString(R.string.YourPass));
        okPass.setText(getString(R.string.ok));

        ShowPassword.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ShowPassword.setText(getString(R.string.ShowPass));
        ShowPassword.setChecked(false);

        ShowPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    EnterPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                else if(!isChecked) {
                    EnterPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });


        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(EnterPass);
        layout.addView(okPass);
        layout.addView(ShowPassword);
        builder_EnterPass = new AlertDialog.Builder(context);
        builder_EnterPass.setView(layout);
        builder_EnterPass.setCancelable(true);

        alertDialog_EnterPass = builder_EnterPass.create();
        alertDialog_EnterPass.show();


        okPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(EnterPass.getText().toString().equals(savingPassword.getString("password_KEY",null))){

                    alertDialog_EnterPass.cancel();

                    //go to the text note intent
                    Intent TextNote1 = new Intent(ShowNotes.this,TextNote.class);
                    // The same extras as the unlocked search path, with "KEY_check" true for an
                    // existing note.
                    TextNote1.putExtra("KEY_ID",ID);
                    TextNote1.putExtra("KEY_check_create_update",check_create_update);
                    TextNote1.putExtra("KEY_text",Text);
                    TextNote1.putExtra("KEY_size",size);
                    TextNote1.putExtra("KEY_Grid_BG",Grid_BG);
                    TextNote1.putExtra("KEY_Edit_BG",Edit_BG);
                    TextNote1.putExtra("KEY_Date_Time",Date_Time);
                    TextNote1.putExtra("KEY_check",true);
                    startActivity(TextNote1);

                }else{
                    alertDialog_EnterPass.cancel();
                    EnterPasswordForOpenLockedNote_TEXT_search();
                }
            }
        });
    }
    /**
     * Search-mode gate for a locked image note, using search_onClick's copied values.
     */
    public void EnterPasswordForOpenLockedNote_Image_search(){

        LinearLayout layout = new LinearLayout(context);
        EnterPass = new EditText(context);
        EnterPass.setBackgroundResource(R.drawable.default_bg);
        okPass = new Button(context);
        CheckBox ShowPassword = new CheckBox(context);


        EnterPass.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        okPass.setLayoutParams(params);
        okPass.setBackground(getResources().getDrawable(R.drawable.circle));

        EnterPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        EnterPass.setHint(getString(R.string.YourPass));
        okPass.setText(getString(R.string.ok));

        ShowPassword.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ShowPassword.setText(getString(R.string.ShowPass));
        ShowPassword.setChecked(false);

        ShowPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    EnterPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                else if(!isChecked) {
                    EnterPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });


        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(EnterPass);
        layout.addView(okPass);
        layout.addView(ShowPassword);
        builder_EnterPass = new AlertDialog.Builder(context);
        builder_EnterPass.setView(layout);
        builder_EnterPass.setCancelable(true);

        alertDialog_EnterPass = builder_EnterPass.create();
        alertDialog_EnterPass.show();


        okPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(EnterPass.getText().toString().equals(savingPassword.getString("password_KEY",null))){

                    alertDialog_EnterPass.cancel();

                    //go to the image note intent
                    Intent ImageNote1 = new Intent(ShowNotes.this,ImageNote.class);
                    ImageNote1.putExtra("KEY_ID",ID);
                    ImageNote1.putExtra("KEY_check_create_update",check_create_update);
                    ImageNote1.putExtra("KEY_text",Text);
                    ImageNote1.putExtra("KEY_size",size);
                    // Image path from the result that was tapped, copied into Image_Path by
                    // search_onClick.
                    ImageNote1.putExtra("KEY_Image_Path",Image_Path);
                    ImageNote1.putExtra("KEY_Grid_BG",Grid_BG);
                    ImageNote1.putExtra("KEY_Edit_BG",Edit_BG);
                    ImageNote1.putExtra("KEY_Date_Time",Date_Time);
                    ImageNote1.putExtra("KEY_check",true);
                    startActivity(ImageNote1);

                }else{
                    alertDialog_EnterPass.cancel();
                    EnterPasswordForOpenLockedNote_Image_search();
                }
            }
        });
    }
    /**
     * Search-mode gate for a locked voice note, fed by the fields search_onClick set.
     */
    public void EnterPasswordForOpenLockedNote_Voice_Search(){

        LinearLayout layout = new LinearLayout(context);
        EnterPass = new EditText(context);
        EnterPass.setBackgroundResource(R.drawable.default_bg);
        okPass = new Button(context);
        CheckBox ShowPassword = new CheckBox(context);


        EnterPass.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        okPass.setLayoutParams(params);
        okPass.setBackground(getResources().getDrawable(R.drawable.circle));

        EnterPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        EnterPass.setHint(getString(R.string.YourPass));
        okPass.setText(getString(R.string.ok));

        ShowPassword.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ShowPassword.setText(getString(R.string.ShowPass));
        ShowPassword.setChecked(false);

        ShowPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    EnterPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                else if(!isChecked) {
                    EnterPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });


        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(EnterPass);
        layout.addView(okPass);
        layout.addView(ShowPassword);
        builder_EnterPass = new AlertDialog.Builder(context);
        builder_EnterPass.setView(layout);
        builder_EnterPass.setCancelable(true);

        alertDialog_EnterPass = builder_EnterPass.create();
        alertDialog_EnterPass.show();


        okPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(EnterPass.getText().toString().equals(savingPassword.getString("password_KEY",null))){

                    alertDialog_EnterPass.cancel();

                    //go to the voice note intent
                    Intent VoiceNote1 = new Intent(ShowNotes.this,VoiceNote.class);
                    // The voice screen gets the same extras as the text screen.
                    VoiceNote1.putExtra("KEY_ID",ID);
                    VoiceNote1.putExtra("KEY_check_create_update",check_create_update);
                    VoiceNote1.putExtra("KEY_text",Text);
                    VoiceNote1.putExtra("KEY_size",size);
                    VoiceNote1.putExtra("KEY_Grid_BG",Grid_BG);
                    VoiceNote1.putExtra("KEY_Edit_BG",Edit_BG);
                    VoiceNote1.putExtra("KEY_Date_Time",Date_Time);
                    VoiceNote1.putExtra("KEY_check",true);
                    startActivity(VoiceNote1);


                }else{
                    alertDialog_EnterPass.cancel();
                    EnterPasswordForOpenLockedNote_Voice_Search();
                }
            }
        });
        }

    //--------------------------------------------------------------------------------------------------------------

    AdapterView.OnItemClickListener onClick = new AdapterView.OnItemClickListener() {
        // Normal-mode tap. It loads the note at the tapped position, copies its values into the
        // shared fields, then opens the matching editor directly or, for a "_Lock" background,
        // opens the password gate, which reads those fields. A background matching none of the six
        // strings does nothing.
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

            // A new helper is created on each tap. The grid position is passed straight to
            // get_note_byPosition_DB, so the adapter and this lookup must use the same order.
            db = new NOTE_DB(context);
            handler = db.get_note_byPosition_DB(position);

            // These fields must be set before a gate is shown, because the gate's OK handler runs
            // later and reads them instead of parameters.
            ID = handler.getID_NOTE();
            check_create_update = handler.getCHECK_NOTE();
            Text = handler.getTEXT_NOTE();
            size = handler.getTEXT_SIZE_NOTE();
            Image_Path = handler.getIMAGE_PATH_NOTE();
            Grid_BG = handler.getGRID_BG_NOTE();
            Edit_BG = handler.getEDIT_BG_NOTE();
            Date_Time = handler.getDATE_TIME_NOTE();

            // The grid background string chooses both the target screen and whether a password is
            // needed.
            if(Grid_BG.equals("TextNote")){

                //go to the text note intent
                Intent TextNote1 = new Intent(ShowNotes.this,TextNote.class);
                TextNote1.putExtra("KEY_ID",ID);
                TextNote1.putExtra("KEY_check_create_update",check_create_update);
                TextNote1.putExtra("KEY_text",Text);
                TextNote1.putExtra("KEY_size",size);
                TextNote1.putExtra("KEY_Grid_BG",Grid_BG);
                TextNote1.putExtra("KEY_Edit_BG",Edit_BG);
                TextNote1.putExtra("KEY_Date_Time",Date_Time);
                // "KEY_check" true marks an existing note, unlike false from the menu's new-note
                // items.
                TextNote1.putExtra("KEY_check",true);
                startActivity(TextNote1);

            }else if(Grid_BG.equals("ImageNote")){

                //go to the image intent
                Intent ImageNote1 = new Intent(ShowNotes.this,ImageNote.class);
                ImageNote1.putExtra("KEY_ID",ID);
                ImageNote1.putExtra("KEY_check_create_update",check_create_update);
                ImageNote1.putExtra("KEY_text",Text);
                ImageNote1.putExtra("KEY_size",size);
                ImageNote1.putExtra("KEY_Image_Path",Image_Path);
                ImageNote1.putExtra("KEY_Grid_BG",Grid_BG);
                ImageNote1.putExtra("KEY_Edit_BG",Edit_BG);
                ImageNote1.putExtra("KEY_Date_Time",Date_Time);
                ImageNote1.putExtra("KEY_check",true);
                startActivity(ImageNote1);

            }else if(Grid_BG.equals("VoiceNote")){

                //go to the voice note intent
                Intent VoiceNote1 = new Intent(ShowNotes.this,VoiceNote.class);
                VoiceNote1.putExtra("KEY_ID",ID);
                VoiceNote1.putExtra("KEY_check_create_update",check_create_update);
                VoiceNote1.putExtra("KEY_text",Text);
                VoiceNote1.putExtra("KEY_size",size);
                VoiceNote1.putExtra("KEY_Grid_BG",Grid_BG);
                VoiceNote1.putExtra("KEY_Edit_BG",Edit_BG);
                VoiceNote1.putExtra("KEY_Date_Time",Date_Time);
                VoiceNote1.putExtra("KEY_check",true);
                startActivity(VoiceNote1);

            }else if(Grid_BG.equals("TextNote_Lock")){

                //first:the password thing.
                EnterPasswordForOpenLockedNote_TEXT();


            }else if(Grid_BG.equals("ImageNote_Lock")){

                //first:the password thing.
                EnterPasswordForOpenLockedNote_IMAGE();


            }else if(Grid_BG.equals("VoiceNote_Lock")){

                //first:the password thing.
                EnterPasswordForOpenLockedNote_VOICE();


            }
        }
    };
    /**
     * Normal-mode long press. It stores the position, builds a two-item option dialog whose second
     * label depends on the lock state, and sends Delete or Lock/UnLock through their password
     * rules.
     */
    AdapterView.OnItemLongClickListener onLongClick = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int Position, long id) {

            // Stored in a field because the nested dialogs and EnterPassword methods read it after
            // this method returns.
            grid_child_position = Position;


            // This helper stays in the db field, and the delete confirmations in this flow use it
            // later.
            db = new NOTE_DB(context);

            String delete = getString(R.string.Delete);
            String lock = getString(R.string.Lock);
            String un_lock = getString(R.string.UnLock);

            // The two pairs of arrays are parallel and ordered, with Delete at index 0 and Lock or
            // UnLock at index 1. The switch below depends on that order.
            String[] option_Name = {delete, lock};
            String[] option_Name2 = {delete, un_lock};
            Integer[] option_Image = {R.drawable.icon_delete, R.drawable.icon_lock};
            Integer[] option_Image2 = {R.drawable.icon_delete, R.drawable.icon_un_lock};


            // Locked notes get the UnLock label and icon; unlocked ones get Lock. Each equals test
            // queries the database again for the same position.
            if (db.get_note_byPosition_DB(grid_child_position).getGRID_BG_NOTE().equals("TextNote_Lock") || db.get_note_byPosition_DB(grid_child_position).getGRID_BG_NOTE().equals("ImageNote_Lock") ||
                    db.get_note_byPosition_DB(grid_child_position).getGRID_BG_NOTE().equals("VoiceNote_Lock")) {

                // If the background matches none of the six strings, no new adapter is made and
                // the previous long-press adapter stays in the field.
                adapter = new MY_ADAPTER(ShowNotes.this, option_Name2, option_Image2);

            } else if (db.get_note_byPosition_DB(grid_child_position).getGRID_BG_NOTE().equals("TextNote") || db.get_note_byPosition_DB(grid_child_position).getGRID_BG_NOTE().equals("ImageNote") ||
                    db.get_note_byPosition_DB(grid_child_position).getGRID_BG_NOTE().equals("VoiceNote")) {

                adapter = new MY_ADAPTER(ShowNotes.this, option_Name, option_Image);
            }

            list = new ListView(context);
            list.setAdapter(adapter);

            // The ListView is the whole dialog content; there are no buttons, so only an item tap
            // or back closes it.
            builder_Option = new AlertDialog.Builder(context);
            builder_Option.setView(list);


            alertDialog_Option = builder_Option.create();
            alertDialog_Option.show();

            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // The position in the option list, not in the grid. Index 0 is Delete and 1 is
                    // Lock/UnLock, following the arrays above.
                    switch (position) {


                        //Delete
                        case 0: {
                            // The option dialog is cancelled before the next dialog opens, so only
                            // one is visible.
                            alertDialog_Option.cancel();

                            db = new NOTE_DB(context);

                            // Unlocked notes go straight to a confirmation. Locked ones must pass
                            // EnterPasswordForDelete first.
                            if (db.get_note_byPosition_DB(grid_child_position).getGRID_BG_NOTE().equals("TextNote") ||
                                    db.get_note_byPosition_DB(grid_child_position).getGRID_BG_NOTE().equals("ImageNote") ||
                                    db.get_note_byPosition_DB(grid_child_position).getGRID_BG_NOTE().equals("VoiceNote")) {

                                //ask before deleting the note
                                builder_delete = new AlertDialog.Builder(context);
                                builder_delete.setMessage(getString(R.string.areYou_note));
                                builder_delete.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                        // The note is looked up again by position when OK is
                                        // pressed, and its ID is what gets deleted.
                                        db.delete_note_DB(db.get_note_byPosition_DB(grid_child_position).getID_NOTE());
                                        ShowNotesGrid.invalidateViews();
                                    }
                                });
                                builder_delete.setNegativeButton(getString(R.string.Cancel), null);
                                builder_delete.create().show();

                            } else if (db.get_note_DB(db.get_note_byPosition_DB(grid_child_position).getID_NOTE()).getGRID_BG_NOTE().equals("TextNote_Lock") ||
                                    db.get_note_DB(db.get_note_byPosition_DB(grid_child_position).getID_NOTE()).getGRID_BG_NOTE().equals("ImageNote_Lock") ||
                                    db.get_note_DB(db.get_note_byPosition_DB(grid_child_position).getID_NOTE()).getGRID_BG_NOTE().equals("VoiceNote_Lock")) {

                                EnterPasswordForDelete();
                            }
                            break;
                        }

                        //Lock/UnLock
                        case 1: {

                            alertDialog_Option.cancel();

                            // Before any password is saved, locking or unlocking only shows the
                            // no_password_toast message instead of a dialog.
                            if(Create_Or_Change_Pass.getBoolean("Create_Or_Change_Pass_key",true)){
                                Toast.makeText(context,getString(R.string.no_password_toast),Toast.LENGTH_LONG).show();

                            }else{
                                // With a password set, the toggle waits for a correct entry in
                                // EnterPasswordForLOCK_UNLOCK.
                                EnterPasswordForLOCK_UNLOCK();
                            }

                            break;
                        }
                    }
                }
            });
            // Returning true marks the long press as consumed, so the grid's normal tap listener
            // does not also fire.
            return true;
        }
    };

    //---------------------------------------------------------------------------------------------------------------

    AdapterView.OnItemClickListener search_onClick = new AdapterView.OnItemClickListener() {
        // Search-mode tap. It maps the position through searchResult, reloads that note by ID, and
        // then follows the same open-or-gate rules as onClick, using the search versions of the
        // gates.
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, final int position, long id) {

            db = new NOTE_DB(context);
            // Reloading by ID instead of using the stored result object gives the note's current
            // saved values.
            handler = db.get_note_DB(searchResult.get(position).getID_NOTE());


            // Filled for the search gates, which read these fields when the password matches.
            ID = handler.getID_NOTE();
            check_create_update = handler.getCHECK_NOTE();
            Text = handler.getTEXT_NOTE();
            size = handler.getTEXT_SIZE_NOTE();
            Image_Path = handler.getIMAGE_PATH_NOTE();
            Grid_BG = handler.getGRID_BG_NOTE();
            Edit_BG = handler.getEDIT_BG_NOTE();
            Date_Time = handler.getDATE_TIME_NOTE();

            // The same six background strings pick the screen or the search-mode gate.
            if(Grid_BG.equals("TextNote")){

                //go to the text note intent
                Intent TextNote1 = new Intent(ShowNotes.this,TextNote.class);
                TextNote1.putExtra("KEY_ID",ID);
                TextNote1.putExtra("KEY_check_create_update",check_create_update);
                TextNote1.putExtra("KEY_text",Text);
                TextNote1.putExtra("KEY_size",size);
                TextNote1.putExtra("KEY_Grid_BG",Grid_BG);
                TextNote1.putExtra("KEY_Edit_BG",Edit_BG);
                TextNote1.putExtra("KEY_Date_Time",Date_Time);
                TextNote1.putExtra("KEY_check",true);
                startActivity(TextNote1);

            }else if(Grid_BG.equals("ImageNote")){

                //go to the image intent
                Intent ImageNote1 = new Intent(ShowNotes.this,ImageNote.class);
                ImageNote1.putExtra("KEY_ID",ID);
                ImageNote1.putExtra("KEY_check_create_update",check_create_update);
                ImageNote1.putExtra("KEY_text",Text);
                ImageNote1.putExtra("KEY_size",size);
                ImageNote1.putExtra("KEY_Image_Path",Image_Path);
                ImageNote1.putExtra("KEY_Grid_BG",Grid_BG);
                ImageNote1.putExtra("KEY_Edit_BG",Edit_BG);
                ImageNote1.putExtra("KEY_Date_Time",Date_Time);
                ImageNote1.putExtra("KEY_check",true);
                startActivity(ImageNote1);

            }else if(Grid_BG.equals("VoiceNote")){

                //go to the voice note intent
                Intent VoiceNote1 = new Intent(ShowNotes.this,VoiceNote.class);
                VoiceNote1.putExtra("KEY_ID",ID);
                VoiceNote1.putExtra("KEY_check_create_update",check_create_update);
                VoiceNote1.putExtra("KEY_text",Text);
                VoiceNote1.putExtra("KEY_size",size);
                VoiceNote1.putExtra("KEY_Grid_BG",Grid_BG);
                VoiceNote1.putExtra("KEY_Edit_BG",Edit_BG);
                VoiceNote1.putExtra("KEY_Date_Time",Date_Time);
                VoiceNote1.putExtra("KEY_check",true);
                startActivity(VoiceNote1);

            }else if(Grid_BG.equals("TextNote_Lock")){

                //first:the password thing.
                EnterPasswordForOpenLockedNote_TEXT_search();


            }else if(Grid_BG.equals("ImageNote_Lock")){

                //first:the password thing.
                EnterPasswordForOpenLockedNote_Image_search();


            }else if(Grid_BG.equals("VoiceNote_Lock")){

                //first:the password thing.
                EnterPasswordForOpenLockedNote_Voice_Search();


            }
        }
    };
    /**
     * Search-mode long press. The note and its ID are captured here, and this flow's delete and
     * lock checks decide by the captured handler, not by looking up the position again.
     */
    AdapterView.OnItemLongClickListener search_onLongClick = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int Position, long id) {

            // The delete and lock password dialogs for search use this as an index into
            // searchResult.
            grid_child_position = Position;


            db = new NOTE_DB(context);
            // Reloaded by ID so the lock test below uses the stored background.
            handler = db.get_note_DB(searchResult.get(grid_child_position).getID_NOTE());
            // Saved in a field because the confirmation's OK handler deletes by this ID after this
            // method returns.
            ID = handler.getID_NOTE();


            String delete = getString(R.string.Delete);
            String lock = getString(R.string.Lock);
            String un_lock = getString(R.string.UnLock);

            String[] option_Name = {delete, lock};
            String[] option_Name2 = {delete, un_lock};
            Integer[] option_Image = {R.drawable.icon_delete, R.drawable.icon_lock};
            Integer[] option_Image2 = {R.drawable.icon_delete, R.drawable.icon_un_lock};


            // Chooses the UnLock or Lock wording from the note captured above.
            if (handler.getGRID_BG_NOTE().equals("TextNote_Lock") || handler.getGRID_BG_NOTE().equals("ImageNote_Lock") ||
                    handler.getGRID_BG_NOTE().equals("VoiceNote_Lock")) {

                adapter = new MY_ADAPTER(ShowNotes.this, option_Name2, option_Image2);

            } else if (handler.getGRID_BG_NOTE().equals("TextNote") || handler.getGRID_BG_NOTE().equals("ImageNote") ||
                    handler.getGRID_BG_NOTE().equals("VoiceNote")) {

                adapter = new MY_ADAPTER(ShowNotes.this, option_Name, option_Image);
            }

            list = new ListView(context);
            list.setAdapter(adapter);

            builder_Option = new AlertDialog.Builder(context);
            builder_Option.setView(list);


            alertDialog_Option = builder_Option.create();
            alertDialog_Option.show();

            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // 0 is Delete and 1 is Lock/UnLock, in the same order as the option arrays.
                    switch (position) {


                        //Delete
                        case 0: {
                            alertDialog_Option.cancel();

                            db = new NOTE_DB(context);

                            // The choice is made from the handler captured at long-press time,
                            // which no other listener has reassigned in the meantime.
                            if (handler.getGRID_BG_NOTE().equals("TextNote") ||
                                    handler.getGRID_BG_NOTE().equals("ImageNote") ||
                                    handler.getGRID_BG_NOTE().equals("VoiceNote")) {

                                //ask before deleting the note
                                builder_delete = new AlertDialog.Builder(context);
                                builder_delete.setMessage(getString(R.string.areYou_note));
                                builder_delete.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                        // Deletes the note whose ID was captured on long press,
                                        // then re-runs the stored query so the results and their
                                        // positions refresh.
                                        db.delete_note_DB(ID);
                                        SearchByWord(SearchWord);

                                    }
                                });
                                builder_delete.setNegativeButton(getString(R.string.Cancel), null);
                                builder_delete.create().show();

                            } else if (handler.getGRID_BG_NOTE().equals("TextNote_Lock") ||
                                    handler.getGRID_BG_NOTE().equals("ImageNote_Lock") ||
                                    handler.getGRID_BG_NOTE().equals("VoiceNote_Lock")) {

                                // A locked result needs a password, and
                                // EnterPasswordForDelete_search finds the note again through
                                // searchResult.
                                EnterPasswordForDelete_search();
                            }
                            break;
                        }

                        //Lock/UnLock
                        case 1: {
                            alertDialog_Option.cancel();

                            // The same rule as normal mode: without a saved password only the
                            // no_password_toast message is shown.
                            if(Create_Or_Change_Pass.getBoolean("Create_Or_Change_Pass_key",true)){
                                Toast.makeText(context,getString(R.string.no_password_toast),Toast.LENGTH_LONG).show();

                            }else{
                                EnterPasswordForLOCK_UNLOCK_search();
                            }

                            break;
                        }
                    }
                }
            });
            // Consumes the long press so search_onClick does not also run.
            return true;
        }
    };
}
