/*
 * Finds the launcher activity through the package manager instead of naming a class, then builds
 * it through its whole lifecycle. It prints the view tree as an indented outline. It then checks
 * the note screen's two lists and that each add button opens its editor. The launcher is whatever
 * the manifest declares, so the assertions pin which screen comes first.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import tai.mengzhu.circle.activty.NoteActivity;
import tai.mengzhu.circle.activty.ScheduleActivity;

/**
 * Starts the app as Android does, from the manifest's launcher entry, and prints what the first
 * screen holds (the README's start command runs this).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherShowsNotesAndItsAddButtonsOpenTheEditors() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The class is loaded from the component name so that the test follows the manifest rather
        // than a hard-coded class.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume, so the fragment added in
        // onCreate is attached and laid out before the lookups below.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        View root = activity.findViewById(android.R.id.content);
        System.out.println("First screen of " + launcher.getSimpleName() + ":\n" + describe(root, ""));

        RecyclerView grid = activity.findViewById(R.id.rv1);
        // rv1 is expected to be a grid of three columns.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertTrue(activity.findViewById(R.id.rv2) instanceof RecyclerView);
        assertEquals("添加", ((TextView) activity.findViewById(R.id.add_schedule)).getText().toString());

        activity.findViewById(R.id.add_schedule).performClick();
        // Runs whatever the click posted to the main thread before the started intent is read.
        ShadowLooper.idleMainLooper();
        // getNextStartedActivity takes the intent off the queue, so the next check sees only the
        // intent from add_thing.
        assertEquals(ScheduleActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.add_thing).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(NoteActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Prints each view's class, its resource entry name when it has an id, and its text for
     * TextViews, and recurses into children with two more spaces of indent.
     */
    private static String describe(View view, String indent) {
        StringBuilder out = new StringBuilder(indent).append(view.getClass().getSimpleName());
        // Views without an id skip the name lookup, because getResourceEntryName throws for an id
        // that is not a resource.
        if (view.getId() != View.NO_ID) {
            out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof TextView) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        // RecyclerView is tested before ViewGroup because it is also a ViewGroup. It prints only
        // its item count, since its children depend on scrolling.
        if (view instanceof RecyclerView) {
            out.append(" items: ").append(((RecyclerView) view).getAdapter().getItemCount());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append('\n').append(describe(((ViewGroup) view).getChildAt(i), indent + "  "));
            }
        }
        return out.toString();
    }
}
