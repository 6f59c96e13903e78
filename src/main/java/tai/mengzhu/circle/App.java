package tai.mengzhu.circle;

import android.app.Application;
import android.content.Context;

import org.litepal.LitePal;

/**
 * Opens the database the stored models live in, and keeps the context that shipped data is read
 * with.
 */
public class App extends Application {
    private static App context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        LitePal.initialize(this);
    }

    public static Context getContext() {
        return context;
    }
}
