/*
 * Resource bundle holding English text for six keys. Both keys and values come from StringLookup,
 * and the key indexes match the ones the Chinese bundles use.
 */
package com.brabeto.android.ads;

import text.StringLookup;

import java.util.ListResourceBundle;

/**
 * The Class Resource_en_US 
 * It is locale resource file for English(US)
 */
public class Resource_en_US extends ListResourceBundle {
    
    /**
     * Each row is a key followed by its text.
     */
    private Object[][] contents = new Object[][] {
     // LOCALIZE THIS
     {StringLookup.lookup(58), StringLookup.lookup(114)},
     {StringLookup.lookup(64), StringLookup.lookup(120)},
     {StringLookup.lookup(73), StringLookup.lookup(129)},
     {StringLookup.lookup(78), StringLookup.lookup(134)},
     {StringLookup.lookup(86), StringLookup.lookup(142)},
     {StringLookup.lookup(107), StringLookup.lookup(163)}
    };

    /*
     * (non-Javadoc)
     * 
     * @see java.util.ListResourceBundle#getContents()
     */
    @Override
	protected final Object[][] getContents() {
        // Returns the field's own array, not a copy.
        return contents;
    }
}
