/*
 * Stand-in: Easemob 2.x chat SDK's EMGroupManager. The app never creates or joins a group, so
 * no group is ever known here.
 */
package com.easemob.chat;

public class EMGroupManager {

    private static final EMGroupManager INSTANCE = new EMGroupManager();

    public static EMGroupManager getInstance() {
        return INSTANCE;
    }

    /** The group with this id, or null when it is not a group (always, see above). */
    public EMGroup getGroup(String groupId) {
        return null;
    }
}
