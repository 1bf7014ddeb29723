/*
 * Holds one commodity's detail record as a serializable tree: scalar fields at the top level plus
 * lists of the static nested types declared inside this class. Nothing here computes, validates or
 * copies; each getter hands back the stored reference and each setter stores the argument as
 * given, so a list passed in stays shared with the caller. The toString methods cascade, because
 * the outer one concatenates each list and a List prints its elements through their own toString.
 * SkuParams.Options is used both by SkuParams and by CommodityExtAttrInfos, so a change to Options
 * affects both branches of the tree.
 */
package com.quameren.emaintainforseller.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance walks every field, so each element type put in the lists must
 * also implement Serializable, as the nested classes below do; an element or list whose runtime
 * class is not serializable makes writeObject throw NotSerializableException.
 */
public class CommodityDetailsInfo implements Serializable {
    /**
     * Because this stays 1L, compatible changes such as adding a field still read older streams,
     * with the new field left at its default; changing a field's type, such as backPrice from
     * double to String, still fails on read with InvalidClassException.
     */
    private static final long          serialVersionUID       = 1L;

    private String                     accessoryBrandName;
    /**
     * Primitive double, so an unset value reads 0.0 and cannot be told apart from an explicit
     * zero; SkuList.backPrice is a String instead and reads null when unset.
     */
    private double                     backPrice;
    private String                     classificationId;
    private List<CommodityExtAttrInfos> commodityExtAttrInfos;
    private String                     commodityId;
    private String                     descriptionUrl;
    private String                     expressTemplate;
    private String                     factory;
    /**
     * Held as a String, not a boolean, so any text is stored as given, and null when never set;
     * isImported works the same way.
     */
    private String                     isAllFited;
    private String                     isImported;
    /**
     * A primitive double while its sibling sellingPriceRange is a String, so the two are set and
     * printed differently: 12.5 prints as 12.5 and an unset value as 0.0.
     */
    private double                     marketPriceRange;
    /**
     * Primitive int with default 0; no check here limits its sign or range, and the setter accepts
     * negatives.
     */
    private int                        maximum;
    /**
     * Every List field starts null, not empty, so code that iterates a getter result must handle
     * null when the setter was never called.
     */
    private List<Models>               models;
    private String                     name;
    private String                     norms;
    /**
     * Each OptionGroups pairs a skuId with an optionIds String; nothing here checks that the skuId
     * matches an entry in skuList or that the ids exist in skuParams.
     */
    private List<OptionGroups>         optionGroups;
    private List<Pics>                 pics;
    /**
     * No ordering or overlap check is made across the entries; the list keeps whatever order the
     * setter was given.
     */
    private List<PriceEchelons>        priceEchelons;
    private String                     promotionType;
    private String                     remark;
    private String                     salesNum;
    private String                     salesUnit;
    private String                     sellingPriceRange;
    private String                     shelfLife;
    private String                     skuId;
    /**
     * The outer skuId field is a separate String, and nothing here ties it to any entry of this
     * list.
     */
    private List<SkuList>              skuList;
    /**
     * A single String kept beside the skuParams list; nothing here derives it from that list or
     * keeps the two in step.
     */
    private String                     skuParamNames;
    private List<SkuParams>            skuParams;
    private String                     status;
    private String                     supplier;

    /**
     * One extended attribute: an id, a name and a type, plus free text in textAnswer and a list of
     * options; both may be set at once, since neither setter clears the other.
     */
    public static class CommodityExtAttrInfos implements Serializable {
        private static final long serialVersionUID = 1L;
        private String            extendedAttributeId;
        private String            extendedAttributeName;
        private String            type;
        private String            textAnswer;
        /**
         * Typed with SkuParams.Options, so any change to that class also changes what this list
         * holds.
         */
        private List<SkuParams.Options> options;

        public String getExtendedAttributeId() {
            return extendedAttributeId;
        }

        public String getExtendedAttributeName() {
            return extendedAttributeName;
        }

        /**
         * Returns the stored list itself, so adding to the result changes this object.
         */
        public List<SkuParams.Options> getOptions() {
            return options;
        }

        public String getTextAnswer() {
            return textAnswer;
        }

        public String getType() {
            return type;
        }

        public void setExtendedAttributeId(String extendedAttributeId) {
            this.extendedAttributeId = extendedAttributeId;
        }

        public void setExtendedAttributeName(String extendedAttributeName) {
            this.extendedAttributeName = extendedAttributeName;
        }

        /**
         * Stores the reference without copying; later changes the caller makes to the list show
         * through getOptions.
         */
        public void setOptions(List<SkuParams.Options> options) {
            this.options = options;
        }

