package com.lorsario.repay.activity.myaccount;

import static com.lorsario.repay.activity.card.CardSteps.follow;
import static com.lorsario.repay.activity.card.CardSteps.signUp;
import static com.lorsario.repay.activity.card.CardSteps.toastShown;
import static com.lorsario.repay.activity.card.CardSteps.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import com.lorsario.repay.R;
import com.lorsario.repay.activity.MainActivity;
import com.lorsario.repay.activity.card.CardSteps;
import com.lorsario.repay.app.PathConfig;
import com.lorsario.repay.common.UserSession;
import com.lorsario.repay.service.SyncService;
import com.lorsario.repay.widgets.CircleImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import me.iwf.photopicker.utils.SystemPhotoPickActivity;
import stub.backend.BackendServer;

/** The avatar on the profile screen, from the photo picker and from the camera, up to the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInformationJobTest {

    private static View avatar(View view) {
        if (view instanceof CircleImageView) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = avatar(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the avatar and the entry of the avatar dialog; returns the screen the app started for a result. */
    private static ShadowActivity.IntentForResult choose(PersonalInformationActivity info, int entry) {
        ((View) info.findViewById(R.id.img_person).getParent()).performClick();
        // The main screen's one-time notice may pop up meanwhile: the avatar dialog is the showing AlertDialog.
        AlertDialog[] dialog = {null};
        assertTrue(waitFor(() -> {
            for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
                if (shown instanceof AlertDialog && shown.isShowing()) dialog[0] = (AlertDialog) shown;
            }
            return dialog[0] != null;
        }));
        dialog[0].getListView().performItemClick(null, entry, entry);
        return shadowOf(info).getNextStartedActivityForResult();
    }

    /** Waits for the upload's toast; the stand-in serves what was uploaded at the address the account now holds. */
    private static void assertUploaded(BackendServer server, File picture) throws Exception {
        int shown = ShadowToast.shownToastCount();
        assertTrue(waitFor(() -> ShadowToast.shownToastCount() > shown && toastShown("头像上传成功")));
        String url = UserSession.getInstance().getAccount().getImagePath();
        String path = new URL(url).getPath();
        assertTrue(url, path.startsWith("/user_profile/13800008201_"));
        // The storage's public address for an endpoint by IP names no port; the stand-in serves the object there.
        try (InputStream in = new URL("http://127.0.0.1:" + server.port() + path).openStream()) {
            assertArrayEquals(Files.readAllBytes(picture.toPath()), in.readAllBytes());
        }
        UserSession.getInstance().getAccount().setImagePath("");
        Robolectric.buildIntentService(SyncService.class,
                SyncService.newSyncIntent(RuntimeEnvironment.getApplication(), 1)).create().handleIntent();
        assertTrue(waitFor(() -> url.equals(UserSession.getInstance().getAccount().getImagePath())));
    }

    @Test
    public void changeTheAvatarFromThePhotoPickerAndTheCamera() throws Exception {
        BackendServer server = CardSteps.start();
        signUp(server, "13800008201");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.bottomMenuMineLin).performClick();
        assertTrue(waitFor(() -> UserSession.getInstance().getAccount() != null));
        avatar(main.fragments.get(3).getView()).performClick();
        PersonalInformationActivity info = follow(main, PersonalInformationActivity.class);
        assertEquals("请认证", ((android.widget.TextView) info.findViewById(R.id.auth_tip)).getText().toString());

        // The picker hands the chosen photo back by its path; the app saves a scaled copy in its cache and uploads that.
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.jpg");
        ImageIO.write(new BufferedImage(1200, 900, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        ShadowActivity.IntentForResult pick = choose(info, 1);
        assertEquals(100, pick.requestCode);
        SystemPhotoPickActivity picker = Robolectric.buildActivity(SystemPhotoPickActivity.class, pick.intent).setup().get();
        Intent system = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, system.getAction());
        shadowOf(picker).receiveResult(system, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertTrue(picker.isFinishing());
        shadowOf(info).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertUploaded(server, new File(PathConfig.cacheDir, "avator.jpg"));

        // The camera writes into the cache file that the app names to it through its FileProvider.
        ShadowActivity.IntentForResult shot = choose(info, 0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.lorsario.repay", output.getAuthority());
        File shotFile = new File(PathConfig.cacheDir, output.getLastPathSegment());
        ImageIO.write(new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "jpg", shotFile);
        shadowOf(info).receiveResult(shot.intent, Activity.RESULT_OK, null);
        assertUploaded(server, shotFile);
    }
}
