/*
 * Lists the chat conversations that hold at least one message, sorted by
 * ConversationTimeComparator. onCreate fills the conversations list that is passed to the adapter.
 * Each onResume may reload that list, send the conversations' user names to the server, and
 * redraw. The title bar's right button toggles the adapter's edit mode and is hidden when the list
 * is empty.
 */
package com.quameren.emaintainforseller.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quameren.emaintainforseller.EMaintainForSellerApp;
import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.net.ApiService;
import com.quameren.emaintainforseller.ui.adapter.ConversationListAdapter;
import com.quameren.emaintainforseller.ui.adapter.Refreshable;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public class ChatHistoryActivity extends TitleActivity {
    // =====================
    // == Instance Fields ==
    // =====================
    /** 会话数据列表 */
    private List<EMConversation> conversations = new ArrayList<EMConversation>();
    /** 会话列表容器 */
    private ListView chatListView;

    /** 会话列表的数据适配器 */
    ConversationListAdapter conversationAdapter;

    /** 数据为空TIP */
    private View emptyView;

    /** 空数据提示文本 */
    private TextView emptyTip;

    /** 数据适配器listener */
    private Refreshable adapterListener = new ChatHistoryLoadListener(this);

    /** 首次加载 */
    private boolean firstLoad = true;

    // ===========
    // == Utils ==
    // ===========

    private void sortConversations(List<EMConversation> list) {
        // 对conversation进行排序
        Collections.sort(list, new ConversationTimeComparator(this));
    }

    /**
     * 更新编辑按钮
     * 
     * @param flag
     */
    void updateEditButton(boolean flag) {
        // An empty adapter hides the button and forces edit mode off, whatever the flag says.
        if (conversationAdapter.isEmpty()) { // 没有数据时，隐藏编辑按钮
            this.rightButton.setVisibility(View.GONE);
            conversationAdapter.setEditMode(false);
            rightButton.setText("编辑");
        } else {
            // flag true leaves edit mode and shows 编辑; false enters edit mode and shows 完成.
            if (flag) { // 退出编辑状态
                conversationAdapter.setEditMode(false);
                rightButton.setText("编辑");
            } else { // 进入编辑状态
                conversationAdapter.setEditMode(true);
                rightButton.setText("完成");
            }
            this.rightButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 绑定会话列表
     */
    final void setupList() {

        // Rebinds the adapter, then shows either the list or the empty tip depending on its
        // current rows.
        this.chatListView.setAdapter(this.conversationAdapter);

        // 显示（隐藏）空数据提示
        if (conversationAdapter.isEmpty()) {
            showEmpty();
        } else {
            this.emptyView.setVisibility(View.GONE);
            this.chatListView.setVisibility(View.VISIBLE);
        }

        chatListView.setOnItemClickListener(new ChatHistoryItemClickListener(this));
    }

    /**
     * 请求数据库，更新昵称、头像数据
     */
    private void requestUserInfo() {
        // Collects one user name per conversation, in list order, for the nickname request.
        final List<String> list = new ArrayList<String>();

        int len = conversations.size();
        for (int i = 0; i < len; i++) {
            list.add(conversations.get(i).getUserName());
        }

        // With no conversations no request is made, and the empty tip is shown directly.
        if (list.size() == 0) {
            showEmpty();
        } else {
            // The reply goes to ConversationListHandler, which is built with this activity.
            ApiService.SINGLETON.uploadEasemobNicknames(list, new ConversationListHandler(this, this));
        }
    }

    /**
     * 显示空数据提示
     */
    final void showEmpty() {
        this.emptyView.setVisibility(View.VISIBLE);
        this.chatListView.setVisibility(View.GONE);
    }

    /**
     * 读取所有会话，排序后返回
     */
    private List<EMConversation> loadConversations() {
        Hashtable<String, EMConversation> conPool = EMChatManager.getInstance().getAllConversations();
        EMConversation conversation;
        List<EMConversation> conversationList = new ArrayList<EMConversation>();

        for (Iterator<EMConversation> iter = conPool.values().iterator(); iter.hasNext();) {
            conversation = iter.next();
            // Conversations without messages are dropped, so they never appear as blank rows.
            if (conversation.getAllMessages().size() != 0) {
                conversationList.add(conversation);
            }
        }

        // Sorted before returning, so every caller receives the comparator's order.
        sortConversations(conversationList);
        return conversationList;

    }

    // ========================
    // == Overrides          ==
    // ========================

    @Override
    public void initData() {
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_chat_history);
    }

    @Override
    protected void initContent() {
        /** 设置标题内容 */
        this.titleText = "客户消息";
        /** 更新编辑按钮 */
        updateEditButton(true);
    }

    @Override
    public void onRightClick() {
        String editStatus = this.rightButton.getText().toString().trim();
        // The text 编辑 means not editing, so flag false enters edit mode; any other text, such as
        // 完成, exits it.
        boolean flag = !"编辑".equals(editStatus);
        updateEditButton(flag);
    }

    public void refreshConversations() {
        // Reloads only on the first call or while unread messages exist; otherwise the current
        // list is just redrawn. The first onResume therefore reloads the list that onCreate
        // already filled.
        if (this.firstLoad || EMChatManager.getInstance().getUnreadMsgsCount() > 0) {
            this.conversations.clear();
            this.conversations.addAll(loadConversations());
            requestUserInfo();
            // Puts the button back into non-edit mode after a reload.
            updateEditButton(true);
            this.firstLoad = false;
        }
        if (conversationAdapter != null) {
            conversationAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // After finishing, the splash screen is opened when the count reported for the app's
        // package is below 2.
        if (EMaintainForSellerApp.getAppActivityCount(this, "com.quameren.emaintainforseller") < 2) {
            EMaintainForSellerApp.openSplash();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The list and adapter are built before super.onCreate, so the adapter already exists if
        // setup run by the base classes, such as initContent's call to updateEditButton, uses it.
        this.conversations.addAll(loadConversations());
        conversationAdapter = new ConversationListAdapter(this, 1, conversations);
        conversationAdapter.setListener(this.adapterListener);

        super.onCreate(savedInstanceState);

        // findViewById only works after super.onCreate, whose initLayout call sets the content
        // view.
        chatListView = (ListView) findViewById(R.id.chat_list);
        // The header is added before setupList calls setAdapter, an order that older ListView
        // versions require.
        chatListView.addHeaderView(new View(getBaseContext()));

        emptyView = findViewById(R.id.comm_nodata_root);
        emptyTip = (TextView) findViewById(R.id.comm_nodata_tip);
        emptyTip.setText("暂无聊天记录");
    }

    @Override
    public void onResume() {
        super.onResume();
        this.refreshConversations();
    }

}
