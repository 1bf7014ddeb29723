/*
 * Models the shipment tracking of one order as a three-level tree: the order number with a list of
 * parcels, each parcel with courier fields, tracking number, address and a list of tracking
 * entries, and each entry with a time and a text. All three classes are serializable beans whose
 * values are Strings stored as set, and the lists are kept by reference and stay null until set.
 * The nested classes are static, so parcels and entries can be created without an outer instance.
 * Calling toString on the root descends through every level.
 */
package com.quameren.emaintainforseller.entity;

import java.io.Serializable;
import java.util.List;

public class CommoityExpressInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    
    private String orderNumber;
    
    /**
     * Null until set; serializing this object also writes the list and every parcel in it.
     */
    private List<ParcelList> parcelList;

    public String getOrderNumber() {
        return orderNumber;
    }

    public List<ParcelList> getParcelList() {
        return parcelList;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setParcelList(List<ParcelList> parcelList) {
        this.parcelList = parcelList;
    }
    
    /**
     * Each instance holds the fields of a single parcel; the outer class keeps a list of them.
     */
    public static class ParcelList implements Serializable {
        
        private static final long serialVersionUID = 1L;
        
        private String orderParcelId;
        
        private String orderParcelName;
        
        /**
         * Code, id and name of the courier are three independent fields; nothing keeps them
         * consistent with one another.
         */
        private String expressWayCode;
        
        private String expressWayId;
        
        private String expressWayName;
        
        private String expressNumber;
        
        private String postalAddress;
        
        /**
         * Kept in whatever order the caller's list has; nothing here sorts the entries by time.
         */
        private List<ExpressWayDetail>  expressWayDetail;

        public String getExpressNumber() {
            return expressNumber;
        }

        public String getExpressWayCode() {
            return expressWayCode;
        }

        public List<ExpressWayDetail> getExpressWayDetail() {
            return expressWayDetail;
        }

        public String getExpressWayId() {
            return expressWayId;
        }

        public String getExpressWayName() {
            return expressWayName;
        }

        public String getOrderParcelId() {
            return orderParcelId;
        }

        public String getOrderParcelName() {
            return orderParcelName;
        }

        public String getPostalAddress() {
            return postalAddress;
        }

        public void setExpressNumber(String expressNumber) {
            this.expressNumber = expressNumber;
        }

        public void setExpressWayCode(String expressWayCode) {
            this.expressWayCode = expressWayCode;
        }

        public void setExpressWayDetail(List<ExpressWayDetail> expressWayDetail) {
            this.expressWayDetail = expressWayDetail;
        }

        public void setExpressWayId(String expressWayId) {
            this.expressWayId = expressWayId;
        }

        public void setExpressWayName(String expressWayName) {
            this.expressWayName = expressWayName;
        }

        public void setOrderParcelId(String orderParcelId) {
            this.orderParcelId = orderParcelId;
        }

        public void setOrderParcelName(String orderParcelName) {
            this.orderParcelName = orderParcelName;
        }

        public void setPostalAddress(String postalAddress) {
            this.postalAddress = postalAddress;
        }
        
        /**
         * time is a String, so sorting entries by it is a text comparison and only matches
         * chronological order when every value has the same format.
         */
        public static class ExpressWayDetail implements Serializable {
            
            private static final long serialVersionUID = 1L;
            
            private String context;
            
            private String time;

            public String getContext() {
                return context;
            }

            public String getTime() {
                return time;
            }

            public void setContext(String context) {
                this.context = context;
            }

            public void setTime(String time) {
                this.time = time;
            }

            @Override
            public String toString() {
                // Prints time before context, the reverse of the declaration order.
                return "ExpressWayDetail [time=" + time + ", context="
                        + context + "]";
            }
            
        }

        @Override
        public String toString() {
            // Nests the toString of each tracking entry; a null entry list prints as "null".
            return "ParcelList [orderParcelId=" + orderParcelId + ", orderParcelName=" + orderParcelName
                    + ", expressWayCode=" + expressWayCode + ", expressWayId=" + expressWayId
                    + ", expressWayName=" + expressWayName + ", expressNumber=" + expressNumber
                    + ", postalAddress=" + postalAddress + ", expressWayDetail=" + expressWayDetail
                    + "]";
        }
        
    }

    @Override
    public String toString() {
        // Output includes every parcel and, inside each, every tracking entry, so it can get long.
        return "CommoityExpressInfo [orderNumber=" + orderNumber + ", parcelList=" + parcelList
                + "]";
    }

}
