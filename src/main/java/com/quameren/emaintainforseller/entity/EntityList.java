package com.quameren.emaintainforseller.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of a paged list: the page's items, its 0-based page index, the page count and the
 * total item count, as the server sends them.
 */
public class EntityList<T> implements Serializable {

	private static final long serialVersionUID = 1L;
	private ArrayList<T> items;
	/**
	 * The counts come as strings; callers parse them. Example: page "0" of totalPages "3" is the
	 * first of three.
	 */
	private String page;
	private String totalPages;
	private String totalCount;

	public ArrayList<T> getItems() {
		return items;
	}

	public String getPage() {
		return page;
	}

	public String getTotalPages() {
		return totalPages;
	}

	public String getTotalCount() {
		return totalCount;
	}
}
