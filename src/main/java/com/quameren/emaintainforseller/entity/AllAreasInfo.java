/*
 * Serializable model of a three-level region tree: a province holds a list of areas, and each area
 * holds a list of counties, each level with an id and a name. Getters and setters hand the lists
 * over as they are, and each toString embeds the next level's text through the list's own
 * toString.
 */
package com.quameren.emaintainforseller.entity;

import java.io.Serializable;
import java.util.List;

public class AllAreasInfo implements Serializable {

	/**
	 * @fieldName: serialVersionUID
	 * @fieldType: long
	 */
	private static final long serialVersionUID = 1L;
	
	private String provinceId;
	private String provinceName;
	/**
	 * Null until set; getAreas returns this same list, so callers share it.
	 */
	private List<Areas> areas;

	/**
	 * Middle level: one area within the province, with its own id, name and county list.
	 */
	public static class Areas implements Serializable {

		/**
		 * @fieldName: serialVersionUID
		 * @fieldType: long
		 */
		private static final long serialVersionUID = 1L;

		/**
		 * Leaf level of the tree; it holds no further list.
		 */
		public static class Counties implements Serializable {

			/**
			 * @fieldName: serialVersionUID
			 * @fieldType: long
			 */
			private static final long serialVersionUID = 1L;

			private String countyId;
			private String countyName;

			public String getCountyId() {
				return countyId;
			}

			public String getCountyName() {
				return countyName;
			}

			public void setCountyId(String countyId) {
				this.countyId = countyId;
			}

			public void setCountyName(String countyName) {
				this.countyName = countyName;
			}

			@Override
			public String toString() {
				return "Counties [countyId=" + countyId + ", countyName="
						+ countyName + "]";
			}

		}

		private String areaCodeId;
		private String areaName;
		/**
		 * Counties of this area, shared by reference with callers of getCounties and setCounties.
		 */
		private List<Counties> counties;

		public String getAreaCodeId() {
			return areaCodeId;
		}

		public String getAreaName() {
			return areaName;
		}

		public List<Counties> getCounties() {
			return counties;
		}

		public void setAreaCodeId(String areaCodeId) {
			this.areaCodeId = areaCodeId;
		}

		public void setAreaName(String areaName) {
			this.areaName = areaName;
		}

		public void setCounties(List<Counties> counties) {
			this.counties = counties;
		}

		@Override
		public String toString() {
			return "Areas [areaCodeId=" + areaCodeId + ", areaName=" + areaName
					+ ", counties=" + counties + "]";
		}

	}

	public List<Areas> getAreas() {
		return areas;
	}

	public String getProvinceId() {
		return provinceId;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setAreas(List<Areas> areas) {
		this.areas = areas;
	}

	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	@Override
	public String toString() {
		// Prints the whole tree, since the areas list prints each Areas, which prints each
		// Counties; a null list prints as null.
		return "AllAreasInfo [provinceId=" + provinceId + ", provinceName="
				+ provinceName + ", areas=" + areas + "]";
	}

}
