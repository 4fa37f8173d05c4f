package com.brabeto.android.ads;

import text.StringLookup;

import java.util.ListResourceBundle;

/**
 * The Class Resource_zh_TW.
 * It is locale resource file for Chinese(Taiwan)
 */
public class Resource_zh_TW extends ListResourceBundle {
	/**
	 * Key lookup ids must match the other locale bundles. The values are fixed strings written as
	 * Unicode escapes.
	 */
	private Object[][] contents = new Object[][] {
		// LOCALIZE THIS
		{StringLookup.lookup(58), "\u95dc\u9589"},
		{StringLookup.lookup(64), "\u4e0a\u4e00\u9801"},
		{StringLookup.lookup(73), "\u4e0b\u4e00\u9801"},
		{StringLookup.lookup(78), "\u5237\u65b0"},
		{StringLookup.lookup(86), "\u6253\u958b\u9ed8\u8a8d\u700f\u89bd\u5668"},
		{StringLookup.lookup(107), "\u53d6\u6d88"}
	};

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.ListResourceBundle#getContents()
	 */
	@Override
	protected final Object[][] getContents() {
		return contents;
	}
}
