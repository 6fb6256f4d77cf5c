/*
 * Holds the category answer, a list of categories that nest through sons, so the tree can go as
 * deep as the data goes. DataBean implements Parcelable: its constructor from a Parcel reads the
 * fields in exactly the order writeToParcel writes them, and CREATOR rebuilds both single
 * categories and arrays. The sons list is written with writeTypedList and read back through the
 * same CREATOR, so a whole subtree travels in one parcel. The checked flag is parcelled along with
 * the rest.
 */
package com.welnodex.yigou.shop.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * /api/sort/list: the goods categories, each with its sub-categories in sons.
 */
public class SortListBean {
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
     * One category; parcelled with its sons so a list of them can go along in an intent.
     */
    public static class DataBean implements Parcelable {
        private String sortId;
        private String sortName;
        private String sortCover;
        /**
         * An ArrayList because writeTypedList and createTypedArrayList work on lists of
         * Parcelables; a null list is written as a count of -1 and reads back as null.
         */
        private ArrayList<DataBean> sons;
        /** Whether the category is the chosen one in a list; not sent by the server. */
        private boolean checked;

        public DataBean() {
        }

        /**
         * Reads values in the same order writeToParcel writes them. Reordering either one without
         * the other puts values in the wrong fields.
         */
        protected DataBean(Parcel in) {
            sortId = in.readString();
            sortName = in.readString();
            sortCover = in.readString();
            // Calls CREATOR again for each son, so the rebuild recurses down the tree.
            sons = in.createTypedArrayList(CREATOR);
            // A single byte carries the boolean: 1 for checked, 0 for not.
            checked = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(sortId);
            dest.writeString(sortName);
            dest.writeString(sortCover);
            dest.writeTypedList(sons);
            // The last value written, so it must also be the last read in the Parcel constructor.
            dest.writeByte((byte) (checked ? 1 : 0));
        }

        @Override
        public int describeContents() {
            // 0 because no file descriptors are held in this object.
            return 0;
        }

        /**
         * Android looks up this static field by name to unparcel DataBean, so it must stay public,
         * static and named CREATOR.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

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

        public String getSortCover() {
            return sortCover;
        }

        public void setSortCover(String sortCover) {
            this.sortCover = sortCover;
        }

        public ArrayList<DataBean> getSons() {
            return sons;
        }

        public void setSons(ArrayList<DataBean> sons) {
            this.sons = sons;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
