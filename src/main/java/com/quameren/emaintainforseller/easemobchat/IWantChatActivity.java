package com.quameren.emaintainforseller.easemobchat;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.ui.TitleActivity;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

/**
 * One-to-one chat with a customer: the conversation's messages, an input and a send button. The
 * title shows the customer's nickname.
 */
public class IWantChatActivity extends TitleActivity {

    /** 对方的聊天用户名 */
    private String userId;
    /** 对方昵称 */
    private String nickName;
    /** 需求id，随每条消息发出 */
    private String wantId;

    private ChatAdapter adapter;
    private ListView messageList;
    private EditText inputText;

    @Override
    public void initData() {
        userId = getIntent().getStringExtra("userId");
        nickName = getIntent().getStringExtra("nickName");
        wantId = getIntent().getStringExtra("wantId");
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.chat_activity);
        messageList = (ListView) findViewById(R.id.chat_message_list);
        inputText = (EditText) findViewById(R.id.chat_input);

        EMConversation conversation = EMChatManager.getInstance().getConversation(userId);
        // The messages are now shown, so none stays unread.
        conversation.resetUnreadMsgCount();
        adapter = new ChatAdapter(this, conversation.getAllMessages());
        messageList.setAdapter(adapter);
        messageList.setSelection(adapter.getCount() - 1);

        findViewById(R.id.chat_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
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
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        message.addBody(new TextMessageBody(text));
        message.setReceipt(userId);
        // MessageSendCallback reads the want id back from this attribute.
        if (!TextUtils.isEmpty(wantId)) {
            message.setAttribute("userWantId", wantId);
        }
        adapter.addSendMessage(message);
        messageList.setSelection(adapter.getCount() - 1);
        inputText.setText("");
    }
}
