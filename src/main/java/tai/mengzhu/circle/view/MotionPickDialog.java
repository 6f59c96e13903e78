package tai.mengzhu.circle.view;

import android.content.Context;

/**
 * The user adds an own exercise: a name and the kcal it uses an hour.
 */
public class MotionPickDialog extends FoodPickDialog {

    public MotionPickDialog(Context context, CaloriesPickListener listener) {
        super(context, listener, "motion", "添加运动", "每小时消耗(大卡)");
    }
}
