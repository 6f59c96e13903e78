package tai.mengzhu.circle.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import tai.mengzhu.circle.R;
import tai.mengzhu.circle.entity.CaloriesModel;
import tai.mengzhu.circle.entity.RecordModel;

/**
 * The user records an amount of an item (grams of a food, minutes of an exercise) for a meal
 * type. The record, with the kcal worked out from the item's kcal per unit and today's date, is
 * stored and handed to the listener. An empty or zero amount is refused with a message.
 */
public class RecordDialog extends Dialog {

    public RecordDialog(Context context, String flag, String type, CaloriesModel model, RecordSavedListener listener) {
        super(context);
        setContentView(R.layout.dialog_calories);
        ((TextView) findViewById(R.id.tv_title)).setText(model.getName() + " " + model.getContent());
        findViewById(R.id.et_name).setVisibility(View.GONE);
        EditText amountEdit = findViewById(R.id.et_value);
        amountEdit.setHint(model.isFood() ? "重量(克)" : "时长(分钟)");
        findViewById(R.id.btn_ok).setOnClickListener(v -> {
            String text = amountEdit.getText().toString();
            int amount = text.isEmpty() ? 0 : Integer.parseInt(text);
            if (amount == 0) {
                Toast.makeText(getContext(), "请输入数量", Toast.LENGTH_SHORT).show();
                return;
            }
            RecordModel record = new RecordModel();
            record.flag = flag;
            record.type = type;
            record.name = model.getName();
            record.amount = amount;
            record.kcal = Math.round(model.kcal * amount / (model.isFood() ? 100f : 60f));
            record.date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
            record.save();
            listener.onSaved(record);
            dismiss();
        });
    }
}
