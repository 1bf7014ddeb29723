/*
 * Carries five String fields with plain accessors and a toString, adding no logic or checks of its
 * own, so unset fields read null.
 */
package com.quameren.emaintainforseller.entity;

import java.io.Serializable;

/**
 * 订单中线下银行转账信息，平台支持的付款方式信息
 */
public class CommodityOffLineInfo  implements Serializable {

    private static final long serialVersionUID = 1L;
    private String payAccountId;
    private String payer;
    private String payAccount;
    private String payBank;
    /**
     * A String, not a boolean, so any text is kept; nothing here ensures that only one account in
     * a collection is checked.
     */
    private String checked;
    public String getChecked() {
        return checked;
    }
    public String getPayAccount() {
        return payAccount;
    }
    public String getPayAccountId() {
        return payAccountId;
    }
    public String getPayBank() {
        return payBank;
    }
    public String getPayer() {
        return payer;
    }
    public void setChecked(String checked) {
        this.checked = checked;
    }
    public void setPayAccount(String payAccount) {
        this.payAccount = payAccount;
    }
    public void setPayAccountId(String payAccountId) {
        this.payAccountId = payAccountId;
    }
    public void setPayBank(String payBank) {
        this.payBank = payBank;
    }
    public void setPayer(String payer) {
        this.payer = payer;
    }
    /**
     * Prints payAccount and payer in full as stored, so logging this object writes those values
     * out unchanged.
     */
    @Override
    public String toString() {
        return "CommodityOffLineInfo [payAccountId=" + payAccountId + ", payer="
                + payer + ", payAccount=" + payAccount + ", payBank=" + payBank
                + ", checked=" + checked + "]";
    }



}
