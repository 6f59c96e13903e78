/*
 * Binds NoteFrament's three view fields by id from the given root and wires both add buttons to
 * its onClick, which tells them apart by view id. Each findRequired call throws if the id is
 * absent from the layout, so the layout must contain all five ids. Clicks go through ButterKnife's
 * debouncing listener, which ignores repeated taps that arrive in quick succession.
 */
package tai.mengzhu.circle.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ebb.eluyan.R;

public class NoteFrament_ViewBinding implements Unbinder {
    @UiThread
    public NoteFrament_ViewBinding(NoteFrament target, View source) {
        target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
        target.rv2 = Utils.findRequiredViewAsType(source, R.id.rv2, "field 'rv2'", RecyclerView.class);
        target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
        Utils.findRequiredView(source, R.id.add_schedule, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        Utils.findRequiredView(source, R.id.add_thing, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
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
