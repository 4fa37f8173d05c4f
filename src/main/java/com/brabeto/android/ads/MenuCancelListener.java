/*
 * Closes the menu through the NavBar held by the MenuView. The bar is read when the click happens,
 * not when the listener is built, so it always follows whatever bar the view holds at that moment.
 */
package com.brabeto.android.ads;

import android.view.View;

/**
 * Click listener that dismisses the menu of the owning menu view's navigation bar.
 */
final class MenuCancelListener implements View.OnClickListener {

    /**
     *menu view
     */
    private MenuView menuView;

    /**
     * Create the listener.
     * @param view The overall menu view
     * @param navBar not used
     */
    MenuCancelListener(MenuView view, NavBar navBar) {
        // Only the view is kept. menuView.navBar must be set before the first click, or onClick
        // throws NullPointerException.
        this.menuView = view;
    }

    /**
     * Dismiss the menu when clicked.
     */
    @Override
    public final void onClick(View v) {
        // The navBar constructor argument is ignored, so the bar dismissed is always the one the
        // menu view holds.
        this.menuView.navBar.dismissMenu();
    }
}
