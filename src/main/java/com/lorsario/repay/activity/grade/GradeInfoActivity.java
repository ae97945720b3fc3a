/*
 * Shows the grade privilege screen: it binds the layout, sets the title bar text and passes the
 * layout's image view to ImageViewUtil.matchAll together with this activity.
 */
package com.lorsario.repay.activity.grade;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.lorsario.repay.R;
import com.lorsario.repay.databinding.GradeInfoActivityBinding;
import com.lorsario.repay.base.BaseActivity;
import com.lorsario.repay.common.TitleBar2;
import com.lorsario.repay.utils.ImageViewUtil;

public class GradeInfoActivity extends BaseActivity {
    private GradeInfoActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= DataBindingUtil.setContentView(this, R.layout.activity_grade_info);
        initViews();
    }

    private void initViews(){
        topBarHelper=new TitleBar2(this);
        topBarHelper.setTitle("等级特权");
        ImageViewUtil.matchAll(this,binding.imageView);
    }
}
