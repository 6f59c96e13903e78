/*
 * Wires a ScheduleActivity to its layout with ButterKnife. It finds the top bar and the date and
 * time text views by id and stores them in the activity's fields. Clicks on the date view, the
 * time view and the button are all routed to the activity's single onClick method. Each listener
 * is a DebouncingOnClickListener, which drops repeated taps that arrive too quickly.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ebb.eluyan.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class ScheduleActivity_ViewBinding implements Unbinder {
    @UiThread
    public ScheduleActivity_ViewBinding(final ScheduleActivity target, View sourceActivity) {
        target.topBar = Utils.findRequiredViewAsType(sourceActivity, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        View view;
        // One View serves both as the dateView field and as the click source, so the date view
        // itself is what onClick receives.
        view = Utils.findRequiredView(sourceActivity, R.id.date, "field 'dateView' and method 'onClick'");
        target.dateView = Utils.castView(view, R.id.date, "field 'dateView'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(sourceActivity, R.id.time, "field 'timeView' and method 'onClick'");
        target.timeView = Utils.castView(view, R.id.time, "field 'timeView'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The button is bound only for its click and gets no field; since all three listeners call
        // the same onClick, the passed view is what tells them apart.
        view = Utils.findRequiredView(sourceActivity, R.id.button, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
