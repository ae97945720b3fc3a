// Stand-in for the unserved droppopmenu library: one entry of the drop-down menu a_2,
// keeping the one-letter names the app calls.
package com.hmy.droppopmenu.popmenu;

/** A menu entry: the caller's id for it and the text shown. a() gives the id back. */
public class b_2 {

    final int id;
    final String title;

    public b_2(int id, String title) {
        this.id = id;
        this.title = title;
    }

    /** The id given to the constructor. */
    public int a() {
        return id;
    }
}
