/*
 * Shows the member's grade cards and leads to sharing, grade details and buying a grade. Each
 * onResume reloads member info from the service. A success stores the response in ACache under
 * "MemberGradeResp" and rebuilds the view. An error falls back to that cached copy when one
 * exists. bindGradeData turns the response into the shared fields grade, shareNum and
 * gradeEntities, and bindGradeView, shareMember and buyMemberClick all read those fields, so they
 * reflect the last response that was bound.
 */
package com.lorsario.repay.activity.grade;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.lorsario.repay.R;
import com.lorsario.repay.databinding.MemberCenterActivityBinding;
import com.lorsario.repay.activity.web.BaseWebActivity;
import com.lorsario.repay.activity.web.ShareWebActivity;
import com.lorsario.repay.api.MemberServices;
import com.lorsario.repay.app.PathConfig;
import com.lorsario.repay.base.BaseActivity;
import com.lorsario.repay.common.TitleBar2;
import com.lorsario.repay.common.UserSession;
import com.lorsario.repay.network.ApiClient;
import com.lorsario.repay.network.BaseObserver;
import com.lorsario.repay.network.ConnectionTransformer;
import com.lorsario.repay.entity.MemberGradeResp;
import com.lorsario.repay.utils.ACache;
import com.lorsario.repay.utils.CommUtil;
import com.lorsario.repay.utils.MD5Utils;
import com.quarolix.membergradeview.GradeEntity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MemberCenterActivity extends BaseActivity {
    private MemberCenterActivityBinding binding;
    /**
     * Rebuilt on each bindGradeData with one entry per server level, in server order;
     * buyMemberClick treats the list index as the grade number.
     */
    private List<GradeEntity> gradeEntities = new ArrayList<>();
    /**
     * Server member type parsed from the response; shareMember blocks sharing for 0, and
     * bindGradeView shows it one higher.
     */
    private int grade = 0;  // 0: 临时会员
    private int shareNum = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_member_center);
        CommUtil.fullScreen(this);
        initTopBar();
    }

    /**
     * Runs from onResume, so returning from another screen, such as the purchase screen, reloads
     * the grade data.
     */
    private void loadMemberInfo() {
        showProgressDialog("加载中...");

        ApiClient.getInstance().getRetrofit()
                .create(MemberServices.class)
                .appMember(UserSession.getInstance().getPhone(),
                        UserSession.getInstance().getToken())
                .compose(ConnectionTransformer.checkNetwork(this))
                .subscribe(new BaseObserver<MemberGradeResp>(this, true) {
                    @Override
                    protected void onHandleSuccess(MemberGradeResp t, String message) {
                        hideProgressDialog();
                        // Caches the fresh response in the PathConfig.cacheDirName cache so that a
                        // later failed load can still draw the cards.
                        ACache.get(MemberCenterActivity.this, PathConfig.cacheDirName).put("MemberGradeResp", t, 60 * 60 * 1000);
                        bindGradeData(t);
                        bindGradeView();
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        super.onHandleError(e);
                        // If nothing is cached, the view keeps whatever it showed before, and only
                        // the progress dialog is closed.
                        MemberGradeResp resp = (MemberGradeResp) ACache.get(MemberCenterActivity.this, PathConfig.cacheDirName).getAsObject("MemberGradeResp");
                        if (resp != null) {
                            bindGradeData(resp);
                            bindGradeView();
                        }
                        hideProgressDialog();
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        loadMemberInfo();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void initTopBar() {
        topBarHelper = new TitleBar2(this);
        topBarHelper.setTitle("会员中心");
    }

    private void bindGradeView() {
        binding.gradeView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);// 关闭硬件加速
        binding.gradeView.setShareNum(shareNum);
        binding.gradeView.setGradeEntities(gradeEntities);
        // The view counts grades from 1, so server grade 0 (temporary member) is passed as 1 and
        // grade 2 as 3.
        binding.gradeView.setGrade(grade + 1);
        binding.gradeView.setOnGradeViewClickListener(position -> {
            // Only position 0, the share action, is handled; clicks at other positions do nothing.
            switch (position) {
                case 0:// 0:分享
                    shareMember();
                    break;
            }
        });
    }

    private void shareMember() {
        if (grade == 0) {
            showShortToast("临时会员暂时无法分享，请升级会员等级！");
        } else {
            // Builds the share query from clientType, shareUserId, timestamp and sign. The same
            // timestamp appears in the query and inside the signed string, where it sits between
            // two copies of a fixed 32-character string. sign is the hex MD5 of that string.
            StringBuilder sb = new StringBuilder();
            long timestamp = System.currentTimeMillis();
            sb.append("clientType=").append("UA").append("&");
            sb.append("shareUserId=").append(UserSession.getInstance().getAccount().getUserId()).append("&");
            sb.append("timestamp=").append(timestamp).append("&");
            String signParam = "11111111111111111111111111111111" + timestamp + "11111111111111111111111111111111";
            String sign = "";
            try {
                sign = MD5Utils.byte2hex(MD5Utils.encryptMD5(signParam));
            } catch (IOException e) {
                e.printStackTrace();
            }
            sb.append("sign=").append(sign);
            startActivity(ShareWebActivity.makeIntent(this, "http://cardpay.example/share?" + sb.toString(), "会员分享"));
        }
    }

    public void onCheckGradeInfoClick(View view) {
        startActivity(BaseWebActivity.makeIntent(this, "http://cardpay.example/level-privilege", "等级特权"));
    }

    /**
     * Copies the entries from index 1 onward, which skips the first listed level, and flags each
     * one against grade. For example, with grade 2, index 1 is disabled, index 2 is marked
     * current, and indexes 3 and 4 are enabled. The flags are set on the shared entity objects, so
     * they stay on gradeEntities until the next bindGradeData rebuilds the list. The checked
     * position from the view, the grade and the copied list go to MyMemberActivity.
     */
    public void buyMemberClick(View view) {
        List<GradeEntity> gradeEntities2 = new ArrayList<>();
        for (int i = 1; i < gradeEntities.size(); i++) {
            GradeEntity gradeEntity = gradeEntities.get(i);
            //1.设置选择等级
            //2.确定可以升级等级
            //3.确定不能升级等级
            if (i == grade) {
                //当前等级
                gradeEntity.setCurrentGrade(true);
            } else if (i <= grade) {
                gradeEntity.setEnable(false);
            } else if (i > grade) {
                gradeEntity.setEnable(true);
            }
            gradeEntities2.add(gradeEntity);
        }
        int checkedGrades = binding.gradeView.getCheckedgrade();
        Intent intent = new Intent(this, MyMemberActivity.class);
        intent.putExtra("checked", checkedGrades);
        intent.putExtra("grade", grade);
        intent.putParcelableArrayListExtra("gradeEntities", (ArrayList<GradeEntity>) gradeEntities2);
        startActivity(intent);
    }

    /**
     * parseInt on type and shareNum means both must be numeric strings in the response.
     */
    private void bindGradeData(MemberGradeResp resp) {
        grade = Integer.parseInt(resp.getType());
        shareNum = Integer.parseInt(resp.getShareNum());


        gradeEntities.clear();
        List<MemberGradeResp.UserLevelsBean> levels = resp.getUserLevels();
        // For each level, the share tip names the next level's costNum and name, so the last level
        // gets a tip only from the type 4 branch below. Example: a type 0 level followed by a
        // level with costNum "3" first gets the text built from "3" and that level's name, and the
        // type 0 branch then overwrites it with the temporary-member text.
        for (int i = 0; i < levels.size(); i++) {
            GradeEntity gradeEntity = new GradeEntity();
            MemberGradeResp.UserLevelsBean level = levels.get(i);
            int type = Integer.parseInt(level.getType());
            gradeEntity.setGradeType(level.getLevelName());
            gradeEntity.setGradeFee("还款手续费" + level.getFee() + "%");

            if (i < levels.size() - 1) {
                //升级提示
                gradeEntity.setShareTip("分享" + levels.get(i + 1).getCostNum() + "人升级" + levels.get(i + 1).getLevelName());
            }
            gradeEntity.setAmount(level.getCost());
            gradeEntity.setLevelId(level.getLevelId());
            gradeEntity.setGradeTypeCode(level.getType());
            // A costNum of "0" means the level has no invite route, so the limit text is blank.
            if ("0".equals(level.getCostNum())) {
                gradeEntity.setGradeLimit("");
            } else {
                gradeEntity.setGradeLimit("邀请" + level.getCostNum() + "人即可免费申领");
            }


            // Type codes 0 to 4 choose the card name and images, and some of them also override
            // the tip or limit text set above. Any other code keeps only the common fields.
            if (type == 0) {
                //临时会员
                gradeEntity.setGradeName("临时卡");
                gradeEntity.setGradeBg(R.mipmap.nomal_bg);
                gradeEntity.setShareTip("临时会员只能使用一次");
            } else if (type == 1) {
                //普通会员
                gradeEntity.setGradeLimit("");
                gradeEntity.setGradeName("普通卡");
                gradeEntity.setGradeBg(R.mipmap.nomal_bg);
                gradeEntity.setGradeButtonBg(R.mipmap.nomal_buynow);
                gradeEntity.setGradeSmillIcon(R.mipmap.ic_nomal_grade_small);
                gradeEntity.setGradeBigIcon(R.mipmap.ic_nomal_big);
            } else if (type == 2) {
                //黄金会员
                gradeEntity.setGradeName("黄金卡");
                gradeEntity.setGradeBg(R.mipmap.yellow_gold_bg);
                gradeEntity.setGradeButtonBg(R.mipmap.yellow_gold_buynow);
                gradeEntity.setGradeSmillIcon(R.mipmap.ic_yellow_gold_small);
                gradeEntity.setGradeBigIcon(R.mipmap.ic_yellow_gold_big);
            } else if (type == 3) {
                gradeEntity.setGradeName("白金卡");
                gradeEntity.setGradeBg(R.mipmap.write_gold_bg);
                gradeEntity.setGradeButtonBg(R.mipmap.write_gold_buynow);
                gradeEntity.setGradeSmillIcon(R.mipmap.ic_write_gold_small);
                gradeEntity.setGradeBigIcon(R.mipmap.ic_write_gold_big);
            } else if (type == 4) {
                gradeEntity.setShareTip("分享更多惊喜");
                gradeEntity.setGradeName("钻石卡");
                gradeEntity.setGradeBg(R.mipmap.diamond_bg);
                gradeEntity.setGradeButtonBg(R.mipmap.diamond_buynow);
                gradeEntity.setGradeSmillIcon(R.mipmap.ic_diamond_small);
                gradeEntity.setGradeBigIcon(R.mipmap.ic_diamond_big);
            }
            gradeEntities.add(gradeEntity);
        }
    }
}
