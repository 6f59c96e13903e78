/*
 * Puts NoteFrament straight into the window's content view, so this activity has no layout of its
 * own.
 */
package tai.mengzhu.circle.activty;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import tai.mengzhu.circle.fragment.NoteFrament;

/**
 * The launcher screen: shows NoteFrament.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the activity is re-created, the fragment manager brings back the old fragment
        // itself, so adding another here would stack a second copy on top.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NoteFrament()).commit();
        }
    }
}
