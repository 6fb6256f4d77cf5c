/*
 * Holds the parsed recommend reply, a list of blocks. Each block names a category by id, name and
 * picture and carries goods of that category, each with its skus. IndexRecommendAdapter reads a
 * block's picture, id and name to build the category a tap opens, and its goods to fill the
 * horizontal row. Field names match the reply's JSON keys, which the parser relies on.
 */
package com.welnodex.yigou.main.bean;

import java.util.List;

/**
 * /api/index/recommendWithShop: the home page's recommend blocks, each a category picture with a
 * row of its goods.
 */
public class IndexRecommendBean {
    private String code;
    private String msg;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One block; recommendPic is both the block's top picture and the cover of the category built
     * when the picture is tapped.
     */
    public static class DataBean {
        private String recommendPic;
        private String sortId;
        private String sortName;
        /**
         * The goods of the row; a good's index here is the index a tap on its tile maps back to.
         */
        private List<ListBean> list;

        public String getRecommendPic() {
            return recommendPic;
        }

        public void setRecommendPic(String recommendPic) {
            this.recommendPic = recommendPic;
        }

        public String getSortId() {
            return sortId;
        }

        public void setSortId(String sortId) {
            this.sortId = sortId;
        }

        public String getSortName() {
            return sortName;
        }

        public void setSortName(String sortName) {
            this.sortName = sortName;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One good; its spuId is what the detail screen is given when the good is tapped.
         */
        public static class ListBean {
            private String spuId;
            private String spuName;
            private String cover;
            /**
             * Kept as the string the reply sends.
             */
            private String price;
            private List<SkusBean> skus;

            public String getSpuId() {
                return spuId;
            }

            public void setSpuId(String spuId) {
                this.spuId = spuId;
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

            public List<SkusBean> getSkus() {
                return skus;
            }

            public void setSkus(List<SkusBean> skus) {
                this.skus = skus;
            }

            /**
             * The sku key here is skuId, while ProductBean's sku uses sku_id; each follows its own
             * reply's key.
             */
            public static class SkusBean {
                private String skuId;

                public String getSkuId() {
                    return skuId;
                }

                public void setSkuId(String skuId) {
                    this.skuId = skuId;
                }
            }
        }
    }
}
