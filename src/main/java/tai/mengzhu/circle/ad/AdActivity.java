package tai.mengzhu.circle.ad;

import tai.mengzhu.circle.base.BaseActivity;

/**
 * Stand-in for the ad part: there is no ad network here, so startLoad() goes on at once to
 * onStartLoad(), as it would when the ad closes.
 */
public abstract class AdActivity extends BaseActivity {

    protected void startLoad() {
        onStartLoad();
    }

    protected void onStartLoad() {
    }
}
