/*
 * Searches commodities by a keyword that is typed in or passed from a web page, and shows the
 * results ten per page in a list that loads more when pulled from the bottom. A search-button tap,
 * the keyboard action and the list's paging hooks can start a request through loadSearchResults. A
 * loading flag allows only one request at a time, and each request gets a new
 * CommoditySearchResponseHandler.
 */
package com.quameren.emaintainforseller.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.entity.CommoditySearch;
import com.quameren.emaintainforseller.net.ApiService;
import com.quameren.emaintainforseller.net.LoadingResponseHandler;
import com.quameren.emaintainforseller.store.UserPrefs;
import com.quameren.emaintainforseller.ui.adapter.CommoditySearchAdapter;
import com.quameren.emaintainforseller.ui.userdefined.CommLoadErrLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class CommoditySearchActivity extends BasePullListActivity<CommoditySearch> {

    public static String EXTRA_SEARCH_KEY = "searchKey";

    /**
     * The search runs at once only when this extra is exactly the string "1".
     */
    public static String EXTRA_IS_FROM_WEB = "isFromWeb";

    private ImageView backButton;
    EditText searchInput;
    private Button searchButton;
    LinearLayout resultLayout;

    private LoadingResponseHandler resultCallback;

    private View.OnClickListener clickListener = new CommoditySearchClickListener(this);
    private AdapterView.OnItemClickListener itemClickListener = new CommoditySearchItemClickListener(this);

    boolean loading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_search);
        initViews();

        // 从网页跳转过来时，直接按传入的关键字搜索
        if ("1".equals(getIntent().getStringExtra(EXTRA_IS_FROM_WEB))) {
            searchInput.setText(getIntent().getStringExtra(EXTRA_SEARCH_KEY));
            // performClick sends the automatic search through the same click listener as a real
            // tap.
            searchButton.performClick();
        }
    }

    /**
     * 执行搜索操作
     */
    void loadSearchResults(int pageIndex) {
        // While a request is running, new calls are ignored.
        if (loading) {
            return;
        }
        loading = true;
        createLoader();
        // Only page 0 shows the loading indicator.
        if (pageIndex == 0) {
            resultCallback.show(this);
        }
        // Arguments are the page index as text, page size "10", sort field "salesNum" in "desc"
        // order, the trimmed keyword (" pump " becomes "pump"), the user id, the user's area code
        // id, "0" and "1".
        ApiService.SINGLETON.searchCommodities(
                pageIndex + "",
                "10",
                "salesNum",
                "desc",
                searchInput.getText().toString().trim(),
                UserPrefs.getUserId(),
                UserPrefs.loadUser().getAreaCodeId(),
                "0",
                "1",
                resultCallback
        );
    }

    /**
     * Shows the given tip in place of the list.
     */
    void showTip(String tip) {
        // Switches the base class to page state 0 and then puts the given text in the tip view.
        showPageState(0);
        setTipText(tip);
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.commodity_search_back);
        searchInput = (EditText) findViewById(R.id.commodity_search_et);
        searchButton = (Button) findViewById(R.id.commodity_search_searchbtn);
        resultLayout = (LinearLayout) findViewById(R.id.search_lv_lay);
        // These view fields are inherited from BasePullListActivity, which uses them for the list,
        // error and empty states.
        pullListView = (PullToRefreshListView) findViewById(R.id.commodity_search_lv);
        errorLayout = (CommLoadErrLayout) findViewById(R.id.loaderr_lay);
        emptyLayout = findViewById(R.id.comm_nodata_root);
        emptyTip = (TextView) findViewById(R.id.comm_nodata_tip);

        searchInput.setOnEditorActionListener(new CommoditySearchEditorActionListener(this));
        backButton.setOnClickListener(clickListener);
        searchButton.setOnClickListener(clickListener);
    }

    private void createLoader() {
        resultCallback = new CommoditySearchResponseHandler(this);
    }

    @Override
    public void initLayout() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected void loadFirstPage() {
        loadSearchResults(0);
    }

    @Override
    protected void loadNextPage() {
        // Asks for the page after currentPage, for example page 2 after page 1.
        loadSearchResults(currentPage + 1);
    }

    @Override
    protected void resetData() {
        adapter = new CommoditySearchAdapter(this);
        pullListView.setAdapter(adapter);
        pullListView.setOnRefreshListener(refreshListener);
        // PULL_FROM_END allows only pulling at the bottom to load more; pulling at the top does
        // not refresh the list.
        pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pullListView.setOnItemClickListener(itemClickListener);
    }
}
