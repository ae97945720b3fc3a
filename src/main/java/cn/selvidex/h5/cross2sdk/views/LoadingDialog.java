/*
 * Dialog with the dialog_load layout set in its constructor. Each show() starts the frame
 * animation of the jiazai image.
 */
package cn.selvidex.h5.cross2sdk.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import cn.selvidex.h5.cross2sdk.R;

/** A dialog that plays the loading frames while the H5 page loads. */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_load);
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show() so the animation starts once the window is showing. The
        // instanceof check skips a drawable that is not frame-animated.
        ImageView frames = findViewById(R.id.jiazai);
        if (frames.getDrawable() instanceof AnimationDrawable) {
            ((AnimationDrawable) frames.getDrawable()).start();
        }
    }
}