        public void setTextAnswer(String textAnswer) {
            this.textAnswer = textAnswer;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Prints options through List.toString, which calls Options.toString on each element, e.g.
         * options=[Options [optionId=1, optionName=Red, checked=null, ashed=null]]; a null list
         * prints options=null.
         */
        @Override
        public String toString() {
            return "CommodityExtAttrInfos [extendedAttributeId="
                    + extendedAttributeId + ", extendedAttributeName="
                    + extendedAttributeName + ", type=" + type + ", textAnswer="
                    + textAnswer + ", options=" + options + "]";
        }

    }

    /**
     * modelNames is a single String, not a list, and nothing here splits it.
     */
    public static class Models implements Serializable {
        private static final long serialVersionUID = 1L;
        private String            factoryName;
        private String            modelNames;

        public String getFactoryName() {
            return factoryName;
        }

        public String getModelNames() {
            return modelNames;
        }

        public void setFactoryName(String factoryName) {
            this.factoryName = factoryName;
        }

        public void setModelNames(String modelNames) {
            this.modelNames = modelNames;
        }

        /**
         * Unset fields print as the text null, e.g. factoryName A with modelNames unset gives
         * Models [factoryName=A, modelNames=null].
         */
        @Override
        public String toString() {
            return "Models [factoryName=" + factoryName + ", modelNames="
                    + modelNames + "]";
        }

    }

    /**
     * Links one skuId to an optionIds String whose format is neither parsed nor checked here.
     */
    public static class OptionGroups implements Serializable {
        private static final long serialVersionUID = 1L;
        private String            skuId;
        private String            optionIds;

