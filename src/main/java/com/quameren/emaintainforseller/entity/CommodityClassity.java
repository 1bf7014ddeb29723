/*
 * Holds one top-level commodity category with its name, picture URL and child list, all read-only
 * through getters; the nested class holds each child's id and name the same way.
 */
package com.quameren.emaintainforseller.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A first-level commodity category with its child categories.
 */
public class CommodityClassity implements Serializable {

	private static final long serialVersionUID = 1L;
	private String id;
	private String name;
	private String picUrl;
	/**
	 * A separate text from childArray; nothing here keeps the two in step.
	 */
	private String childNames;
	/**
	 * Stays null unless filled, since there is no initializer or setter.
	 */
	private List<CommodityClassChild> childArray;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public String getChildNames() {
		return childNames;
	}

	public List<CommodityClassChild> getChildArray() {
		return childArray;
	}

	public static class CommodityClassChild implements Serializable {

		private static final long serialVersionUID = 1L;
		private String id;
		private String name;

		public String getId() {
			return id;
		}

		public String getName() {
			return name;
		}
	}
}
