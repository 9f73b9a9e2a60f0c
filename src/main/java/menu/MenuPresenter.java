/*
 * Defines the contract for an object that presents a MenuBuilder. It is bound to a menu, reports
 * through a callback, handles submenus and closing, saves and restores its state, and expands or
 * collapses item action views.
 */
package menu;

import android.content.Context;
import android.os.Parcelable;

public interface MenuPresenter {
    void initForMenu(Context context, MenuBuilder menu);

    int getId();

    void setCallback(MenuCallback cb);

    boolean flagActionItems();

    void setUpdating(boolean nonActionItems);

    boolean onSubMenuSelected(SubMenuBuilder subMenu);

    void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing);

    Parcelable onSaveInstanceState();

    void onRestoreInstanceState(Parcelable state);

    boolean expandItemActionView(MenuItemImpl item);

    boolean collapseItemActionView(MenuItemImpl item);
}
