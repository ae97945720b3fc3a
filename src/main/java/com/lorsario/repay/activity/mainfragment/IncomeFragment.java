/*
 * Shows the income summary inside IncomeActivity: today's, yesterday's and total profit, the
 * latest profit detail and withdrawal, and a line chart of up to five daily amounts.
 * onActivityCreated wires the listeners and then calls onLazyLoad. That fetches income unless the
 * session is pinned, and it always redraws from the current state. fetchIncome stores the response
 * in incomeResp and incomeList, then calls updateIncomeUi, which sets the texts on the UI thread
 * and rebuilds axisLabels and pointValues before drawChart reads them. Amounts arrive in cents:
 * texts use MoneyFormatUtil.centToYuan, and the chart divides by 100.
 */
package com.lorsario.repay.activity.mainfragment;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lorsario.repay.R;
import com.lorsario.repay.databinding.FragmentIncomeBinding;
import com.lorsario.repay.activity.income.IncomeActivity;
import com.lorsario.repay.activity.income.IncomeListActivity;
import com.lorsario.repay.activity.income.IncomeWithdrawListActivity;
import com.lorsario.repay.activity.withdraw.WithdrawActivityV3;
import com.lorsario.repay.api.IncomeServices;
import com.lorsario.repay.base.BaseFragment;
import com.lorsario.repay.base.ThrottledClickListener;
import com.lorsario.repay.common.UserSession;
import com.lorsario.repay.network.ApiClient;
import com.lorsario.repay.network.ConnectionTransformer;
import com.lorsario.repay.network.lifecycle.DisposableManager;
import com.lorsario.repay.entity.IncomeEntity;
import com.lorsario.repay.entity.IncomeResp;
import com.lorsario.repay.entity.Response;
import com.lorsario.repay.utils.DateUtil;
import com.lorsario.repay.utils.MoneyFormatUtil;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrHandler;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;

