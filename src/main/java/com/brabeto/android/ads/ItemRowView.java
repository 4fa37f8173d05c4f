package com.brabeto.android.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ProgressBar;

/**
 * Horizontal row with a progress bar, an icon and a scrolling text.
 */
final class ItemRowView extends LinearLayout {
    /**
     * Progress bar, hidden by default.
     */
    ProgressBar progressBar;

    /**
     * Icon, shown only once it has a drawing cache.
     */
    ImageView iconView;

    /**
     * Text view of the row.
     */
    MarqueeTextView textView;

    /**
     * Builds the row and its child views.
     * @param view Enclosing browser layout
     * @param context Context
     * @param height Height of the row
     */
    protected ItemRowView(BrowserLayout view, Context context, int height) {
        super(context);

        LayoutParams lp;

        // Setup overall view
        lp = new LayoutParams(LayoutParams.FILL_PARENT, height);
        super.setOrientation(LinearLayout.HORIZONTAL);
        super.setBackgroundColor(Color.BLACK);
        super.setGravity(Gravity.CENTER_VERTICAL);
        super.setLayoutParams(lp);

        // Setup Text View
        this.textView = new MarqueeTextView(this, context, null, 0, height);
        this.textView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        this.textView.setGravity(Gravity.CENTER_VERTICAL);
        this.textView.setTextColor(Color.WHITE);

        // Setup icon, 80% of the row height
        this.iconView = new ImageView(context);
        // The icon side is height * 8 / 10 with integer division, so a 50 px row gives 400 / 10 =
        // 40 px.
        int metric = height * 8 / 10;
        this.iconView.setLayoutParams(new LinearLayout.LayoutParams(metric, metric));
        this.iconView.setVisibility(View.GONE);

        // Setup progress throbber
        this.progressBar = new ProgressBar(context);
	this.progressBar.setLayoutParams(new LinearLayout.LayoutParams(height, LayoutParams.FILL_PARENT));
	this.progressBar.setBackgroundColor(Color.TRANSPARENT);
	this.progressBar.setVisibility(View.GONE);
	// Children are added in this order, so from left to right the row shows the progress bar, then
	// the icon, then the text.
	this.addView(this.progressBar);
        this.addView(this.iconView);
        this.addView(this.textView);
    }

    /**
     * Hide the progress bar and show the icon if it has a drawing cache.
     */
    protected final void refresh() {
        // refresh never hides an icon that is already shown; it can only reveal it.
        progressBar.setVisibility(View.GONE);
        
        if (iconView.getDrawingCache() != null) {
            iconView.setVisibility(View.VISIBLE);
        }
    }
}
