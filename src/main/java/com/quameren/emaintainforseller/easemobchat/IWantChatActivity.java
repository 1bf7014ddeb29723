package com.quameren.emaintainforseller.easemobchat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.net.ApiService;
import com.quameren.emaintainforseller.net.LoadingResponseHandler;
import com.quameren.emaintainforseller.store.UserPrefs;
import com.quameren.emaintainforseller.ui.RecommendServiceActivity;
import com.quameren.emaintainforseller.ui.TitleActivity;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

/**
 * One-to-one chat with a customer: the conversation's messages, an input, a send button and a
 * button to recommend a service. The title shows the customer's nickname. In a loot-order chat the
 * first message sent takes the order; a recommended service is saved as feedback once sent.
 */
public class IWantChatActivity extends TitleActivity implements ServiceSelectListener {

    /** 对方的聊天用户名 */
    private String userId;
    /** 对方昵称 */
    private String nickName;
    /** 需求id，随每条消息发出 */
    private String wantId;
    /** 抢单聊天，首条消息发送成功后接单 */
    private boolean lootOrder;
    /** 推荐服务的名称，保存反馈时作为内容 */
    private String recommendedService;

    private ChatAdapter adapter;
    private ListView messageList;
    private EditText inputText;
    private EMConversation conversation;

    /** Shows the new message of this chat's partner and marks it read. */
    private final BroadcastReceiver newMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast from another partner is ignored; a null extra never matches.
            if (userId.equals(intent.getStringExtra("from"))) {
                // The conversation's last message is taken as the one just received.
                adapter.addMessage(conversation.getLastMessage());
                conversation.resetUnreadMsgCount();
                // Scrolls to the newest row after every received message.
                messageList.setSelection(adapter.getCount() - 1);
            }
        }
    };

    @Override
    public void initData() {
        userId = getIntent().getStringExtra("userId");
        nickName = getIntent().getStringExtra("nickName");
        wantId = getIntent().getStringExtra("wantId");
        // A missing extra means a normal chat, not a loot-order one.
        lootOrder = getIntent().getBooleanExtra("is_loot_order", false);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.chat_activity);
        messageList = (ListView) findViewById(R.id.chat_message_list);
        inputText = (EditText) findViewById(R.id.chat_input);

        // Needs userId, so initData must have run first.
        conversation = EMChatManager.getInstance().getConversation(userId);
        // The messages are now shown, so none stays unread.
        conversation.resetUnreadMsgCount();
        adapter = new ChatAdapter(this, conversation.getAllMessages());
        // Set before the adapter goes on the list, so a send started by the first drawing can
        // already report back.
        adapter.serviceSelectListener = this;
        messageList.setAdapter(adapter);
        // Jumps to the newest message; with no messages the index is -1.
        messageList.setSelection(adapter.getCount() - 1);

        findViewById(R.id.chat_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        // A recommendation is saved against the want, so a chat without one offers none.
        View recommend = findViewById(R.id.chat_recommend);
        recommend.setVisibility(TextUtils.isEmpty(wantId) ? View.GONE : View.VISIBLE);
        recommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked service comes back in onActivityResult.
                startActivityForResult(new Intent(IWantChatActivity.this, RecommendServiceActivity.class), 1);
            }
        });
        // Paired with unregisterReceiver in onDestroy; unregistering a receiver that was never
        // registered throws.
        registerReceiver(newMessageReceiver,
                new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction()));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(newMessageReceiver);
        super.onDestroy();
    }

    /**
     * The picked service goes to the customer as a message naming its service id.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick sends nothing and leaves the earlier recommendedService as it was.
        if (resultCode == RESULT_OK) {
            // Kept so onServiceSelected can save it as the feedback content once the message is
            // sent.
            recommendedService = data.getStringExtra("selected_service");
            EMMessage message = createTextMessage(recommendedService);
            message.setAttribute("serviceItemId", data.getStringExtra("selected_service_id"));
            send(message);
        }
    }

    /**
     * Told by MessageSendCallback once a first or service message is sent: the first message of a
     * loot-order chat takes the order, a service message saves the recommendation.
     */
    @Override
    public void onServiceSelected(String userWantId, String headurl, String serviceItemId) {
        // Cleared before the request, so only the first successful send takes the order.
        if (lootOrder) {
            lootOrder = false;
            ApiService.SINGLETON.takeOrder(UserPrefs.getShopAccountId(), userWantId, new LoadingResponseHandler());
        }
        // Only a message carrying serviceItemId saves feedback; plain texts skip this.
        if (!TextUtils.isEmpty(serviceItemId)) {
            ApiService.SINGLETON.saveFeedBack(UserPrefs.getShopAccountId(), userWantId, recommendedService,
                    serviceItemId, new LoadingResponseHandler());
        }
    }

    @Override
    protected void initContent() {
        // Without a nickname the chat user name is shown.
        titleText = TextUtils.isEmpty(nickName) ? userId : nickName;
    }

    /**
     * Sends the input as a text message to userId; blank input sends nothing.
     */
    private void sendText() {
        String text = inputText.getText().toString();
        // Whitespace-only input is dropped; any other text is sent with its spaces kept.
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        send(createTextMessage(text));
        // The input is cleared only after the message is queued, so a blank input keeps its
        // contents.
        inputText.setText("");
    }

    /**
     * A text message to userId; MessageSendCallback reads the want id back from its attributes.
     * Until the order of a loot-order chat is taken, messages are flagged as the first one.
     */
    private EMMessage createTextMessage(String text) {
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        message.addBody(new TextMessageBody(text));
        message.setReceipt(userId);
        if (!TextUtils.isEmpty(wantId)) {
            // Without a want id the attribute is left off, so no order or feedback can refer to
            // one.
            message.setAttribute("userWantId", wantId);
        }
        if (lootOrder) {
            message.setAttribute("theFirst", true);
        }
        return message;
    }

    private void send(EMMessage message) {
        // Only queued here; the adapter sends it when its row is drawn.
        adapter.addSendMessage(message);
        messageList.setSelection(adapter.getCount() - 1);
    }
}