public class IncomeFragment extends BaseFragment {
    private FragmentIncomeBinding binding;
    private View rootView;
    private IncomeActivity activity;
    private java.util.List<IncomeEntity> incomeList = new
            ArrayList<>();
    private List<PointValue> pointValues = new ArrayList<>();
    private List<AxisValue> axisLabels = new ArrayList<>();
    private IncomeResp incomeResp;
    private boolean hasIncome = false;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        // Keeps one root view for the fragment's whole life, taking it off any old parent before
        // it is returned again.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_income, container, false);
            rootView = binding.getRoot();
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) parent.removeView(rootView);
        }
        return rootView;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initListeners();
        onLazyLoad();
    }


    private void initListeners() {
        // The bar view is made as tall as the status bar, so the layout below starts under it.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.barView.getLayoutParams();
        layoutParams.height = getStatusBarHeight(activity);
        binding.barView.setLayoutParams(layoutParams);
        binding.withDrawTv.setOnClickListener(view -> {
            // Withdrawal opens only when the user is real-name verified, and it passes "2" under
            // the "withrawType" key.
            if (UserSession.isRealNameVerified(activity)) {
                Intent withDrawIntent = new Intent(activity, WithdrawActivityV3.class);
                withDrawIntent.putExtra("withrawType", "2");
                startActivity(withDrawIntent);
            }
        });
        binding.topLayout.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSingleClick(View v) {
                activity.finish();
            }
        });
        binding.incomeLL.setOnClickListener(view -> {
            startActivity(new Intent(activity, IncomeListActivity.class));
        });
        binding.withDrawLL.setOnClickListener(view -> {
            startActivity(new Intent(activity, IncomeWithdrawListActivity.class));
        });

        binding.storeHousePtrFrame.setLastUpdateTimeRelateObject(this);
        binding.storeHousePtrFrame.setPtrHandler(new PtrHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The refresh starts fetchIncome after 1500 ms. Every callback of that request
                // calls refreshComplete to release the indicator.
                frame.postDelayed(() -> fetchIncome(), 1500);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is allowed only when PtrDefaultHandler finds the content can be pulled
                // down.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }

    private void drawChart() {
        // The line reads pointValues by reference, so buildPointValues must fill it before this
        // runs. Value labels appear only on a point the user selects.
        Line line = new Line(pointValues).setColor(Color.parseColor("#3BB1F7"));
        List<Line> lines = new ArrayList<>();
        line.setShape(ValueShape.CIRCLE);
        line.setCubic(true);
        line.setCubic(true);
        line.setFilled(false);
        line.setHasLabels(true);
        line.setHasLabelsOnlyForSelected(true);
        line.setHasLines(true);
        line.setHasPoints(true);
        lines.add(line);
        Axis axisX = new Axis(); //X轴
        axisX.setHasTiltedLabels(false);
        axisX.setTextColor(Color.parseColor("#979797"));// 设置字体颜色
        axisX.setTextSize(14); // 设置字体大小
        axisX.setMaxLabelChars(5);
        axisX.setAutoGenerated(true);
        axisX.setValues(axisLabels); //填充X轴的坐标名称
        axisX.setHasLines(false);

        Axis axisY = new Axis();
        axisY.setName("");
        axisY.setTextColor(Color.parseColor("#979797"));
        axisY.setHasLines(true);
        axisY.setTextSize(14);
        LineChartData data = new LineChartData();
        data.setLines(lines);
        data.setAxisXBottom(axisX);
        data.setAxisYLeft(axisY);
        data.setValueLabelsTextColor(Color.parseColor("#ffffff"));
        binding.chart.setInteractive(true);
        //禁用缩放
        binding.chart.setZoomEnabled(false);
        binding.chart.setContainerScrollEnabled(false, ContainerScrollType.HORIZONTAL);
        //点击数据点时可选中
        binding.chart.setValueSelectionEnabled(true);
        //添加数据对象
        binding.chart.setLineChartData(data);
        //设置初始化视图
        Viewport v = new Viewport(0, 100, 5, 0);
        //设置左，上，右，下四个方向最大初始化值
        binding.chart.setMaximumViewport(v);
        binding.chart.setCurrentViewport(v);
        binding.chart.setVisibility(View.VISIBLE);
    }

    /**
     * Builds up to five labels. With an empty list, label i is the date i days before today, so
     * x = 0 is today. Otherwise there is one label per entry, up to five. A ParseException skips
     * that label.
     */
    private void buildAxisLabels() {
        // Both lists are cleared before they are rebuilt, so repeated redraws never pile up old
        // entries.
        axisLabels.clear();
        for (int i = 0; i < 5; i++) {
            if (incomeList.size() <= 0) {
                axisLabels.add(new AxisValue(i).setLabel(getDateLabel(i)));
            } else if (i < incomeList.size()) {
                try {
                    axisLabels.add(new AxisValue(i).setLabel(DateUtil.getMounthDayOfDate(incomeList.get(i).getIncomeData())));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void buildPointValues() {
        pointValues.clear();
        // With an empty list, this builds five points at y = 0. Otherwise it builds one point per
        // entry, up to five, with y equal to the money divided by 100; for example, 1250 gives
        // 12.5. Dividing by 100 always ends, so BigDecimal.divide does not throw here.
        for (int i = 0; i < 5; i++) {
            if (incomeList.size() <= 0) {
                pointValues.add(new PointValue(i, 0));
            } else if (i < incomeList.size()) {
                BigDecimal hundred = new BigDecimal(100);
                BigDecimal incomeCents = new BigDecimal(incomeList.get(i).getIncomeMoney());
                pointValues.add(new PointValue(i, incomeCents.divide(hundred).floatValue()));
            }
        }
    }

    public static String getDateLabel(int daysAgo) {
        Calendar c = Calendar.getInstance();
        // This counts back daysAgo days by day of year; the default lenient Calendar rolls into
        // the previous year when needed. For example, daysAgo 2 on day 10 gives day 8. The date is
        // formatted as yyyy-MM-dd before DateUtil reformats it.
        c.set(Calendar.DAY_OF_YEAR, c.get(Calendar.DAY_OF_YEAR) - daysAgo);
        Date startDate = c.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String start = null;
        try {
            start = DateUtil.getMounthDayOfDate(sdf.format(startDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Returns null if DateUtil.getMounthDayOfDate throws ParseException.
        return start;
    }

    @Override
    protected void onAttachContext(Context context) {
        // The cast means the host must be IncomeActivity.
        activity = (IncomeActivity) context;
    }

    @Override
    protected void onLazyLoad() {
        // A pinned session skips the network and redraws only from the fields already held.
        if (!UserSession.getInstance().isPinned()) {
            fetchIncome();
        }
        updateIncomeUi();
    }

    private void fetchIncome() {

        // The request's Disposable is registered under "queryUserProfitV3", the key onPause
        // disposes.
        ApiClient.getInstance().getRetrofit().create(IncomeServices.class).queryUserProfitV3(
                UserSession.getInstance().getPhone(), UserSession.getInstance().getToken())
                .compose(ConnectionTransformer.checkNetwork(activity))
                .subscribe(new Observer<Response<IncomeResp>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        DisposableManager.getInstance().add("queryUserProfitV3", d);
                    }

                    @Override
                    public void onNext(Response<IncomeResp> incomeRespResponse) {
                        handleResponse(incomeRespResponse);
                    }

                    protected void handleResponse(Response<IncomeResp> incomeRespResponse) {
                        if (incomeRespResponse.success) {

                            // On success, the list is cleared and refilled from the week list,
                            // then sorted ascending by getIncomeData. That order sets both the x
                            // positions and the labels in the chart. A failed response leaves the
                            // old data in place.
                            incomeList.clear();
                            incomeResp = incomeRespResponse.data;
                            incomeList.addAll(incomeRespResponse.data.getMapWeekList());

                            Collections.sort(incomeList, (income1, income2) -> income1.getIncomeData().compareTo(income2.getIncomeData()));
                            updateIncomeUi();

                        }
                        binding.storeHousePtrFrame.refreshComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        binding.storeHousePtrFrame.refreshComplete();
                    }

                    @Override
                    public void onComplete() {
                        binding.storeHousePtrFrame.refreshComplete();
                    }
                });


    }

    private void updateIncomeUi() {
        // All view updates are posted to the UI thread, so this can be called from the network
        // callback.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Texts are set only when a response exists and it has today's profit. The detail
                // and withdrawal rows are each filled only when their own objects are present.
                if (incomeResp != null && incomeResp.getToDaySumProfit() != null) {

                    binding.todayIncomeTv.setText(MoneyFormatUtil.centToYuan(incomeResp.getToDaySumProfit()));
                    binding.yestodayIncomeTv.setText(MoneyFormatUtil.centToYuan(incomeResp.getYesterdaySumProfit()));
                    binding.profitSunTv.setText(MoneyFormatUtil.centToYuan(incomeResp.getProfitSUM()));
                    if (incomeResp.getProfitDeailMap() != null && incomeResp.getProfitDeailMap().getProfitDeail() != null) {
                        binding.incomeAmountTv.setText(MoneyFormatUtil.centToYuan(incomeResp.getProfitDeailMap().getProfitDeail()));
                        binding.incomeTypeTv.setText(incomeResp.getProfitDeailMap().getType());
                    }
                    if (incomeResp.getProfitWithdraw() != null && incomeResp.getProfitWithdraw() != null) {

                        binding.withDrawAmountTv.setText(MoneyFormatUtil.centToYuan(incomeResp.getProfitWithdraw().getAmount()));
                        binding.withDrawDataTv.setText(incomeResp.getProfitWithdraw().getCreateDate());
                    }
                }

                // The chart is built only when at least one entry exists. hasIncome is recomputed
                // on each pass and becomes true if any entry's money parses to a non-zero value.
                if (incomeList.size() > 0) {
                    hasIncome = false;
                    for (IncomeEntity entity : incomeList) {
                        if (Float.valueOf(entity.getIncomeMoney()) != 0) {
                            hasIncome = true;
                        }
                    }
                    buildAxisLabels();
                    buildPointValues();
                    drawChart();
                }
            }
        });

    }



    @Override
    public void onPause() {
        super.onPause();
        // Disposing this key on pause stops a pending income request from delivering its result
        // after the fragment leaves the foreground.
        DisposableManager.getInstance().dispose("queryUserProfitV3");
    }
}