        public String getOptionIds() {
            return optionIds;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setOptionIds(String optionIds) {
            this.optionIds = optionIds;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        @Override
        public String toString() {
            return "OptionGroups [skuId=" + skuId + ", optionIds=" + optionIds
                    + "]";
        }

    }

    /**
     * One picture entry with three URL fields plus sequence and isCover, all Strings stored
     * without checks.
     */
    public static class Pics implements Serializable {
        private static final long serialVersionUID = 1L;
        private String            commodityPicId;
        private String            picUrl;
        private String            middlePicUrl;
        private String            smallPicUrl;
        /**
         * Held as text and never parsed here, so the order of the pics list is not derived from
         * it; the list keeps the order it was given.
         */
        private String            sequence;
        /**
         * Nothing here stops several Pics in one list from carrying the same isCover value.
         */
        private String            isCover;

        public String getCommodityPicId() {
            return commodityPicId;
        }

        public String getIsCover() {
            return isCover;
        }

        public String getMiddlePicUrl() {
            return middlePicUrl;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getSequence() {
            return sequence;
        }

        public String getSmallPicUrl() {
            return smallPicUrl;
        }

        public void setCommodityPicId(String commodityPicId) {
            this.commodityPicId = commodityPicId;
        }

        public void setIsCover(String isCover) {
            this.isCover = isCover;
        }

        public void setMiddlePicUrl(String middlePicUrl) {
            this.middlePicUrl = middlePicUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public void setSequence(String sequence) {
            this.sequence = sequence;
        }

        public void setSmallPicUrl(String smallPicUrl) {
            this.smallPicUrl = smallPicUrl;
        }

        @Override
        public String toString() {
            return "Pics [commodityPicId=" + commodityPicId + ", picUrl="
                    + picUrl + ", middlePicUrl=" + middlePicUrl
                    + ", smallPicUrl=" + smallPicUrl + ", sequence=" + sequence
                    + ", isCover=" + isCover + "]";
        }

    }

    /**
     * One tier with echelon, sellingPrice, startNum and endNum, all Strings; nothing checks that
     * startNum is at most endNum or that tiers are contiguous.
     */
    public static class PriceEchelons implements Serializable {
        private static final long serialVersionUID = 1L;
        private String            echelon;
        private String            sellingPrice;
        private String            startNum;
        private String            endNum;

        public String getEchelon() {
            return echelon;
        }

        public String getEndNum() {
            return endNum;
        }

        public String getSellingPrice() {
            return sellingPrice;
        }

        public String getStartNum() {
            return startNum;
        }

        public void setEchelon(String echelon) {
            this.echelon = echelon;
        }

        public void setEndNum(String endNum) {
            this.endNum = endNum;
        }

        public void setSellingPrice(String sellingPrice) {
            this.sellingPrice = sellingPrice;
        }

        public void setStartNum(String startNum) {
            this.startNum = startNum;
        }

        @Override
        public String toString() {
            return "PriceEchelons [echelon=" + echelon + ", sellingPrice="
                    + sellingPrice + ", startNum=" + startNum + ", endNum="
                    + endNum + "]";
        }

    }

    /**
     * Unlike the outer class, backPrice here is a String and maximum an int, so copying a back
     * price between the two levels needs a conversion, e.g. Double.parseDouble on "12.50" gives
     * 12.5.
     */
    public static class SkuList implements Serializable {
        private static final long serialVersionUID = 1L;
        private String            skuId;
        private String            optionNames;
        /**
         * Held as text, so comparing it with the int maximum requires parsing it first.
         */
        private String            canSellNum;
        private int               maximum;
        private String            backPrice;
        private String            frontPrice;

        public String getBackPrice() {
            return backPrice;
        }

        public String getCanSellNum() {
            return canSellNum;
        }

        public String getFrontPrice() {
            return frontPrice;
        }

        public int getMaximum() {
            return maximum;
        }

        public String getOptionNames() {
            return optionNames;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setBackPrice(String backPrice) {
            this.backPrice = backPrice;
        }

        public void setCanSellNum(String canSellNum) {
            this.canSellNum = canSellNum;
        }

        public void setFrontPrice(String frontPrice) {
            this.frontPrice = frontPrice;
        }

        public void setMaximum(int maximum) {
            this.maximum = maximum;
        }

        public void setOptionNames(String optionNames) {
            this.optionNames = optionNames;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        /**
         * maximum prints as a number and the rest as their text, so an unset entry shows null for
         * each String and 0 for maximum.
         */
        @Override
        public String toString() {
            return "SkuList [skuId=" + skuId + ", optionNames=" + optionNames
                    + ", canSellNum=" + canSellNum + ", maximum=" + maximum
                    + ", backPrice=" + backPrice + ", frontPrice=" + frontPrice
                    + "]";
        }



    }

    /**
     * Groups a skuParamId and skuParamName with the Options offered under them.
     */
    public static class SkuParams implements Serializable {
        private static final long serialVersionUID = 1L;
        private String            skuParamId;
        private String            skuParamName;
        /**
         * Null until setOptions is called; the same Options type also fills
         * CommodityExtAttrInfos.options.
         */
        private List<Options>     options;

        public List<Options> getOptions() {
            return options;
        }

        public String getSkuParamId() {
            return skuParamId;
        }

        public String getSkuParamName() {
            return skuParamName;
        }

        public void setOptions(List<Options> options) {
            this.options = options;
        }

        public void setSkuParamId(String skuParamId) {
            this.skuParamId = skuParamId;
        }

        public void setSkuParamName(String skuParamName) {
            this.skuParamName = skuParamName;
        }

        @Override
        public String toString() {
            return "SkuParams [skuParamId=" + skuParamId + ", skuParamName="
                    + skuParamName + ", options=" + options + "]";
        }

        /**
         * Declared inside SkuParams but also used by CommodityExtAttrInfos, so it is public and
         * static and referenced as SkuParams.Options; moving or renaming it breaks both users.
         */
        public static class Options implements Serializable {
            private static final long serialVersionUID = 1L;
            private String            optionId;
            private String            optionName;
            /**
             * checked and ashed are both Strings, so each holds any text or null, and nothing here
             * keeps the two consistent with each other.
             */
            private String            checked;
            private String            ashed;

            public String getAshed() {
                return ashed;
            }

            public String getChecked() {
                return checked;
            }

            public String getOptionId() {
                return optionId;
            }

            public String getOptionName() {
                return optionName;
            }

            public void setAshed(String ashed) {
                this.ashed = ashed;
            }

            public void setChecked(String checked) {
                this.checked = checked;
            }

            public void setOptionId(String optionId) {
                this.optionId = optionId;
            }

            public void setOptionName(String optionName) {
                this.optionName = optionName;
            }

            @Override
            public String toString() {
                return "Options [optionId=" + optionId + ", optionName="
                        + optionName + ", checked=" + checked + ", ashed="
                        + ashed + "]";
            }

        }

    }

    /**
     * The getters below return fields directly; the list getters hand out the live list, not a
     * copy.
     */
    public String getAccessoryBrandName() {
        return accessoryBrandName;
    }

    public double getBackPrice() {
        return backPrice;
    }

    public String getClassificationId() {
        return classificationId;
    }

    public List<CommodityExtAttrInfos> getCommodityExtAttrInfos() {
        return commodityExtAttrInfos;
    }

    public String getCommodityId() {
        return commodityId;
    }

    public String getDescriptionUrl() {
        return descriptionUrl;
    }

    public String getExpressTemplate() {
        return expressTemplate;
    }

    public String getFactory() {
        return factory;
    }

    public String getIsAllFited() {
        return isAllFited;
    }

    public String getIsImported() {
        return isImported;
    }

    public double getMarketPriceRange() {
        return marketPriceRange;
    }

    public int getMaximum() {
        return maximum;
    }

    public List<Models> getModels() {
        return models;
    }

    public String getName() {
        return name;
    }

    public String getNorms() {
        return norms;
    }

    public List<OptionGroups> getOptionGroups() {
        return optionGroups;
    }

    public List<Pics> getPics() {
        return pics;
    }

    public List<PriceEchelons> getPriceEchelons() {
        return priceEchelons;
    }

    public String getPromotionType() {
        return promotionType;
    }

    public String getRemark() {
        return remark;
    }

    public String getSalesNum() {
        return salesNum;
    }

    public String getSalesUnit() {
        return salesUnit;
    }

    public String getSellingPriceRange() {
        return sellingPriceRange;
    }

    public String getShelfLife() {
        return shelfLife;
    }

    public String getSkuId() {
        return skuId;
    }

    public List<SkuList> getSkuList() {
        return skuList;
    }

    public String getSkuParamNames() {
        return skuParamNames;
    }

    public List<SkuParams> getSkuParams() {
        return skuParams;
    }

    public String getStatus() {
        return status;
    }

    public String getSupplier() {
        return supplier;
    }

    public void setAccessoryBrandName(String accessoryBrandName) {
        this.accessoryBrandName = accessoryBrandName;
    }

    /**
     * Stores the double as given; NaN and negative values are accepted.
     */
    public void setBackPrice(double backPrice) {
        this.backPrice = backPrice;
    }

    public void setClassificationId(String classificationId) {
        this.classificationId = classificationId;
    }

    /**
     * The list setters keep the caller's list; passing null puts the field back to null.
     */
    public void setCommodityExtAttrInfos(
            List<CommodityExtAttrInfos> commodityExtAttrInfos) {
        this.commodityExtAttrInfos = commodityExtAttrInfos;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    public void setDescriptionUrl(String descriptionUrl) {
        this.descriptionUrl = descriptionUrl;
    }

    public void setExpressTemplate(String expressTemplate) {
        this.expressTemplate = expressTemplate;
    }

    public void setFactory(String factory) {
        this.factory = factory;
    }

    public void setIsAllFited(String isAllFited) {
        this.isAllFited = isAllFited;
    }

    public void setIsImported(String isImported) {
        this.isImported = isImported;
    }

    public void setMarketPriceRange(double marketPriceRange) {
        this.marketPriceRange = marketPriceRange;
    }

    public void setMaximum(int maximum) {
        this.maximum = maximum;
    }

    public void setModels(List<Models> models) {
        this.models = models;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNorms(String norms) {
        this.norms = norms;
    }

    public void setOptionGroups(List<OptionGroups> optionGroups) {
        this.optionGroups = optionGroups;
    }

    public void setPics(List<Pics> pics) {
        this.pics = pics;
    }

    public void setPriceEchelons(List<PriceEchelons> priceEchelons) {
        this.priceEchelons = priceEchelons;
    }

    public void setPromotionType(String promotionType) {
        this.promotionType = promotionType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSalesNum(String salesNum) {
        this.salesNum = salesNum;
    }

    public void setSalesUnit(String salesUnit) {
        this.salesUnit = salesUnit;
    }

    public void setSellingPriceRange(String sellingPriceRange) {
        this.sellingPriceRange = sellingPriceRange;
    }

    public void setShelfLife(String shelfLife) {
        this.shelfLife = shelfLife;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setSkuList(List<SkuList> skuList) {
        this.skuList = skuList;
    }

    public void setSkuParamNames(String skuParamNames) {
        this.skuParamNames = skuParamNames;
    }

    public void setSkuParams(List<SkuParams> skuParams) {
        this.skuParams = skuParams;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    /**
     * Lists the fields in an order different from their declaration, starting with commodityId and
     * skuId; all thirty instance fields appear, and each list expands through its elements'
     * toString, so a large skuList or pics list gives a long string.
     */
    @Override
    public String toString() {
        return "CommodityDetailsInfo [commodityId=" + commodityId + ", skuId="
                + skuId + ", maximum=" + maximum + ", name=" + name
                + ", sellingPriceRange=" + sellingPriceRange + ", backPrice="
                + backPrice + ", marketPriceRange=" + marketPriceRange
                + ", salesUnit=" + salesUnit + ", norms=" + norms
                + ", accessoryBrandName=" + accessoryBrandName + ", factory="
                + factory + ", salesNum=" + salesNum + ", classificationId="
                + classificationId + ", supplier=" + supplier + ", isImported="
                + isImported + ", expressTemplate=" + expressTemplate
                + ", shelfLife=" + shelfLife + ", remark=" + remark
                + ", status=" + status + ", descriptionUrl=" + descriptionUrl
                + ", promotionType=" + promotionType + ", priceEchelons="
                + priceEchelons + ", pics=" + pics + ", skuParams=" + skuParams
                + ", optionGroups=" + optionGroups
                + ", commodityExtAttrInfos=" + commodityExtAttrInfos
                + ", isAllFited=" + isAllFited + ", models=" + models
                + ", skuParamNames=" + skuParamNames + ", skuList=" + skuList
                + "]";
    }

}
