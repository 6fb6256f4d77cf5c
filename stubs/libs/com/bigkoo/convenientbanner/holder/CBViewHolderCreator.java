/*
 * Stand-in for CBViewHolderCreator of ConvenientBanner (com.bigkoo.convenientbanner), written for
 * this app: makes a new Holder for each banner page.
 */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<VH> {

    VH createHolder();
}
