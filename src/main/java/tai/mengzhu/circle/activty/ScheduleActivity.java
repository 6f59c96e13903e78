/*
 * Creates or edits one schedule event with a title, content, date and time. A "model" extra
 * switches to edit mode and pre-fills the form; otherwise the date and time start at the current
 * moment. One Calendar holds the chosen date and time: both pickers open from it and write back
 * into it, and the two text views show its formatted halves. Saving needs a non-empty title and
 * content, stores the text-view values rather than the Calendar, and posts a refresh event.
 */
package tai.mengzhu.circle.activty;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.ebb.eluyan.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

import tai.mengzhu.circle.base.BaseActivity;
import tai.mengzhu.circle.entity.RefreshEvent;
import tai.mengzhu.circle.entity.ScheduleModel;

public class ScheduleActivity extends BaseActivity {
    @BindView(R.id.date)
    TextView dateView;
    /**
     * Found with findViewById in initViews rather than bound, like titleEdit.
     */
    private EditText contentEdit;
    @BindView(R.id.time)
    TextView timeView;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    private EditText titleEdit;

    /**
     * Null means create mode.
     */
    private ScheduleModel model;

    /**
     * The text views show the two halves of this pattern, split on the space: "yyyy/MM/dd" and a
     * 24-hour "HH:mm".
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
    /**
     * Shared by both pickers. A date pick keeps the hour and minute, and a time pick keeps the
     * day.
     */
    private Calendar calendar = Calendar.getInstance();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_schedule;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("事件");
        topBar.addLeftBackImageButton().setOnClickListener(v -> onBackClicked(v));
        titleEdit = findViewById(R.id.editText);
        contentEdit = findViewById(R.id.editText2);
        model = (ScheduleModel) getIntent().getSerializableExtra("model");
        if (model != null) {
            titleEdit.setText(model.title);
            contentEdit.setText(model.content);
            Date d = null;
            try {
                // The stored date and time are joined with a space so they match dateFormat again.
                d = dateFormat.parse(model.date + " " + model.time);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            calendar.setTime(d);
            dateView.setText(model.date);
            timeView.setText(model.time);
        } else {
            // Splitting the formatted text on its single space gives the date part at index 0 and
            // the time part, such as "09:05", at index 1.
            String[] date = dateFormat.format(calendar.getTime()).split(" ");
            dateView.setText(date[0]);
            timeView.setText(date[1]);
        }
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker's month is 0-based, the same as Calendar's, so it passes straight through;
        // hour and minute stay as they were.
        calendar.set(year, month, dayOfMonth);
        String[] date = dateFormat.format(calendar.getTime()).split(" ");
        dateView.setText(date[0]);
    }

    private void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Setting year, month and day from the calendar itself leaves the date unchanged, so only
        // hour and minute change; picking 9 and 5 shows "09:05".
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                hourOfDay, minute);
        String[] date = dateFormat.format(calendar.getTime()).split(" ");
        timeView.setText(date[1]);
    }

    @OnClick({R.id.date, R.id.time, R.id.button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.date:
                // The picker opens at the calendar's current values, so a second pick starts from
                // the result of the first.
                DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, (datePicker, year, month, dayOfMonth) -> onDateSet(datePicker, year, month, dayOfMonth), calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
                break;
            case R.id.time:
                // true selects 24-hour mode, matching HH in dateFormat.
                new TimePickerDialog(ScheduleActivity.this, (timePicker, hourOfDay, minute) -> onTimeSet(timePicker, hourOfDay, minute), calendar.get(Calendar.HOUR_OF_DAY),
                        calendar.get(Calendar.MINUTE), true).show();
                break;
            case R.id.button:
                // Only the title and content are checked; the date and time views always hold text
                // set in initViews.
                if (!contentEdit.getText().toString().isEmpty() && !titleEdit.getText().toString().isEmpty()) {
                    if (model != null) {
                        ContentValues values = new ContentValues();
                        values.put("title", titleEdit.getText().toString());
                        values.put("content", contentEdit.getText().toString());
                        values.put("date", dateView.getText().toString());
                        values.put("time", timeView.getText().toString());
                        // The update is keyed by the id of the model passed in, and only this path
                        // shows a confirmation toast.
                        LitePal.update(ScheduleModel.class, values, model.id);
                        EventBus.getDefault().post(new RefreshEvent());
                        Toast.makeText(mActivity, "修改成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // This local shadows the field, so the model field stays null on the
                        // create path.
                        ScheduleModel model = new ScheduleModel();
                        model.title = titleEdit.getText().toString();
                        model.content = contentEdit.getText().toString();
                        model.date = dateView.getText().toString();
                        model.time = timeView.getText().toString();
                        model.save();
                        EventBus.getDefault().post(new RefreshEvent());
                    }
                    finish();
                } else {
                    showTipDialog("请先完善事件内容!");
                }
                break;
        }
    }

    private void showTipDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ScheduleActivity.this);
        builder.setTitle("提示");
        builder.setMessage(msg);
        builder.setPositiveButton("确定", null);
        builder.show();

    }
}
