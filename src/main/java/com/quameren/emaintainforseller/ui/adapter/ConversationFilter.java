package com.quameren.emaintainforseller.ui.adapter;

import android.widget.Filter;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Matches on display name. A conversation whose user name is a group id uses the group's name,
 * otherwise it uses the user name.
 */
class ConversationFilter extends Filter {

    final ConversationListAdapter adapter;

    List<EMConversation> conversations = null;

    public ConversationFilter(ConversationListAdapter adapter, List conversations) {
        super();
        this.adapter = adapter;
        this.conversations = conversations;
    }

    @Override
    protected FilterResults performFiltering(CharSequence prefix) {
        FilterResults results = new FilterResults();

        // A null source list becomes an empty one, so filtering yields no matches instead of
        // failing.
        if (conversations == null) {
            conversations = new ArrayList<EMConversation>();
        }

        // A null or empty prefix restores the adapter's original list rather than the filtered
        // source.
        if (prefix != null && prefix.length() != 0) {
            String prefixString = prefix.toString();
            final int count = conversations.size();

            final ArrayList<EMConversation> newValues = new ArrayList<EMConversation>();

            for (int i = 0; i < count; i++) {
                EMConversation value = conversations.get(i);

                String valueText = value.getUserName();

                EMGroup group = EMGroupManager.getInstance().getGroup(valueText);
                if (group != null) {
                    valueText = group.getGroupName();
                }

                // 首先匹配valueText前缀和字符串prefixString是否相同
                if (valueText.startsWith(prefixString)) {
                    newValues.add(value);
                } else {
                    // Each space-separated word is tried, so "Li" matches "Wang Li". The break
                    // keeps a conversation from being added twice.
                    final String[] words = valueText.split(" ");
                    final int wordCount = words.length;

                    // 逐个单词和prefixString比较
                    for (int k = 0; k < wordCount; k++) {
                        if (words[k].startsWith(prefixString)) {
                            newValues.add(value);
                            break;
                        }
                    }
                }
            }

            results.values = newValues;
            results.count = newValues.size();
        } else {
            results.values = adapter.originalConversations;
            results.count = adapter.originalConversations.size();
        }
        return results;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // Replaces the adapter's list in place. Zero results invalidate the view instead of
        // notifying a change.
        adapter.conversations.clear();
        adapter.conversations.addAll((List<EMConversation>) results.values);
        if (results.count > 0) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetInvalidated();
        }
    }
}
