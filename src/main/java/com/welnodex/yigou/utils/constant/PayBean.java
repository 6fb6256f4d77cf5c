package com.welnodex.yigou.utils.constant;

/**
 * The payment gateway's form fields as one JSON object (Gson: the field names are the keys).
 */
public class PayBean {
    private String Ds_Signature;
    private String Ds_MerchantParameters;
    private String Ds_SignatureVersion;

    public PayBean(String Ds_Signature, String Ds_MerchantParameters, String Ds_SignatureVersion) {
        this.Ds_Signature = Ds_Signature;
        this.Ds_MerchantParameters = Ds_MerchantParameters;
        this.Ds_SignatureVersion = Ds_SignatureVersion;
    }
}
