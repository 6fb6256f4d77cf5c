/*
 * Stand-in for Tag of TagView (com.cunoraz.tagview), written for this app: the text of one chip.
 */
package com.cunoraz.tagview;

public class Tag {

    public String text;

    public Tag(String text) {
        this.text = text;
    }
}
