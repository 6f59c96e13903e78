/*
 * Shows a searchable, paged list of food or exercise entries, chosen by the "flag" extra, and lets
 * the user add a new entry or log an existing one. initViews reads the extras, builds the adapter,
 * loads the first page, and wires the pull layout, the search box and the add button. Later pages
 * are appended through loadData as the bottom edge is pulled. The page and keyword fields are
 * shared state: the Enter handler stores the keyword, and onStartLoad resets page to 0 on a posted
 * runnable before reloading, so loadData replaces the list instead of appending. Picking a new
 * item inserts it at the top and posts a refresh event on EventBus.
 */
package tai.mengzhu.circle.activty;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.ebb.eluyan.R;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.pullLayout.QMUIPullLayout;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import tai.mengzhu.circle.data.CaloriesRepository;
import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.adapter.CaloriesAdapter;
import tai.mengzhu.circle.entity.CaloriesModel;
import tai.mengzhu.circle.entity.RecordModel;
import tai.mengzhu.circle.entity.RefreshFoodEvent;
import tai.mengzhu.circle.entity.RefreshMotionEvent;
import tai.mengzhu.circle.view.CaloriesPickListener;
import tai.mengzhu.circle.view.FoodPickDialog;
import tai.mengzhu.circle.view.MotionPickDialog;
import tai.mengzhu.circle.view.RecordDialog;
import tai.mengzhu.circle.view.RecordSavedListener;

@SuppressLint("All")
public final class CaloriesSearchActivity extends AdActivity {
    /**
     * Callers build the launch intent through this.
     */
    public static final IntentFactory companion = new IntentFactory();

    public static final class IntentFactory {
        private IntentFactory() {
        }

        /**
         * Always sets ShowAdd to true, so an activity started through here builds the add-row
         * adapter with the record dialog. A null flag or type passed in reads back as null and
         * falls back to the field defaults in initViews.
         */
        public final Intent createIntent(Context context, String flag, String type) {
            Intent intent = new Intent(context, CaloriesSearchActivity.class);
            intent.putExtra("flag", flag);
            intent.putExtra("type", type);
            intent.putExtra("ShowAdd", true);
            return intent;
        }
    }

    /**
     * Created on first use by _$_findCachedViewById and maps a view id to the view found for it.
     */
    private HashMap<Integer, View> viewCache;
    private CaloriesAdapter adapter;
    /**
     * Display word for the current flag, used in the top bar title and on the add button.
     */
    private String label = "食物";
    /**
     * "food" selects the food search and the food pick dialog; any other value is treated as
     * exercise.
     */
    private String flag = "food";
    /**
     * Passed unchanged to RecordDialog. It is replaced only when the "type" extra is present.
     */
    private String type = "breakfast";
    /**
     * Next page index for loadData; 0 means the next load replaces the list rather than appending
     * to it.
     */
    private int page;
    /**
     * Read from the ShowAdd extra, and stays false when that extra is absent.
     */
    private boolean showAdd;
    /**
     * Search text passed to the repository. It starts empty and changes only when Enter is
     * released in the search box.
     */
    private String keyword = "";

    /**
     * These static accessors let the anonymous listeners reach private state through an explicit
     * activity argument.
     */
    public static final CaloriesAdapter getAdapter(CaloriesSearchActivity baseActivity) {
        return baseActivity.adapter;
    }

    public static final Context getContext(CaloriesSearchActivity baseActivity) {
        return baseActivity.mContext;
    }

    public static final String getFlag(CaloriesSearchActivity baseActivity) {
        return baseActivity.flag;
    }

    public static final String getType(CaloriesSearchActivity baseActivity) {
        return baseActivity.type;
    }

    public static final void refresh(CaloriesSearchActivity baseActivity) {
        baseActivity.loadData();
    }

    public static final void setPage(CaloriesSearchActivity baseActivity, int page) {
        baseActivity.page = page;
    }

    public static final void setKeyword(CaloriesSearchActivity baseActivity, String str) {
        baseActivity.keyword = str;
    }

