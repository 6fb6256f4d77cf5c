/*
 * Wraps a hosted payment form two levels deep. The outer bean has code, status and msg, its
 * DataBean holds one RedsysBean, and that holds the form's target and three form values, all plain
 * strings. A caller reaches them through getData().getRedsys(), so both steps need a null check
 * when the reply lacks either object.
 */
package com.welnodex.yigou.category.bean;

/**
 * The answer of /api/order/readyToPay with paymentMethod=redsys: the payment gateway's form of
 * the order (where it is posted, its parameters, their signature and the signature's version).
 */
public class RedSysBean {
    private String code;
    private String status;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The only member; DataBean exists just to mirror the nesting of the reply.
         */
        private RedsysBean redsys;

        public RedsysBean getRedsys() {
            return redsys;
        }

        public void setRedsys(RedsysBean redsys) {
            this.redsys = redsys;
        }
    }

    public static class RedsysBean {
        /**
         * The underscored and capitalised names are kept exactly as they are, and the accessors
         * follow them, e.g. getDs_Signature and setDs_Signature.
         */
        private String form_action;
        private String Ds_MerchantParameters;
        private String Ds_Signature;
        private String Ds_SignatureVersion;

        public String getForm_action() {
            return form_action;
        }

        public void setForm_action(String form_action) {
            this.form_action = form_action;
        }

        public String getDs_MerchantParameters() {
            return Ds_MerchantParameters;
        }

        /**
         * The parameter names start lowercase, so they do not shadow the fields and the assignment
         * needs no this. If a parameter were spelled exactly like its field, the field would be
         * left unset.
         */
        public void setDs_MerchantParameters(String ds_MerchantParameters) {
            Ds_MerchantParameters = ds_MerchantParameters;
        }

        public String getDs_Signature() {
            return Ds_Signature;
        }

        public void setDs_Signature(String ds_Signature) {
            Ds_Signature = ds_Signature;
        }

        /**
         * Goes with Ds_Signature; the signature, its version and the parameters are read as one
         * set from the same reply.
         */
        public String getDs_SignatureVersion() {
            return Ds_SignatureVersion;
        }

        public void setDs_SignatureVersion(String ds_SignatureVersion) {
            Ds_SignatureVersion = ds_SignatureVersion;
        }
    }
}
