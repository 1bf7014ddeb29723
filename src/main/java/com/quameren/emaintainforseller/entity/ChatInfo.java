/*
 * Holds a shop's chat user name and password, read-only through getters because the class declares
 * no setters.
 */
package com.quameren.emaintainforseller.entity;

import java.io.Serializable;

/**
 * The chat account of a shop.
 */
public class ChatInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String username;
	private String password;

	public String getUsername() {
		return username;
	}

	public String getPassword() {
		return password;
	}
}
