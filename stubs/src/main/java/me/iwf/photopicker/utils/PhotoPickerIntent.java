// Stand-in for the unserved PhotoPicker library: the Intent that opens a photo picker and
// returns the picked photos' file paths; here the system picker does the picking.
package me.iwf.photopicker.utils;

import android.content.Context;
import android.content.Intent;

/**
 * Starts {@link SystemPhotoPickActivity}, which opens the system image picker and answers,
 * for startActivityForResult, with RESULT_OK and a String ArrayList extra "SELECTED_PHOTOS"
 * holding local file paths of the picked photos.
 *
 * <ul>
 * <li>{@code setPhotoCount(int)}: how many photos may be picked (more than one allows multiple
 * selection).</li>
 * <li>{@code a(boolean)}, {@code b(boolean)}: two display options of the original picker
 * that the calling code does not explain; the system picker has nothing to match them, so
 * they are only recorded in the Intent.</li>
 * </ul>
 */
public class PhotoPickerIntent extends Intent {

    static final String EXTRA_MAX_COUNT = "photopicker.max_count";
    static final String EXTRA_OPTION_A = "photopicker.option_a";
    static final String EXTRA_OPTION_B = "photopicker.option_b";

    public PhotoPickerIntent(Context context) {
        super(context, SystemPhotoPickActivity.class);
    }

    /** Most photos the user may pick. */
    public void setPhotoCount(int maxCount) {
        putExtra(EXTRA_MAX_COUNT, maxCount);
    }

    /** Recorded only; see the class comment. */
    public void a(boolean option) {
        putExtra(EXTRA_OPTION_A, option);
    }

    /** Recorded only; see the class comment. */
    public void b(boolean option) {
        putExtra(EXTRA_OPTION_B, option);
    }
}
