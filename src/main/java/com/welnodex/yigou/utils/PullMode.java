package com.welnodex.yigou.utils;

/**
 * Which pull started a load: the header (refresh from the first page) or the footer (next page).
 */
public enum PullMode {
    HEADER,
    FOOTER
}
