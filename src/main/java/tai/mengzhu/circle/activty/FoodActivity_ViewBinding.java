/*
 * Binds FoodActivity's annotated views from the inflated layout and routes clicks on the image and
 * on the save button to its onClick switch. Each lookup uses a required-view helper, so a missing
 * id fails at bind time instead of leaving a null field. Both listeners debounce, so rapid
 * repeated taps produce a single onClick.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ebb.eluyan.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class FoodActivity_ViewBinding implements Unbinder {
    @UiThread
    public FoodActivity_ViewBinding(final FoodActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.body = Utils.findRequiredViewAsType(source, R.id.editText2, "field 'body'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.addimg, "field 'addimg' and method 'onClick'");
        target.addimg = Utils.castView(view, R.id.addimg, "field 'addimg'", QMUIRadiusImageView2.class);
        // The same looked-up view supplies both the addimg field and this click listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The button is wired only for clicks; FoodActivity has no field for it.
        view = Utils.findRequiredView(source, R.id.button, "method 'onClick'");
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
