/*
 * Robolectric tests of the seller's chat work: the request lists on the home screen, the
 * conversation history with search and deletion, sending and receiving on the chat screen, the
 * service picker whose choice is sent as a message, and the chat login with its retry. Before each
 * test, setUp resets the backend, empties EMChatManager's conversations and signs in seller01.
 * Incoming messages are injected with deliver(), and rows are read through row(), which idles the
 * main looper first so pending adapter updates are drawn. Rows are indexed after the header rows,
 * which clickRow also adds to the item position.
 */
package com.quameren.emaintainforseller.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quameren.emaintainforseller.EMaintainForSellerApp;
import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.StubBackend;
import com.quameren.emaintainforseller.easemobchat.IWantChatActivity;
import com.quameren.emaintainforseller.entity.RecommendService;
import com.quameren.emaintainforseller.store.UserPrefs;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * J12-J16: customer requests, conversations, the chat screen, the service picker and the chat
 * account, against the stand-in backend and the in-memory chat. The screen is tall enough to show
 * every row of the lists.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class ChatJobsTest {

    @Before
    public void setUp() throws Exception {
        StubBackend.reset();
        // Cleared so each test sees only the conversations it delivers itself.
        EMChatManager.getInstance().getAllConversations().clear();
        // seller01 is shop 3001, whose chat id the tests expect to be vp3001.
        StubBackend.signInSeller01();
    }

    @Test
    public void j12RequestsOpenFromAChatMessage() throws Exception {
        HomeActivity home = startHome(true);
        View root = home.currentFragment.getView();
        TextView answer = (TextView) root.findViewById(R.id.my_answer_rb);
        // Opened as from a chat message, home shows the request fragment, whose tab labels carry
        // the counts: one answer and three open requests.
        StubBackend.await(() -> "我的回答(1)".equals(answer.getText().toString()));
        assertEquals("我要抢单(3)", text(root, R.id.want_to_loot_rb));
        assertEquals("您有3条需求待抢单", text(root, R.id.loot_orders_top_tip));
        assertEquals("我要抢单", ((TextView) home.findViewById(R.id.title_tv)).getText().toString());

        ListView list = requestList(root);
        // getCount includes the list's one header row, so 4 means the three seeded requests.
        StubBackend.await(() -> list.getCount() == 4);
        assertEquals("保养", text(row(list, 2), R.id.order_type));
        // Clicking row 2 must start the chat with the customer id, want w1 and is_loot_order set.
        clickRow(list, 2);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals("u5001", intent.getStringExtra("userId"));
        assertEquals("w1", intent.getStringExtra("wantId"));
        assertTrue(intent.getBooleanExtra("is_loot_order", false));
        IWantChatActivity chat = Robolectric.buildActivity(IWantChatActivity.class, intent).setup().get();
        assertEquals("张先生", chat.titleView.getText().toString());

        // the first reply takes the order: w1 moves to 我的回答
        ((EditText) chat.findViewById(R.id.chat_input)).setText("可以到店保养");
        chat.findViewById(R.id.chat_send).performClick();
        // row() idles the main looper, letting the send go through before the backend is read.
        row((ListView) chat.findViewById(R.id.chat_message_list), 0);
        // The finished=1 list for shop 3001 must now contain w1.
        StubBackend.await(() -> StubBackend.read("/vip-app-ws/ws/0.1/userWant/listForVp?shopAccountId=3001&finished=1").contains("\"w1\""));
        ((RadioButton) root.findViewById(R.id.my_answer_rb)).setChecked(true);
        // Header plus two answers: the seeded one and w1.
        StubBackend.await(() -> requestList(root).getCount() == 3);
        assertEquals("2024-05-01 09:30:00", text(row(requestList(root), 0), R.id.order_date));
    }

    @Test
    public void j13ConversationsNewestFirstAndDeleted() throws Exception {
        // The later message (time 2000) is from u5002, so its conversation must sort first.
        deliver("u5001", "你好", 1000);
        deliver("u5002", "在吗", 2000);
        ChatHistoryActivity history = openChatHistory();
        ListView list = (ListView) history.findViewById(R.id.chat_list);
        StubBackend.await(() -> list.getAdapter() != null);
        assertEquals("李女士", text(row(list, 0), R.id.chat_lv_item_name));
        assertEquals("张先生", text(row(list, 1), R.id.chat_lv_item_name));
        // a search narrowed to one conversation finds both again with a shorter prefix
        int[] found = {-1, -1};
        // Filter counts come back through the listener; -1 marks one not yet answered.
        history.conversationAdapter.getFilter().filter("u5002", count -> found[0] = count);
        StubBackend.await(() -> found[0] >= 0);
        history.conversationAdapter.getFilter().filter("u500", count -> found[1] = count);
        StubBackend.await(() -> found[1] >= 0);
        assertEquals(1, found[0]);
        assertEquals(2, found[1]);

        // The title's right button switches to edit mode, where each row has a delete button.
        history.rightButton.performClick();
        row(list, 0).findViewById(R.id.chat_lv_item_del).performClick();
        // Deletion waits for the confirm dialog's OK.
        ShadowDialog.getLatestDialog().findViewById(R.id.comm_dialog_btn_ok).performClick();
        assertFalse(EMChatManager.getInstance().getAllConversations().containsKey("u5002"));
        assertEquals("张先生", text(row(list, 0), R.id.chat_lv_item_name));
    }

    @Test
    public void j14ChatShowsTheConversationAndSendsAText() throws Exception {
        deliver("u5001", "保养多少钱", 1000);
        ChatHistoryActivity history = openChatHistory();
        ListView rows = (ListView) history.findViewById(R.id.chat_list);
        StubBackend.await(() -> rows.getAdapter() != null);
        // Clicking the row starts the chat screen; that started intent is replayed to build it.
        clickRow(rows, 0);
        IWantChatActivity chat = Robolectric.buildActivity(IWantChatActivity.class,
                shadowOf(history).getNextStartedActivity()).setup().get();
        assertEquals("张先生", chat.titleView.getText().toString());
        ListView list = (ListView) chat.findViewById(R.id.chat_message_list);
        assertEquals("保养多少钱", text(row(list, 0), R.id.chat_row_message));
        // Opening the conversation marks its message read.
        assertEquals(0, EMChatManager.getInstance().getUnreadMsgsCount());

        ((EditText) chat.findViewById(R.id.chat_input)).setText("两百元");
        // Sending must store the text as the second message and, once sent, hide the row's
        // progress and failure marks.
        chat.findViewById(R.id.chat_send).performClick();
        View sent = row(list, 1);
        List<EMMessage> stored = EMChatManager.getInstance().getConversation("u5001").getAllMessages();
        assertEquals(2, stored.size());
        assertEquals("两百元", ((TextMessageBody) stored.get(1).getBody()).getMessage());
        assertEquals(View.INVISIBLE, sent.findViewById(R.id.chat_row_progress).getVisibility());
        assertEquals(View.GONE, sent.findViewById(R.id.chat_row_failed).getVisibility());

        // only the partner's new message is shown, and it is read
        deliver("u5002", "在吗", 3000);
        // The u5002 message must not appear in this chat, so only this reply adds a row, giving
        // three.
        deliver("u5001", "好的", 4000);
        assertEquals("好的", text(row(list, 2), R.id.chat_row_message));
        assertEquals(3, list.getAdapter().getCount());
        // The u5002 message stays unread, so the total is 1.
        assertEquals(1, EMChatManager.getInstance().getUnreadMsgsCount());
    }

    @Test
    public void j15PickedServiceIsSentAndSavedAsFeedback() throws Exception {
        // A chat opened for want w4 without is_loot_order.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IWantChatActivity.class)
                .putExtra("userId", "u5004").putExtra("nickName", "赵先生").putExtra("wantId", "w4");
        IWantChatActivity chat = Robolectric.buildActivity(IWantChatActivity.class, intent).setup().get();
        chat.findViewById(R.id.chat_recommend).performClick();
        // The recommend button starts the picker for a result; its intent is replayed to build the
        // picker.
        Intent pickerIntent = shadowOf(chat).getNextStartedActivityForResult().intent;
        RecommendServiceActivity picker = Robolectric.buildActivity(RecommendServiceActivity.class, pickerIntent)
                .setup().get();
        StubBackend.await(() -> picker.rootSpinner.getAdapter() != null);
        LinearLayout rows = (LinearLayout) picker.findViewById(R.id.recmd_service_select_container);
        // Each pick is expected to add a spinner for the next level once that level's list
        // arrives, so the row count is awaited between picks.
        pick(picker.rootSpinner, 2);
        StubBackend.await(() -> rows.getChildCount() == 1);
        pick((Spinner) rows.getChildAt(0), 1);
        StubBackend.await(() -> rows.getChildCount() == 2);
        pick((Spinner) rows.getChildAt(1), 1);
        picker.findViewById(R.id.confirm_btn).performClick();

        // The result carries the joined service path and both the business service id and the
        // service id.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("维修-刹车系统-更换刹车片", result.getStringExtra("selected_service"));
        assertEquals("503", result.getStringExtra("selected_business_service_id"));
        assertEquals("s211", result.getStringExtra("selected_service_id"));

        // Handing the result back must send the path as a chat message tagged with want w4 and
        // service item s211.
        shadowOf(chat).receiveResult(pickerIntent, Activity.RESULT_OK, result);
        assertEquals("维修-刹车系统-更换刹车片",
                text(row((ListView) chat.findViewById(R.id.chat_message_list), 0), R.id.chat_row_message));
        EMMessage sent = EMChatManager.getInstance().getConversation("u5004").getLastMessage();
        assertEquals("w4", sent.getStringAttribute("userWantId", null));
        assertEquals("s211", sent.getStringAttribute("serviceItemId", null));
        // The backend's base count for shop 3001 must show one feedback saved from this message.
        StubBackend.await(() -> StubBackend.read("/vip-app-ws/ws/0.1/common/getBaseCount?shopAccountId=3001&lastTime=0")
                .contains("\"feedBackCount\":1"));
    }

    @Test
    public void j16HomeLogsTheShopIntoChat() throws Exception {
        startHome(false);
        // Home logs the shop into chat with the account fetched from the backend, stored in
        // UserPrefs.
        StubBackend.await(UserPrefs::isChatLogined);
        assertEquals("vp3001", UserPrefs.getChatId());
        assertEquals("im3001pw", UserPrefs.getChatPwd());
    }

    // ---- rules ----

    @Test
    public void requestListsPageCountUnreadAndNeedAChatter() throws Exception {
        // Nine added requests plus the three seeded make twelve; the first page shows ten, so with
        // the header the count is 11.
        for (int i = 0; i < 9; i++) {
            StubBackend.call("/_admin/want?shopAccountId=3001");
        }
        deliver("u5004", "谢谢", 1000);
        HomeActivity home = startHome(true);
        View root = home.currentFragment.getView();
        ListView list = requestList(root);
        StubBackend.await(() -> list.getCount() == 11);
        ((PullToRefreshListView) root.findViewById(R.id.pull_refresh_list)).simulatePullUp();
        StubBackend.await(() -> list.getAdapter().getCount() == 13);
        assertEquals(13, list.getCount());
        assertEquals("保养", text(row(list, 11), R.id.order_type));
        // Row 9 is one of the requests added through the admin hook; clicking it is expected to
        // show a toast.
        clickRow(list, 9);
        assertEquals("无法获取需求来源！", ShadowToast.getTextOfLatestToast());

        ((RadioButton) root.findViewById(R.id.my_answer_rb)).setChecked(true);
        // Header plus two answers after switching to the answers tab.
        StubBackend.await(() -> requestList(root).getCount() == 2);
        ListView answers = requestList(root);
        // The badge counts unread messages from u5004: 1 from the earlier delivery, 2 after this
        // one.
        assertEquals("1", text(row(answers, 0), R.id.new_msgtip));
        deliver("u5004", "在吗", 2000);
        assertEquals("2", text(row(answers, 0), R.id.new_msgtip));
    }

    @Test
    public void conversationsSkipEmptyOnesAndEditModeOnlyDeletes() throws Exception {
        deliver("u5001", "你好", 1000);
        // vp3001 is the signed-in shop's own chat id.
        deliver("vp3001", "测试", 2000);
        // getConversation creates an empty conversation for u5009, which the list must skip,
        // leaving two rows.
        EMChatManager.getInstance().getConversation("u5009");
        ChatHistoryActivity history = openChatHistory();
        ListView list = (ListView) history.findViewById(R.id.chat_list);
        StubBackend.await(() -> list.getAdapter() != null);
        assertEquals(2, history.conversationAdapter.getCount());
        // Row 0 is vp3001 (time 2000 is newer); opening a chat with oneself is refused with a
        // toast and nothing starts.
        clickRow(list, 0);
        assertEquals("不能与自己聊天哦", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(history).getNextStartedActivity());

        // In edit mode a row click starts nothing.
        history.rightButton.performClick();
        clickRow(list, 1);
        assertNull(shadowOf(history).getNextStartedActivity());
        // Row 0 is deleted twice, each time confirmed in its dialog, which empties the list.
        for (int i = 0; i < 2; i++) {
            row(list, 0).findViewById(R.id.chat_lv_item_del).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.comm_dialog_btn_ok).performClick();
        }
        // An empty list shows the no-data view and hides the edit button.
        assertEquals(View.VISIBLE, history.findViewById(R.id.comm_nodata_root).getVisibility());
        assertEquals(View.GONE, history.rightButton.getVisibility());

        // Back finishes only the history; the home screen started by openChatHistory stays.
        history.backButton.performClick();
        assertTrue(history.isFinishing());
        assertFalse(HomeActivity.instance.isFinishing());
    }

    @Test
    public void chatFromARequestTagsTheWantAndSendsNoBlankText() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IWantChatActivity.class)
                .putExtra("userId", "u5001").putExtra("nickName", "张先生")
                .putExtra("wantId", "w1");
        IWantChatActivity chat = Robolectric.buildActivity(IWantChatActivity.class, intent).setup().get();
        EditText input = (EditText) chat.findViewById(R.id.chat_input);
        // Blank text must not be sent, so only the second message is stored.
        input.setText("  ");
        chat.findViewById(R.id.chat_send).performClick();
        input.setText("您好，可以到店保养");
        chat.findViewById(R.id.chat_send).performClick();
        // row() idles the main looper so the send is done before the conversation is read.
        row((ListView) chat.findViewById(R.id.chat_message_list), 0);
        List<EMMessage> stored = EMChatManager.getInstance().getConversation("u5001").getAllMessages();
        assertEquals(1, stored.size());
        // Messages sent in a chat opened for a want carry its id as userWantId.
        assertEquals("w1", stored.get(0).getStringAttribute("userWantId", null));
    }

    @Test
    public void servicePickerWantsAConcreteServiceAndDropsLowerChoices() throws Exception {
        // Built without an intent, the picker is tested on its own.
        RecommendServiceActivity picker = Robolectric.buildActivity(RecommendServiceActivity.class).setup().get();
        StubBackend.await(() -> picker.rootSpinner.getAdapter() != null);
        LinearLayout rows = (LinearLayout) picker.findViewById(R.id.recmd_service_select_container);
        // Stopping at the second level and confirming must give a toast and keep the picker open.
        pick(picker.rootSpinner, 2);
        StubBackend.await(() -> rows.getChildCount() == 1);
        pick((Spinner) rows.getChildAt(0), 1);
        StubBackend.await(() -> rows.getChildCount() == 2);
        picker.findViewById(R.id.confirm_btn).performClick();
        assertEquals("请选择具体的服务！", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());

        // Choosing another root item must replace the lower rows with one spinner for its
        // services; the await checks that spinner's item 1 to be sure the new list is shown.
        pick(picker.rootSpinner, 1);
        StubBackend.await(() -> rows.getChildCount() == 1
                && "小保养".equals(((RecommendService) ((Spinner) rows.getChildAt(0)).getAdapter().getItem(1))
                        .getServiceName()));
        pick((Spinner) rows.getChildAt(0), 1);
        // Here the second-level choice suffices, and the result joins the two names with a dash.
        picker.findViewById(R.id.confirm_btn).performClick();
        assertEquals("保养-小保养", shadowOf(picker).getResultIntent().getStringExtra("selected_service"));
    }

    @Test
    public void chatAccountIsFetchedAgainFiveSecondsAfterAFailure() throws Exception {
        // Shop 9999 makes the chat account fetch fail.
        UserPrefs.setShopAccountId("9999");
        EMaintainForSellerApp.getInstance().refreshSessionIfNeeded();
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // the failed fetch schedules the next one 5 s later
        long retryAt = SystemClock.uptimeMillis() + 5000;
        // Waits for a main looper task scheduled at least 5 s out, which is the retry.
        StubBackend.await(() -> main.getNextScheduledTaskTime().toMillis() >= retryAt);
        assertFalse(UserPrefs.isChatLogined());

        // The retry is expected to use the shop id stored when it runs, so 3001 lets it succeed.
        UserPrefs.setShopAccountId("3001");
        main.idleFor(Duration.ofSeconds(5));
        StubBackend.await(UserPrefs::isChatLogined);
        assertEquals("vp3001", UserPrefs.getChatId());
    }

    // ---- helpers ----

    private static HomeActivity startHome(boolean fromChatMessage) throws Exception {
        // chat_msg decides whether home opens on the request fragment; the await also waits for
        // chat login, so every test using this starts logged into chat.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent().putExtra("chat_msg", fromChatMessage)).setup().get();
        StubBackend.await(() -> home.currentFragment != null && UserPrefs.isChatLogined());
        return home;
    }

    /** Through the chat button in the title of the home's first tab. */
    private static ChatHistoryActivity openChatHistory() throws Exception {
        HomeActivity home = startHome(false);
        View button = home.findViewById(R.id.title_chat_history);
        // The chat button must show on the first tab before it is clicked.
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        // The intent the click started is replayed to build the history screen.
        return Robolectric.buildActivity(ChatHistoryActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private static void deliver(String from, String text, long time) {
        // A received text message with a set time is handed to EMChatManager as if it came from
        // the given user; the times decide the conversation order.
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.addBody(new TextMessageBody(text));
        message.setMsgTime(time);
        EMChatManager.deliverReceivedMessage(from, message);
    }

    private static ListView requestList(View root) {
        return ((PullToRefreshListView) root
                .findViewById(R.id.pull_refresh_list)).getRefreshableView();
    }

    private static void pick(Spinner spinner, int position) {
        // The selection callback comes through the main looper, so idling delivers it.
        spinner.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The drawn row of the index-th item (after the list's header rows). */
    private static View row(ListView list, int index) {
        shadowOf(Looper.getMainLooper()).idle();
        // Item index plus header rows minus the first visible position gives the child, e.g. item
        // 2 with one header and no scrolling is child 3; null if that row is not drawn.
        return list.getChildAt(list.getHeaderViewsCount() + index - list.getFirstVisiblePosition());
    }

    private static void clickRow(ListView list, int index) {
        // performItemClick needs the adapter position, which counts the header rows.
        int position = list.getHeaderViewsCount() + index;
        list.performItemClick(row(list, index), position, list.getItemIdAtPosition(position));
    }

    private static String text(View parent, int id) {
        // The view found by id must be a TextView, or the cast throws.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
