/*
 * Holds a push message's id and a single-character type, readable only through getters; a new
 * instance has a null id and the char zero as type.
 */
package com.quameren.emaintainforseller.entity;

import java.io.Serializable;

public class GetPushMsg implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private char type;
    
    public GetPushMsg() {
        super();
    }

    public String getId() {
        return id;
    }

    public char getType() {
        return type;
    }
    
}
