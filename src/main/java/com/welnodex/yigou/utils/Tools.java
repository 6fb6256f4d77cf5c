package com.welnodex.yigou.utils;

import java.math.BigDecimal;

/**
 * Text helpers for prices and labels.
 */
public class Tools {

    /**
     * @return the price with two decimals after the euro sign, e.g. "€ 3.50"; text that is not a
     * number is shown as it is
     */
    public static String formatPriceText(Object price) {
        String text = price == null ? "0" : String.valueOf(price);
        try {
            return "€ " + new BigDecimal(text).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return "€ " + text;
        }
    }

    /**
     * @return the parts one after another, null parts left out
     */
    public static String concatAll(Object... parts) {
        StringBuilder text = new StringBuilder();
        for (Object part : parts) {
            if (part != null) text.append(part);
        }
        return text.toString();
    }
}
