/*
 * Stand-in: Easemob 2.x chat SDK's EMGroup.
 */
package com.easemob.chat;

public class EMGroup {

    private final String groupName;

    EMGroup(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupName() {
        return groupName;
    }
}