    /**
     * Delegates to the base class startLoad and does not touch page itself, so any reset to page 0
     * has to come from onStartLoad.
     */
    public static final void search(CaloriesSearchActivity baseActivity) {
        baseActivity.startLoad();
    }


    /**
     * Fetches one page for the current keyword. Page 0 scrolls to the top and goes through
     * setList; later pages go through addData. The page is advanced either way, even when data
     * comes back empty.
     * Example: a new search loads page 0 and leaves page at 1, so the next pull fetches page 1.
     */
    private final void loadData() {

        List<CaloriesModel> data;
        if ("food".equals(this.flag)) {
            data = CaloriesRepository.searchFood(this.keyword, this.page);
        } else {
            data = CaloriesRepository.searchMotion(this.keyword, this.page);
        }
        if (this.page == 0) {
            ((RecyclerView) _$_findCachedViewById(tai.mengzhu.circle.R.id.recycler_search)).scrollToPosition(0);
            this.adapter.setList(data);
        } else {
            this.adapter.addData(data);
        }
        this.page++;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_calories_search;
    }

    @Override
    protected void initViews() {
        // Missing extras keep the field defaults, so flag stays "food" and type stays "breakfast"
        // when the intent carries neither.
        String stringExtra = getIntent().getStringExtra("flag");
        if (stringExtra == null) {
            stringExtra = this.flag;
        }
        this.flag = stringExtra;
        // Only the exact value "food" gets "食物"; every other flag gets "运动".
        this.label = "food".equals(stringExtra) ? "食物" : "运动";
        this.showAdd = getIntent().getBooleanExtra("ShowAdd", this.showAdd);
        String stringExtra2 = getIntent().getStringExtra("type");
        if (stringExtra2 == null) {
            stringExtra2 = this.type;
        }
        this.type = stringExtra2;
        ((QMUITopBarLayout) _$_findCachedViewById(tai.mengzhu.circle.R.id.topBar)).setTitle("搜索" + this.label);
        ((QMUITopBarLayout) _$_findCachedViewById(tai.mengzhu.circle.R.id.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                finish();
            }
        });
        // With ShowAdd, each row uses the add layout, qib_item is passed to addChildClickViewIds,
        // and tapping a row opens RecordDialog for that item. Without it, the adapter is built with
        // no layout id and no item listener.
        if (this.showAdd) {
            this.adapter = new CaloriesAdapter(R.layout.item_calories_add);
            this.adapter.addChildClickViewIds(R.id.qib_item);
            this.adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public final void onItemChildClick(BaseQuickAdapter<?, ?> quickAdapter, View view, int position) {
                    // The dialog receives the tapped row's item together with the current flag and
                    // type.
                    new RecordDialog(getContext(CaloriesSearchActivity.this), getFlag(CaloriesSearchActivity.this),
                            getType(CaloriesSearchActivity.this), getAdapter(CaloriesSearchActivity.this).getItem(position),
                            new RecordSavedListener() {
                        @Override
                        public final void onSaved(RecordModel recordModel) {
                            // RESULT_OK tells the caller that at least one record was saved. The
                            // screen stays open for more entries.
                            setResult(RESULT_OK);
                            Toast.makeText(CaloriesSearchActivity.this, "记录成功", Toast.LENGTH_SHORT).show();
                        }
                    }).show();
                }
            });
        } else {
            this.adapter = new CaloriesAdapter();
        }
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(tai.mengzhu.circle.R.id.recycler_search);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        CaloriesAdapter adapter = this.adapter;
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
            // The first page loads right away with the still-empty keyword, so the list starts
            // with whatever the repository returns for an empty search, and page is left at 1.
            loadData();
            TextView textView = (TextView) _$_findCachedViewById(tai.mengzhu.circle.R.id.tv_add);
            textView.setText("添加" + this.label);
            _$_findCachedViewById(tai.mengzhu.circle.R.id.qib_add).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // A picked item is inserted at position 0 and the list is scrolled to show it.
                    // The RefreshFoodEvent or RefreshMotionEvent matching flag is then passed to
                    // EventBus.getDefault().post.
                    if ("food".equals(getFlag(CaloriesSearchActivity.this))) {
                        FoodPickDialog foodDialog = new FoodPickDialog(getContext(CaloriesSearchActivity.this), new CaloriesPickListener() {
                            @Override
                            public final void onPicked(CaloriesModel model) {
                                // Inserting at index 0 and scrolling to 0 keeps the new row
                                // visible. Page is not changed, so the next bottom pull still
                                // fetches the page after the last one loaded.
                                getAdapter(CaloriesSearchActivity.this).addData(0, model);
                                ((RecyclerView) _$_findCachedViewById(tai.mengzhu.circle.R.id.recycler_search)).scrollToPosition(0);
                                EventBus.getDefault().post(new RefreshFoodEvent());
                            }
                        });
                        foodDialog.show();
                    } else {
                        MotionPickDialog motionDialog = new MotionPickDialog(getContext(CaloriesSearchActivity.this), new CaloriesPickListener() {
                            @Override
                            public final void onPicked(CaloriesModel model) {
                                getAdapter(CaloriesSearchActivity.this).addData(0, model);
                                ((RecyclerView) _$_findCachedViewById(tai.mengzhu.circle.R.id.recycler_search)).scrollToPosition(0);
                                EventBus.getDefault().post(new RefreshMotionEvent());
                            }
                        });
                        motionDialog.show();
                    }
                }
            });
            ((QMUIPullLayout) _$_findCachedViewById(tai.mengzhu.circle.R.id.pull_layout)).setActionListener(new QMUIPullLayout.ActionListener() {
                @Override
                public final void onActionTriggered(final QMUIPullLayout.PullAction action) {
                    // On a pull at the bottom edge, the next page is loaded after 500 ms, and only
                    // then is the action finished with finishActionRun(action). Any other action is
                    // finished on a posted runnable without loading.
                    if (action.getPullEdge() == QMUIPullLayout.PULL_EDGE_BOTTOM) {
                        _$_findCachedViewById(tai.mengzhu.circle.R.id.pull_layout).postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                // refresh uses the current page without resetting it, so each
                                // bottom pull appends one more page.
                                refresh(CaloriesSearchActivity.this);
                                ((QMUIPullLayout) _$_findCachedViewById(tai.mengzhu.circle.R.id.pull_layout)).finishActionRun(action);
                            }
                        }, 500);
                    } else {
                        _$_findCachedViewById(tai.mengzhu.circle.R.id.pull_layout).post(new Runnable() {
                            @Override
                            public final void run() {
                                ((QMUIPullLayout) _$_findCachedViewById(tai.mengzhu.circle.R.id.pull_layout)).finishActionRun(action);
                            }
                        });
                    }
                }
            });
            _$_findCachedViewById(tai.mengzhu.circle.R.id.et_search).setOnKeyListener(new View.OnKeyListener() {
                @Override
                public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                    // Enter triggers one search on key release, not one on press and another on
                    // release. The keyword is stored before search() because loadData reads the
                    // field. Returning false still lets the EditText handle the key.
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                            EditText editText = (EditText) _$_findCachedViewById(tai.mengzhu.circle.R.id.et_search);
                            CaloriesSearchActivity.setKeyword(CaloriesSearchActivity.this, editText.getText().toString());
                            QMUIKeyboardHelper.hideKeyboard(editText);
                            CaloriesSearchActivity.search(CaloriesSearchActivity.this);
                        }
                    }
                    return false;
                }
            });
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        throw null;
    }

    @Override
    protected void onStartLoad() {
        super.onStartLoad();
        // Posting to the top bar defers the reset until the current message has finished.
        // setPage(0) must run before refresh so that loadData calls setList and scrolls to the top
        // instead of appending.
        _$_findCachedViewById(tai.mengzhu.circle.R.id.topBar).post(new Runnable() {
            @Override
            public final void run() {
                CaloriesSearchActivity.setPage(CaloriesSearchActivity.this, 0);
                CaloriesSearchActivity.refresh(CaloriesSearchActivity.this);
            }
        });
    }

    /**
     * Looks up a view once with findViewById and returns the cached instance after that. A null
     * result is stored too, but get returns null for it, so the lookup is repeated on every later
     * call.
     */
    public View _$_findCachedViewById(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }
}
