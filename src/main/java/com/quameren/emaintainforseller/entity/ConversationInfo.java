/*
 * Pairs an easemobId with a nickname as a serializable bean; both Strings are kept as set, and
 * with no toString override an instance prints in Object's default form.
 */
package com.quameren.emaintainforseller.entity;

import java.io.Serializable;

public class ConversationInfo implements Serializable{
    private static final long serialVersionUID = 1L;
    private String easemobId;
    private String nickname;
    public String getEasemobId() {
        return easemobId;
    }
    public String getNickname() {
        return nickname;
    }
    public void setEasemobId(String easemobId) {
        this.easemobId = easemobId;
    }
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
    
}
