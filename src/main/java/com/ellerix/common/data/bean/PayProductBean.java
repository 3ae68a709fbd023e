/*
 * Wraps a list of product records, where each ProductBean is Parcelable so it can be passed
 * between Android components. writeToParcel flattens the fields in one fixed order, and the
 * protected Parcel constructor, reached through CREATOR, reads them back in that same order, so
 * the two must always change together. Two getters add logic: getCouponPrice falls back to p_price
 * when no discounted price is stored, and getPDesc joins the description lines into one string.
 */
package com.ellerix.common.data.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

public class PayProductBean
{
    /**
     * Null until setProductData runs; the list is stored and returned by reference.
     */
    private List<ProductBean> productData;

    public List<ProductBean> getProductData()
    {
        return productData;
    }

    public void setProductData( List<ProductBean> productData)
    {
        this.productData = productData;
    }

    public static class ProductBean implements Parcelable
    {

        @Override
        public void writeToParcel( Parcel dest, int flags)
        {
            // Field order and types here must match the Parcel constructor exactly: int id, then
            // product_name, a long p_time, then strings with the p_desc string list in seventh
            // place. Parcel data carries no field names, so inserting a field in one method but
            // not the other shifts every later read.
            dest.writeInt( this.id);
            dest.writeString( this.product_name);
            dest.writeLong( this.p_time);
            dest.writeString( this.p_original_price);
            dest.writeString( this.p_price);
            dest.writeString( this.couponPrice);
            dest.writeStringList( this.p_desc);
            dest.writeString( this.renew_product_name);
            dest.writeString( this.renew_product_price);
            dest.writeString( this.renew_product);
            dest.writeString( this.p_recommend);
            dest.writeString( this.is_renew);
            dest.writeString( this.is_open_renew);
            dest.writeString( this.p_avgprice);
            dest.writeString( this.price_desc);
            dest.writeString( this.renew_desc);
        }

        @Override
        public int describeContents()
        {
            // Returns 0 because no field holds a file descriptor or other special Parcel content.
            return 0;
        }

        private int id;
        private String product_name;
        private long p_time;
        private String p_original_price;
        private String p_price;

        // 折扣价
        private String couponPrice;

        private List<String> p_desc;
        private String renew_product_name;
        private String renew_product_price;
        private String renew_product;
        private String p_recommend;
        private String is_renew;
        private String is_open_renew;
        private String p_avgprice;
        private String price_desc;
        private String renew_desc;

        public String getCouponPrice()
        {
            // TextUtils.isEmpty is true for null and for a zero-length string, so either falls
            // back to p_price, while a string of spaces is returned as is. With couponPrice empty
            // and p_price 30 the result is 30, and it is null when both are unset.
            if(TextUtils.isEmpty(couponPrice))
            {
                return getP_price();
            }
            return couponPrice;
        }

        public int getId()
        {
            return id;
        }

        public String getIs_open_renew()
        {
            return is_open_renew;
        }

        public String getIs_renew()
        {
            return is_renew;
        }

        public String getPDesc()
        {
            // Appends each entry followed by a newline, so a list of a and b becomes a, newline,
            // b, newline, ending in a newline; a null or empty list yields the empty string.
            StringBuilder stringBuilder = new StringBuilder();
            try
            {
                int size = p_desc == null ? 0 : p_desc.size();
                for(int i = 0; i < size; i++)
                {
                    stringBuilder.append( p_desc.get( i));
                    stringBuilder.append( "\n");
                }
                return stringBuilder.toString();
            }
            catch(Exception e)
            {
                // Any exception during the loop discards the partial text and returns an empty
                // string.
                return "";
            }
        }

        public String getP_avgprice()
        {
            return p_avgprice;
        }

        public List<String> getP_desc()
        {
            return p_desc;
        }

        public String getP_original_price()
        {
            return p_original_price;
        }

        public String getP_price()
        {
            return p_price;
        }

        public String getP_recommend()
        {
            return p_recommend;
        }

        public long getP_time()
        {
            return p_time;
        }

        public String getPrice_desc()
        {
            return price_desc;
        }

        public String getProduct_name()
        {
            return product_name;
        }

        public String getRenew_desc()
        {
            return renew_desc;
        }

        public String getRenew_product()
        {
            return renew_product;
        }

        public String getRenew_product_name()
        {
            return renew_product_name;
        }

        public String getRenew_product_price()
        {
            return renew_product_price;
        }

        public void setCouponPrice( String couponPrice)
        {
            this.couponPrice = couponPrice;
        }

        public void setId( int id)
        {
            this.id = id;
        }

        public void setIs_open_renew( String is_open_renew)
        {
            this.is_open_renew = is_open_renew;
        }

        public void setIs_renew( String is_renew)
        {
            this.is_renew = is_renew;
        }

        public void setP_avgprice( String p_avgprice)
        {
            this.p_avgprice = p_avgprice;
        }

        public void setP_desc( List<String> p_desc)
        {
            this.p_desc = p_desc;
        }

        public void setP_original_price( String p_original_price)
        {
            this.p_original_price = p_original_price;
        }

        public void setP_price( String p_price)
        {
            this.p_price = p_price;
        }

        public void setP_recommend( String p_recommend)
        {
            this.p_recommend = p_recommend;
        }

        public void setP_time( long p_time)
        {
            this.p_time = p_time;
        }

        public void setPrice_desc( String price_desc)
        {
            this.price_desc = price_desc;
        }

        public void setProduct_name( String product_name)
        {
            this.product_name = product_name;
        }

        public void setRenew_desc( String renew_desc)
        {
            this.renew_desc = renew_desc;
        }

        public void setRenew_product( String renew_product)
        {
            this.renew_product = renew_product;
        }

        public void setRenew_product_name( String renew_product_name)
        {
            this.renew_product_name = renew_product_name;
        }

        public void setRenew_product_price( String renew_product_price)
        {
            this.renew_product_price = renew_product_price;
        }

        public ProductBean()
        {
        }

        /**
         * Called by CREATOR; the read sequence mirrors writeToParcel step for step, and
         * createStringArrayList rebuilds p_desc as an ArrayList of the written strings.
         */
        protected ProductBean( Parcel in)
        {
            this.id = in.readInt();
            this.product_name = in.readString();
            this.p_time = in.readLong();
            this.p_original_price = in.readString();
            this.p_price = in.readString();
            this.couponPrice = in.readString();
            this.p_desc = in.createStringArrayList();
            this.renew_product_name = in.readString();
            this.renew_product_price = in.readString();
            this.renew_product = in.readString();
            this.p_recommend = in.readString();
            this.is_renew = in.readString();
            this.is_open_renew = in.readString();
            this.p_avgprice = in.readString();
            this.price_desc = in.readString();
            this.renew_desc = in.readString();
        }

        /**
         * Android looks up this public static field by name to rebuild ProductBean objects from a
         * Parcel, so removing or renaming it breaks unparcelling.
         */
        public static final Creator<ProductBean> CREATOR = new Creator<ProductBean>()
        {
            @Override
            public ProductBean createFromParcel( Parcel source)
            {
                return new ProductBean( source);
            }

            @Override
            public ProductBean[] newArray( int size)
            {
                // Returns an array of the requested size whose slots all start as null.
                return new ProductBean[size];
            }
        };
    }
}
