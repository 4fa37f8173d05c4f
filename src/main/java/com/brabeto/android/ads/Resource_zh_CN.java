package com.brabeto.android.ads;

import text.StringLookup;

import java.util.ListResourceBundle;

/**
 * The Class Resource_zh_CN.
 * It is locale resource file for Chinese(China)
 */
public class Resource_zh_CN extends ListResourceBundle {

	/**
	 * Key lookup ids must match the other locale bundles. The values are fixed strings written as
	 * Unicode escapes.
	 */
	private Object[][] contents = new Object[][] {
	// LOCALIZE THIS
		{StringLookup.lookup(58), "\u5173\u95ed"},
		{StringLookup.lookup(64), "\u524d\u4e00\u9875"},
		{StringLookup.lookup(73), "\u540e\u4e00\u9875"},
		{StringLookup.lookup(78), "\u5237\u65b0"},
		{StringLookup.lookup(86), "\u6253\u5f00\u9ed8\u8ba4\u6d4f\u89c8\u5668"},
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
