/*
 * Holds a payment result as a plain bean with twelve String fields and one int field, each read
 * and written unchanged by its own getter and setter, with no checks or conversions.
 */
package com.rennolix.tjp.model;

public class UnionPayModel {
    private String r5_Mp;
    private String r1_MerchantNo;
    private String rd_Pic;
    private String r6_FrpCode;
    private String r7_TrxNo;
    private String r0_Version;
    /**
     * r3_Amount is kept as text, so any arithmetic on it needs parsing by the caller.
     */
    private String r3_Amount;
    private String r4_Cur;
    private String r2_OrderNo;
    private String rb_CodeMsg;
    /**
     * hmac is stored as given; this class neither computes nor verifies it.
     */
    private String hmac;
    /**
     * ra_Code is the only primitive field, so it reads 0 when never set, while every String field
     * reads null.
     */
    private int ra_Code;
    private String rc_Result;

    /**
     * The accessor names copy the field names as they stand, prefix and underscore included.
     */
    public String getR5_Mp() {
        return r5_Mp;
    }

    public void setR5_Mp(String r5_Mp) {
        this.r5_Mp = r5_Mp;
    }

    public String getR1_MerchantNo() {
        return r1_MerchantNo;
    }

    public void setR1_MerchantNo(String r1_MerchantNo) {
        this.r1_MerchantNo = r1_MerchantNo;
    }

    public String getRd_Pic() {
        return rd_Pic;
    }

    public void setRd_Pic(String rd_Pic) {
        this.rd_Pic = rd_Pic;
    }

    public String getR6_FrpCode() {
        return r6_FrpCode;
    }

    public void setR6_FrpCode(String r6_FrpCode) {
        this.r6_FrpCode = r6_FrpCode;
    }

    public String getR7_TrxNo() {
        return r7_TrxNo;
    }

    public void setR7_TrxNo(String r7_TrxNo) {
        this.r7_TrxNo = r7_TrxNo;
    }

    public String getR0_Version() {
        return r0_Version;
    }

    public void setR0_Version(String r0_Version) {
        this.r0_Version = r0_Version;
    }

    public String getR3_Amount() {
        return r3_Amount;
    }

    /**
     * No format check is made here, so any string, including an empty one or null, is accepted.
     */
    public void setR3_Amount(String r3_Amount) {
        this.r3_Amount = r3_Amount;
    }

    public String getR4_Cur() {
        return r4_Cur;
    }

    public void setR4_Cur(String r4_Cur) {
        this.r4_Cur = r4_Cur;
    }

    public String getR2_OrderNo() {
        return r2_OrderNo;
    }

    public void setR2_OrderNo(String r2_OrderNo) {
        this.r2_OrderNo = r2_OrderNo;
    }

    public String getRb_CodeMsg() {
        return rb_CodeMsg;
    }

    public void setRb_CodeMsg(String rb_CodeMsg) {
        this.rb_CodeMsg = rb_CodeMsg;
    }

    public String getHmac() {
        return hmac;
    }

    public void setHmac(String hmac) {
        this.hmac = hmac;
    }

    public int getRa_Code() {
        return ra_Code;
    }

    public void setRa_Code(int ra_Code) {
        this.ra_Code = ra_Code;
    }

    public String getRc_Result() {
        return rc_Result;
    }

    public void setRc_Result(String rc_Result) {
        this.rc_Result = rc_Result;
    }
}
