package tai.mengzhu.circle.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import tai.mengzhu.circle.R;
import tai.mengzhu.circle.entity.CaloriesModel;

/**
 * The user adds an own food: a name and its kcal per 100 g. It is stored, so later searches find
 * it, and handed to the listener. An empty field is refused with a message.
 */
public class FoodPickDialog extends Dialog {

    public FoodPickDialog(Context context, CaloriesPickListener listener) {
        this(context, listener, "food", "添加食物", "每100克热量(大卡)");
    }

    protected FoodPickDialog(Context context, CaloriesPickListener listener, String flag, String title, String valueHint) {
        super(context);
        setContentView(R.layout.dialog_calories);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        EditText nameEdit = findViewById(R.id.et_name);
        EditText valueEdit = findViewById(R.id.et_value);
        valueEdit.setHint(valueHint);
        findViewById(R.id.btn_ok).setOnClickListener(v -> {
            String name = nameEdit.getText().toString().trim();
            String value = valueEdit.getText().toString();
            if (name.isEmpty() || value.isEmpty()) {
                Toast.makeText(getContext(), "请填写名称和热量", Toast.LENGTH_SHORT).show();
                return;
            }
            CaloriesModel model = new CaloriesModel(flag, name, Integer.parseInt(value));
            model.save();
            listener.onPicked(model);
            dismiss();
        });
    }
}
