/*
 * Shows the outcome of a liveness check passed in through the launching intent's extras. It shows
 * a status image, the result text, success or failure content, a sound, and either a redo button
 * or a next button. onCreate inflates the layout and then calls initViews, which keeps the extras
 * in a static field that onClick reads later. Next returns RESULT_OK with selected extras, redo
 * starts LivenessLoadingActivity with values read from SharedUtil, and the title bar's back button
 * returns result 1. playSound creates the MediaPlayer the first time it is needed, and onDestroy
 * releases it.
 */
package com.braveno.credittest.megvii;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.megvii.livenesslib.util.SharedUtil;
import com.braveno.credittest.R;
import com.braveno.credittest.jsbridge.FaceRecognizeJsMethod;
import com.braveno.credittest.view.ui.widget.TitleBar;

/**
 * 活体识别结果页面
 * 包括：识别成功和失败的展示
 */
public class LivenessResultActivity extends Activity implements View.OnClickListener {

    /**
     * 活体识别结果标题
     */
    private TextView resultText;

    /**
     * 活体识别失败显示的内容
     */
    private RelativeLayout failedContent;

    /**
     * 活体识别成功显示内容
     */
    private TextView successContent;

    /**
     * 活体识别结果状态图片
     */
    private ImageView statusImage;

    /**
     * 重新识别按钮
     */
    private Button redoButton;

    /**
     * 进入业务按钮
     */
    private Button nextButton;

    /**
     * 上一页传递过来的结果
     */
    private static Bundle resultExtras;

    private TitleBar titleBar;

    /**
     * Returns result code 1 while the "resultcode" extra carries RESULT_CANCELED (0), then closes
     * the page.
     */
    private View.OnClickListener backListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.putExtra("resultcode", RESULT_CANCELED);
            setResult(1, intent);
            finish();
        }
    };

    private void initViews() {
        titleBar = findViewById(R.id.liveness_result_title_bar);
        titleBar.setTitle("活体识别");
        titleBar.setBackBtnClickListener(backListener);
        statusImage = findViewById(R.id.result_status);
        resultText = findViewById(R.id.result_text_result);

        failedContent = findViewById(R.id.rl_content_failed);
        successContent = findViewById(R.id.tv_success_content);
        redoButton = findViewById(R.id.result_redolivenessdetection);
        redoButton.setOnClickListener(this);
        nextButton = findViewById(R.id.result_next);
        nextButton.setOnClickListener(this);

        // The launching intent must carry extras holding "result" and "resultcode". They stay in
        // the static field so that onClick can forward other keys from them.
        resultExtras = getIntent().getExtras();
        resultText.setText(resultExtras.getString("result"));

        // resultcode is compared with R.string ids, so the sender puts a string resource id here,
        // not a status number. Only verify_success shows the next button; every other code plays
        // the failure sound and shows redo.
        int resultCode = resultExtras.getInt("resultcode");

        if (resultCode == R.string.verify_success) {

            // 活体检测成功，播放成功提示音，隐藏重新识别按钮，显示下一步按钮
            playSound(R.raw.meglive_success);
            redoButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.VISIBLE);
        } else if (resultCode == R.string.liveness_detection_failed_not_video) {

            // 视频获取失败，播放失败提示音，显示重新识别按钮，隐藏下一步按钮
            playSound(R.raw.meglive_failed);
            redoButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.GONE);
        } else if (resultCode == R.string.liveness_detection_failed_timeout) {

            // 超时错误，播放失败提示音，显示重新识别按钮，隐藏下一步按钮
            playSound(R.raw.meglive_failed);
            redoButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.GONE);
        } else if (resultCode == R.string.liveness_detection_failed) {
            playSound(R.raw.meglive_failed);
            redoButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.GONE);
        } else {
            playSound(R.raw.meglive_failed);
            redoButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.GONE);
        }


        // The image and the content panel follow the "result" text, compared with the
        // verify_success string, separately from the resultcode branches above. "result" must be
        // present or equals is called on null.
        boolean result = resultExtras.getString("result").equals(getResources().getString(R.string.verify_success));
        statusImage.setImageResource(result ? R.drawable.braveno_result_success : R.drawable.braveno_result_failded);
        if (result) {
            // Html.fromHtml turns the font tag into an orange span on the fixed percentage.
            successContent.setText(Html.fromHtml("在看脸的时代里，您的颜值打败了<font color=orange>70%</font>的用户~"));
            failedContent.setVisibility(View.GONE);
            successContent.setVisibility(View.VISIBLE);
        } else {
            failedContent.setVisibility(View.VISIBLE);
            successContent.setVisibility(View.GONE);
        }

    }

    /**
     * 识别提示音设置
     */
    private MediaPlayer mediaPlayer = null;

    /**
     * Reuses one player: reset clears the previous source so a new one can be set. Any failure is
     * printed and that sound is skipped. The descriptor is closed in finally, after prepare has
     * read the source.
     */
    private void playSound(int rawId) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }

        mediaPlayer.reset();
        AssetFileDescriptor file = null;
        try {
            file = getResources().openRawResourceFd(rawId);
            mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (file != null) {
                try {
                    file.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 重新开始活体识别流程
     */
    private void restartLiveness() {
        // The user name and the two URLs come from SharedUtil, not from resultExtras, so they must
        // have been stored before this page opens. Finishing keeps this page off the back stack.
        Intent intent = new Intent(this, LivenessLoadingActivity.class);
        SharedUtil sharedUtil = new SharedUtil(LivenessResultActivity.this);
        intent.putExtra(FaceRecognizeJsMethod.USER_NAME_KEY, sharedUtil.getStringValueByKey(FaceRecognizeJsMethod.USER_NAME_KEY));
        intent.putExtra(FaceRecognizeJsMethod.UPLOAD_IMAGE_URL_KEY, sharedUtil.getStringValueByKey(FaceRecognizeJsMethod.UPLOAD_IMAGE_URL_KEY));
        intent.putExtra(FaceRecognizeJsMethod.VERIFY_USER_URL_KEY, sharedUtil.getStringValueByKey(FaceRecognizeJsMethod.VERIFY_USER_URL_KEY));
        startActivity(intent);
        this.finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // "resultcode" 1 marks success for the caller. The user name and score strings are copied
        // from resultExtras, and a missing key is passed on as a null extra.
        if (id == R.id.result_next) {
            Intent intent = new Intent();
            intent.putExtra("resultcode", 1);
            intent.putExtra(FaceRecognizeJsMethod.USER_NAME_KEY, resultExtras.getString(FaceRecognizeJsMethod.USER_NAME_KEY));
            intent.putExtra("mpssimInt", resultExtras.getString("mpssimInt"));
            intent.putExtra("normalScoreInt", resultExtras.getString("normalScoreInt"));
            intent.putExtra("message", resultExtras.getString("message"));
            setResult(RESULT_OK, intent);
            finish();

        } else if (id == R.id.result_redolivenessdetection) {
            // 重新开始活体检测
            restartLiveness();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.braveno_activity_liveness_result);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The player exists only if a sound was played, so the check skips release when it was
        // never created.
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
