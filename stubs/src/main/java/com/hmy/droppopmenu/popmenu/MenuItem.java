// Stand-in for the unserved droppopmenu library: one entry of the drop-down menu DropPopMenu,
// under the names the app calls.
package com.hmy.droppopmenu.popmenu;

/** A menu entry: the caller's id for it and the text shown. getItemId() gives the id back. */
public class MenuItem {

    final int id;
    final String title;

    public MenuItem(int id, String title) {
        this.id = id;
        this.title = title;
    }

    /** The id given to the constructor. */
    public int getItemId() {
        return id;
    }
}
