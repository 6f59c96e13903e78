package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import com.ebb.eluyan.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Binds FoodActivity's views by id, with body taken from editText2. Both addimg and button send
 * clicks to FoodActivity.onClick, which switches on the view id.
 */
public class FoodActivity_ViewBinding implements Unbinder {
    @UiThread
    public FoodActivity_ViewBinding(final FoodActivity target, View source) {
        target.topBar = c.c(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.body = c.c(source, R.id.editText2, "field 'body'", EditText.class);
        View view = c.b(source, R.id.addimg, "field 'addimg' and method 'onClick'");
        target.addimg = c.a(view, R.id.addimg, "field 'addimg'", QMUIRadiusImageView2.class);
        view.setOnClickListener(new b() {
            public void a(View v) {
                target.onClick(v);
            }
        });
        view = c.b(source, R.id.button, "method 'onClick'");
        view.setOnClickListener(new b() {
            public void a(View v) {
                target.onClick(v);
            }
        });
    }

}
