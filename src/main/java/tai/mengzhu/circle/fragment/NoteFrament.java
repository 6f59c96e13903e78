/*
 * Shows two database-backed lists, travel things in a three-column grid (rv1) and schedules in a
 * vertical list (rv2), under a banner placed in fl. Taps on items or on the two add buttons only
 * record a pending choice and call showAd(). The navigation itself happens in onAdClose, which
 * reads that choice and then clears it. A long press asks for confirmation, deletes the row by id
 * through LitePal and reloads both lists. reloadData also runs in init and whenever a RefreshEvent
 * is delivered on the main thread.
 */
package tai.mengzhu.circle.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ebb.eluyan.R;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

import tai.mengzhu.circle.activty.NoteActivity;
import tai.mengzhu.circle.activty.ScheduleActivity;
import tai.mengzhu.circle.ad.AdFragment;
import tai.mengzhu.circle.adapter.Tab3Adapter1;
import tai.mengzhu.circle.adapter.Tab3Adapter2;
import tai.mengzhu.circle.entity.RefreshEvent;
import tai.mengzhu.circle.entity.ScheduleModel;
import tai.mengzhu.circle.entity.TravelThingModel;

public class NoteFrament extends AdFragment {

    /**
     * View id of the add button waiting for navigation; -1 means none is pending.
     */
    private int selectId = -1;
    /**
     * Items tapped in either list, kept until onAdClose opens them and resets both to null.
     */
    private ScheduleModel selectSchedule;
    private TravelThingModel selectThing;
    private Tab3Adapter1 thingAdapter;
    private List<TravelThingModel> things;
    private List<ScheduleModel> schedules;
    private Tab3Adapter2 scheduleAdapter;
    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.rv1)
    RecyclerView rv1;
    @BindView(R.id.rv2)
    RecyclerView rv2;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_note;
    }

    @Override
    protected void init() {
        showBanner(fl);
        // Things use a three-column grid; schedules, below, use a single vertical list.
        rv1.setLayoutManager(new GridLayoutManager(context, 3));
        thingAdapter = new Tab3Adapter1();
        thingAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only remembers the item; its editor opens from onAdClose.
            selectThing = (TravelThingModel) adapter.getItem(position);
            showAd();
        });
        thingAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            confirmDeleteThing((TravelThingModel) adapter.getItem(position));
            // Returning true marks the long press as handled.
            return true;
        });
        rv1.setAdapter(thingAdapter);
        rv2.setLayoutManager(new LinearLayoutManager(context));
        scheduleAdapter = new Tab3Adapter2();
        scheduleAdapter.setOnItemClickListener((adapter, view, position) -> {
            selectSchedule = (ScheduleModel) adapter.getItem(position);
            showAd();
        });
        scheduleAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            confirmDeleteSchedule((ScheduleModel) adapter.getItem(position));
            return true;
        });
        rv2.setAdapter(scheduleAdapter);
        reloadData();
    }

    private void confirmDeleteSchedule(ScheduleModel scheduleModel) {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(getContext());
        // The dialog asks to confirm the deletion; the first action deletes and the second only
        // dismisses.
        builder.setMessage("确认删除吗");
        builder.addAction("确定", (dialog, which) -> {
            deleteSchedule(scheduleModel, dialog, which);
        });
        builder.addAction("取消", (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    private void confirmDeleteThing(TravelThingModel travelThingModel) {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(getContext());
        builder.setMessage("确认删除吗");
        builder.addAction("确定", (dialog, which) -> {
            deleteThing(travelThingModel, dialog, which);
        });
        builder.addAction("取消", (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    private void deleteSchedule(ScheduleModel scheduleModel, QMUIDialog dialog, int which) {
        // Deletes by primary id, then reloads so the adapters drop the removed row before the
        // dialog closes.
        LitePal.delete(ScheduleModel.class, scheduleModel.id);
        reloadData();
        dialog.dismiss();
    }

    private void deleteThing(TravelThingModel travelThingModel, QMUIDialog dialog, int which) {
        LitePal.delete(TravelThingModel.class, travelThingModel.id);
        reloadData();
        dialog.dismiss();
    }

    private void reloadData() {
        // Both tables are re-queried in ascending id order and handed to the adapters in full.
        things = LitePal.order("id asc").find(TravelThingModel.class);
        schedules = LitePal.order("id asc").find(ScheduleModel.class);
        thingAdapter.setList(things);
        scheduleAdapter.setList(schedules);
    }

    @OnClick({R.id.add_schedule, R.id.add_thing})
    public void onClick(View view) {
        // Both add buttons share this handler; the stored id picks the target activity in
        // onAdClose.
        selectId = view.getId();
        showAd();
    }

    @Override
    protected void onAdClose() {
        // Posting queues the navigation on fl's message queue, so it runs on the UI thread after
        // the ad-close callback has returned.
        fl.post(new Runnable() {
            @Override
            public void run() {
                // The add-button check and the item check are independent, so if both kinds of
                // choice are pending each starts its activity; a tapped schedule takes precedence
                // over a tapped thing.
                if (selectId != -1) {
                    switch (selectId) {
                        case R.id.add_schedule:
                            startActivity(new Intent(context, ScheduleActivity.class));
                            break;
                        case R.id.add_thing:
                            startActivity(new Intent(context, NoteActivity.class));
                            break;
                    }
                }

                if (selectSchedule != null) {
                    Intent intent = new Intent(context, ScheduleActivity.class);
                    // The schedule travels as a whole extra named "model", while a thing below
                    // passes only its id.
                    intent.putExtra("model", selectSchedule);
                    startActivity(intent);
                } else if (selectThing != null) {
                    Intent intent = new Intent(context, NoteActivity.class);
                    intent.putExtra("id", selectThing.id);
                    startActivity(intent);
                }
                // Clearing the choices keeps a later ad close from reopening the same screen.
                selectId = -1;
                selectSchedule = null;
                selectThing = null;
            }
        });
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the adapters are updated from the
     * UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent event) {
        reloadData();
    }
}
