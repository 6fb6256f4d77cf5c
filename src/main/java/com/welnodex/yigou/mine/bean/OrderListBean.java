/*
 * Maps an order-list answer into nested holders. The envelope keeps code, status and msg as text,
 * and data wraps the list. Each ListBean carries one order with its shop, delivery address and
 * goods lines. ListBean is also the data type of OrderDetailBean, so list rows and a single order
 * are read through the same getters. Every class here only stores and returns values: no field is
 * checked, parsed or converted, and a getter returns null, or 0 for an int, when nothing was set.
 */
package com.welnodex.yigou.mine.bean;

import java.util.List;

/**
 * The user's orders, newest first (/api/order/list), and one order (/api/order/detail, see
 * OrderDetailBean). status: 0 unpaid, 1 to ship, 2 shipped, 3 received, 4 reviewed.
 */
public class OrderListBean {
    private String code;
    /**
     * The envelope status is text, unlike the int status of each order in ListBean; the two are
     * held apart.
     */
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

    /**
     * Its only member is the list, so the orders sit one level below data rather than directly in
     * it.
     */
    public static class DataBean {
        /**
         * Stays null unless set, so code that loops over it must check for null first.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One order, held as received. Besides the list entries, it is the whole data of
         * OrderDetailBean.
         */
        public static class ListBean {
            private String orderId;
            private String orderNo;
            /**
             * A primitive int, so a missing value reads as 0, which the status codes in the class
             * comment count as unpaid; no null state tells the two apart.
             */
            private int status;
            private String payMode;
            private String payNo;
            /**
             * Freight, returnAmount and totalAmount are text. Any sum or comparison needs the
             * caller to parse them, and no number format is enforced here.
             */
            private String freight;
            private String returnAmount;
            private String totalAmount;
            /**
             * Kept as the text received; no date parsing or time zone handling happens in this
             * class.
             */
            private String createTime;
            private ShopBean shop;
            private AddressBean address;
            /**
             * The goods lines of this order, each with its own price, count and amount.
             */
            private List<GoodsBean> goods;

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getPayMode() {
                return payMode;
            }

            public void setPayMode(String payMode) {
                this.payMode = payMode;
            }

            public String getPayNo() {
                return payNo;
            }

            public void setPayNo(String payNo) {
                this.payNo = payNo;
            }

            public String getFreight() {
                return freight;
            }

            public void setFreight(String freight) {
                this.freight = freight;
            }

            public String getReturnAmount() {
                return returnAmount;
            }

            public void setReturnAmount(String returnAmount) {
                this.returnAmount = returnAmount;
            }

            public String getTotalAmount() {
                return totalAmount;
            }

            public void setTotalAmount(String totalAmount) {
                this.totalAmount = totalAmount;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public ShopBean getShop() {
                return shop;
            }

            public void setShop(ShopBean shop) {
                this.shop = shop;
            }

            public AddressBean getAddress() {
                return address;
            }

            public void setAddress(AddressBean address) {
                this.address = address;
            }

            /**
             * Returns the stored list itself, so adding or removing items through it changes this
             * order.
             */
            public List<GoodsBean> getGoods() {
                return goods;
            }

            public void setGoods(List<GoodsBean> goods) {
                this.goods = goods;
            }

            /**
             * Shop summary carried inside each order: id, name, logo and minBuyMomeny, all as
             * text.
             */
            public static class ShopBean {
                private String shopId;
                private String shopName;
                private String logo;
                /**
                 * Text like the other amounts; it is not parsed or compared with any total here.
                 */
                private String minBuyMomeny;

                public String getShopId() {
                    return shopId;
                }

                public void setShopId(String shopId) {
                    this.shopId = shopId;
                }

                public String getShopName() {
                    return shopName;
                }

                public void setShopName(String shopName) {
                    this.shopName = shopName;
                }

                public String getLogo() {
                    return logo;
                }

                public void setLogo(String logo) {
                    this.logo = logo;
                }

                public String getMinBuyMomeny() {
                    return minBuyMomeny;
                }

                public void setMinBuyMomeny(String minBuyMomeny) {
                    this.minBuyMomeny = minBuyMomeny;
                }
            }

            /**
             * The delivery address, split into recipient, phone and place parts. Nothing here
             * joins them, so a screen that shows one address line must put the parts together
             * itself.
             */
            public static class AddressBean {
                private String recipients;
                private String phone;
                private String province;
                private String city;
                private String cityOne;
                private String street;
                private String stamp;

                public String getRecipients() {
                    return recipients;
                }

                public void setRecipients(String recipients) {
                    this.recipients = recipients;
                }

                public String getPhone() {
                    return phone;
                }

                public void setPhone(String phone) {
                    this.phone = phone;
                }

                public String getProvince() {
                    return province;
                }

                public void setProvince(String province) {
                    this.province = province;
                }

                public String getCity() {
                    return city;
                }

                public void setCity(String city) {
                    this.city = city;
                }

                public String getCityOne() {
                    return cityOne;
                }

                public void setCityOne(String cityOne) {
                    this.cityOne = cityOne;
                }

                public String getStreet() {
                    return street;
                }

                public void setStreet(String street) {
                    this.street = street;
                }

                public String getStamp() {
                    return stamp;
                }

                public void setStamp(String stamp) {
                    this.stamp = stamp;
                }
            }

            /**
             * One goods line. Price, num and amount are each stored as the given text, and the
             * class does not check that they agree with one another.
             */
            public static class GoodsBean {
                private String skuId;
                private String spuName;
                private String cover;
                private String price;
                /**
                 * The count as text; a caller that needs a number must parse it, so "2" gives 2
                 * only after Integer.parseInt or similar.
                 */
                private String num;
                private String amount;

                public String getSkuId() {
                    return skuId;
                }

                public void setSkuId(String skuId) {
                    this.skuId = skuId;
                }

                public String getSpuName() {
                    return spuName;
                }

                public void setSpuName(String spuName) {
                    this.spuName = spuName;
                }

                public String getCover() {
                    return cover;
                }

                public void setCover(String cover) {
                    this.cover = cover;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getNum() {
                    return num;
                }

                public void setNum(String num) {
                    this.num = num;
                }

                public String getAmount() {
                    return amount;
                }

                public void setAmount(String amount) {
                    this.amount = amount;
                }
            }
        }
    }
}
