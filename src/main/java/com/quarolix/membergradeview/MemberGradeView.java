/*
 * Draws a membership-grade dial: a ring with five markers on its right half, a progress arc up to
 * the current grade, and a name, fee and limit label beside each marker. A blurred white polygon
 * covers the left part, with title, share and upgrade texts centered on it. onSizeChanged derives
 * every radius, center, text size and touch region from the smaller view side, and all drawing and
 * hit testing depend on those values. onDraw paints the layers in a fixed order through one shared
 * Paint, so each helper sets its own color, style and size first. onTouchEvent hit-tests the
 * stored regions, updates the selected grade, notifies the listener and redraws.
 */
package com.quarolix.membergradeview;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Markers sit at 288°, 324°, 0°, 36° and 72°, measured clockwise from the positive x axis because
 * the canvas y axis points down. Tick, label, icon and touch code each recompute these same
 * angles.
 */
public class MemberGradeView extends View {
    private Context context;
    private float viewWidth;//view宽度
    private float viewHeight;//view高度
    private int lightColor = Color.parseColor("#F0EDEA");//月牙阴影颜色
    private int fillColor = Color.parseColor("#F0FBFA");//月牙内填充颜色
    private int tickColor = Color.parseColor("#D8D8D8");//刻度线颜色
    private float outerRadius;//外环半径
    private float iconRadius;//外环会员等级图标半径
    private float strokeWidth = 20;//等级圆环路径宽度
    private float innerRadius;//内月牙周半径
    private float centerX;//底部中心点x
    private float centerY;//底部中心点y
    private float textOffset;//内月牙偏移量
    protected Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG | Paint.LINEAR_TEXT_FLAG);
    private Drawable currentIcon;
    /**
     * Current grade, 0 to 5 in the drawing code: 0 draws no arc or icon, 5 fills the whole ring
     * with fullColor, and 1 to 4 draw a partial arc and an icon at marker position grade-1.
     */
    private int grade = 0;//当前等级
    /**
     * Touch region index, 1 to 5, of the last tapped marker above the current grade; it is drawn
     * only while isChecked is true.
     */
    private int pendingGrade = -1;//选择待升级等级
    /**
     * Holds the same index while a marker is selected and -1 when none is; tapping the selected
     * marker again resets it to -1.
     */
    private int checkedGrade = -1;//选择待升级等级
    private boolean isChecked = false;//是否选择待升级等级
    private int fullColor = Color.parseColor("#FBD54E");//满月颜色
    private int baseColor = fillColor;//等级半圆圆环基本颜色
    private int titleColor = Color.parseColor("#74440D");//中心文字颜色
    private int subColor = Color.parseColor("#A0A0A0");//分享文字颜色
    private int actionColor = Color.parseColor("#2A78D3");//升级文案颜色
    protected Paint blurPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG | Paint.LINEAR_TEXT_FLAG);
    private static String titleText = "会员中心";//中心标题
    private static String shareTextPrefix = "还需分享";//小标题前部 +shareNum
    private static String shareTextSuffix = "人免费升级会员等级";//小标题后部
    private static String upgradeText = "点击我免费升级会员";//操作提示标题
    private float gradeNameSize;//等级名称文字大小
    private float gradeFeeSize;//等级费用文字大小
    private float titleSize;//标题文字大小
    private float shareTextSize;//副标题文字大小
    private float actionTextSize;//操作提示文字大小
    private int shareNum = 0;//再分享多少人升级会员
    private Drawable defaultIcon;//默认图标
    private List<GradeEntity> gradeEntities = new ArrayList<>();

    //点击区域
    private List<Region> touchRegions = new ArrayList<>();
    private OnGradeViewClickListener listener;
    /**
     * Coordinates recorded on ACTION_DOWN; the hit test on ACTION_UP uses these, not the lift
     * position.
     */
    private int touchX;
    private int touchY;


    public MemberGradeView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public MemberGradeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public MemberGradeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
        init();
    }

    private void init() {
        setBackgroundColor(Color.WHITE);
        // Used in drawRing to mark the selected, not-yet-reached marker.
        defaultIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_grade_n);
        paint.setAntiAlias(true); //抗锯齿
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touchX = (int) event.getX();
                touchY = (int) event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Every region is checked, so a point inside several regions triggers each of them
                // in index order. All state changes need a listener, but any hit redraws.
                for (int i = 0; i < touchRegions.size(); i++) {
                    if (touchRegions.get(i).contains(touchX, touchY)) {
                        if (listener != null) {
                            // Region 0 is the upgrade text and always notifies. A marker region
                            // above the current grade toggles: the first tap sets pendingGrade and
                            // checkedGrade to i and calls onGradeClick(i), and a repeat tap on the
                            // same i clears the selection without a callback. A reached marker
                            // notifies only if it is the last region, index 5 with grade 5.
                            // Example with grade 2: region 3 selects 3, tapping it again clears
                            // it, and regions 1 and 2 do nothing.
                            if (i == 0)
                                listener.onGradeClick(i);
                            else if (i > grade) {
                                pendingGrade = i;
                                if (checkedGrade != pendingGrade) {
                                    isChecked = true;
                                    checkedGrade = pendingGrade;
                                    listener.onGradeClick(i);
                                } else {
                                    isChecked = false;
                                    checkedGrade = -1;
                                }
                            } else if (i == touchRegions.size() - 1) {
                                listener.onGradeClick(i);
                            }
                        }
                        invalidate();
                    }
                }
                break;
            default:
                break;
        }
        // Returning true consumes ACTION_DOWN, which the view needs in order to receive the
        // matching ACTION_UP.
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        float smallViewSide = Math.min(viewWidth, viewHeight);
        // Example with a 600 px smaller side: outerRadius 250, iconRadius 40, innerRadius 190,
        // centerX about 134.4 (190 × 0.7071), textOffset about 55.6, and strokeWidth 8. centerX
        // puts the polygon's 225° and 135° corners, at x = -0.7071 × innerRadius from the center,
        // on the view's left edge.
        outerRadius = smallViewSide * 5 / 12;
        iconRadius = smallViewSide / 15;
        //月牙内半径
        innerRadius = outerRadius - iconRadius * 3 / 2;
        //底部中心点x
        centerX = Math.abs(innerRadius * cosDeg(225));
        //底部中心点y
        centerY = viewHeight / 2;
        //内月牙横向偏移
        textOffset = innerRadius - Math.abs(centerX);

        gradeNameSize = smallViewSide / 20;
        gradeFeeSize = smallViewSide / 40;
        titleSize = smallViewSide / 17;
        shareTextSize = smallViewSide / 30;
        actionTextSize = smallViewSide / 25;
        strokeWidth = iconRadius / 5;
        // Called last because the regions use centerX, outerRadius, iconRadius, textOffset and
        // actionTextSize computed above.
        updateTouchRegions();
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onDraw(Canvas canvas) {
        // Order matters: the polygon from drawShadow covers any ring, marker or label inside it,
        // and the center texts come last so they stay on top of it.
        super.onDraw(canvas);
        //先画会员等级底层圆圈
        drawBaseCircle(canvas);
        //画等级圆圈和小圆点
        drawRing(canvas);
        //画等级名称
        drawGradeTexts(canvas);
        //画月牙
        drawShadow(canvas);
        //画中心文字
        drawCenterTexts(canvas);
    }

    /**
     * 画等级名称
     */
    private void drawGradeTexts(Canvas canvas) {
        //圆心的坐标
        for (int i = 0; i < gradeEntities.size(); i++) {
            // Finds the marker center for index i with the same angles as drawGradeIcon and
            // updateTouchRegions.
            int x, y;
            if (i == 2) {
                x = (int) (centerX + outerRadius);
                y = (int) centerY;
            } else if (i < 2) {
                //右上1，2
                x = (int) (centerX + outerRadius * cosDeg((i + 8) * 36));
                y = (int) (centerY + outerRadius * sinDeg((i + 8) * 36));
            } else {
                //右下1，2
                x = (int) (centerX + outerRadius * cosDeg((i - 2) * 36));
                y = (int) (centerY + outerRadius * sinDeg((i - 2) * 36));
            }
            GradeEntity gradeEntity = gradeEntities.get(i);
            // A null entry ends the loop, so no later labels are drawn either.
            if (gradeEntity == null) break;
            int textX = (int) (x + iconRadius * 3 / 2);
            int textY;
            // Text starts 1.5 icon radii right of the marker center. With iconRadius 40 the
            // baseline is y-35 for the first label, y-20 for middle ones and y+15 for the last.
            if (i == gradeEntities.size() - 1) {
                textY = (int) (y + iconRadius / 2 - 5);
            } else if (i == 0) {
                textY = (int) (y - iconRadius + 5);
            } else {
                textY = (int) (y - iconRadius / 2);
            }
            //画等级名称
            paint.setColor(titleColor);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(gradeNameSize);
            canvas.drawText(gradeEntity.getGradeName(), textX, textY, paint);
            Rect rect = new Rect();
            paint.getTextBounds(gradeEntity.getGradeName(), 0, gradeEntity.getGradeName().length(), rect);
            int height = rect.height();
            //画等级费用
            paint.setColor(subColor);
            paint.setTextSize(gradeFeeSize);
            // Fee and limit lines stack under the name, using the measured glyph heights plus 2
            // and 4 pixels of spacing.
            canvas.drawText(gradeEntity.getGradeFee(), textX, textY + height + 2, paint);
            Rect rectFee = new Rect();
            paint.getTextBounds(gradeEntity.getGradeFee(), 0, gradeEntity.getGradeFee().length(), rectFee);
            int feeHeight = rectFee.height();
            //画等级限制功能
            paint.setColor(subColor);
            paint.setTextSize(gradeFeeSize);
            canvas.drawText(gradeEntity.getGradeLimit(), textX, textY + height + feeHeight + 4, paint);
        }
    }


    /**
     * 画刻度线和小圆圈
     */
    private void drawRing(Canvas canvas) {
        float circleRadius = (float) (outerRadius * 2 * Math.sin(Math.toRadians(18)));//小圆线半径
        float lineHeight = centerY - outerRadius;// 线高
        float circleX = (circleRadius * circleRadius + centerY * centerY - lineHeight * lineHeight - outerRadius * outerRadius) / ((centerY - lineHeight) * 2);
        float circleStartA = (float) (Math.sqrt(circleRadius * circleRadius + (-1 * lineHeight * lineHeight + 2 * lineHeight * circleX) - circleX * circleX) + centerX);
        // The upward tick is rotated by 18° and then by i*36°, giving 288°, 324°, 0°, 36° and 72°.
        // Each iteration restores its own rotation so the angles do not accumulate.
        canvas.save();
        canvas.rotate(18f, centerX, centerY);
        for (int i = 0; i < 5; i++) {
            canvas.save();
            canvas.rotate(i * 36.0f, centerX, centerY);//旋转角度
            paint.setColor(tickColor);//设置画笔颜色、填充风格、宽度
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth * 3 / 2);//数值越大，圆弧越宽
            // The tick ends outerRadius away at the marker center, where drawPointCircle then
            // paints the white marker over its tip.
            canvas.drawLine(centerX, centerY, centerX, lineHeight, paint);
            drawPointCircle(canvas, i, centerX, lineHeight);
            canvas.restore();
        }
        canvas.restore();
        // The reached-grade icon is reloaded on each draw: ic_grade_p while a higher marker is
        // selected, ic_grade_n otherwise.
        if (isChecked) {
            currentIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_grade_p);
        } else {
            currentIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_grade_n);
        }
        // Grade 1 maps to marker position 0 at 288°, hence grade-1.
        if (grade > 0)
            drawGradeIcon(canvas, grade - 1, currentIcon);
        // pendingGrade is a touch region index whose markers start at 1, so subtracting 1 gives
        // the drawing position.
        if (isChecked)
            drawGradeIcon(canvas, pendingGrade - 1, defaultIcon);
    }

    private void drawPointCircle(Canvas canvas, int i, float x, float y) {
        paint.setColor(Color.WHITE);//设置画笔颜色、填充风格
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(x, y, iconRadius, paint);
        paint.setColor(lightColor);//设置画笔颜色、填充风格、宽度
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);//数值越大，圆弧越宽
        canvas.drawCircle(x, y, iconRadius, paint);
    }

    /**
     * 绘制等级图标
     */
    private void drawGradeIcon(Canvas canvas, int grade, Drawable iconDrawable) {
        // The icon square is the marker's bounding box shrunk by 2*strokeWidth per side; with
        // iconRadius 40 and strokeWidth 8 it is 48 px wide. Here grade is a marker position from 0
        // to 4, not the field of the same name.
        Rect rect = new Rect();
        //判断点所在的象限
        int x, y;
        if (grade == 2) {
            x = (int) (centerX + outerRadius);
            y = (int) centerY;
            rect.set((int) (x - iconRadius + strokeWidth * 2), (int) (y - iconRadius + strokeWidth * 2), (int) (x + iconRadius - strokeWidth * 2), (int) (y + iconRadius - strokeWidth * 2));
        } else if (grade < 2) {
            //右上1，2
            x = (int) (centerX + outerRadius * cosDeg((grade + 8) * 36));
            y = (int) (centerY + outerRadius * sinDeg((grade + 8) * 36));
            rect.set((int) (x - iconRadius + strokeWidth * 2), (int) (y - iconRadius + strokeWidth * 2), (int) (x + iconRadius - strokeWidth * 2), (int) (y + iconRadius - strokeWidth * 2));
        } else {
            //右下1，2
            x = (int) (centerX + outerRadius * cosDeg((grade - 2) * 36));
            y = (int) (centerY + outerRadius * sinDeg((grade - 2) * 36));
            rect.set((int) (x - iconRadius + strokeWidth * 2), (int) (y - iconRadius + strokeWidth * 2), (int) (x + iconRadius - strokeWidth * 2), (int) (y + iconRadius - strokeWidth * 2));
        }
        iconDrawable.setBounds(rect);
        iconDrawable.draw(canvas);
    }

    /**
     * 画等级底层圆圈
     */
    private void drawBaseCircle(Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        if (grade == 5) {
            paint.setColor(fullColor);
            canvas.drawCircle(centerX, centerY, outerRadius, paint);
        } else {
            paint.setColor(baseColor);
            canvas.drawCircle(centerX, centerY, outerRadius, paint);
            //画当前等级进度弧
            if (grade > 0)
                //当前等级
                drawProgressArc(canvas);
        }
    }

    private void drawProgressArc(Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);//设置画笔样式
        paint.setColor(Color.YELLOW);
        paint.setStrokeWidth(strokeWidth);
        RectF rect = new RectF(centerX - outerRadius, centerY - outerRadius, centerX + outerRadius, centerY + outerRadius);//圆弧两端半圆的位置
        // The arc starts at 234°, 54° before the first marker, and each grade adds 36°. Grade 1
        // sweeps 54° and ends at 288°; grade 3 sweeps 126° and ends at 0°, the third marker.
        canvas.drawArc(rect, 234, grade * 36 + 18, false, paint);
    }


    /**
     * 画月牙阴影和月牙
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void drawShadow(Canvas canvas) {
        blurPaint.setColor(lightColor);//设置画笔颜色、填充风格、宽度
        blurPaint.setStyle(Paint.Style.FILL);
        blurPaint.setStrokeWidth(strokeWidth);//数值越大，圆弧越宽
        //画阴影
        canvas.save();
        canvas.translate(centerX, centerY);//坐标原点初始在左上角坐标（0，0），移至中心点
        Path path = buildStarPath(innerRadius);
        // SOLID blur keeps the shape opaque and adds a soft halo outside it, which forms the
        // lightColor shadow. The white copy drawn next is 2*strokeWidth smaller with a 20 px halo,
        // so a lightColor rim stays visible.
        blurPaint.setMaskFilter(new BlurMaskFilter(30, BlurMaskFilter.Blur.SOLID));//设置阴影
        canvas.drawPath(path, blurPaint);
        //画月牙
        blurPaint.setColor(Color.WHITE);//设置画笔颜色、填充风格、宽度
        blurPaint.setStyle(Paint.Style.FILL);
        blurPaint.setStrokeWidth(1);//数值越大，圆弧越宽
        blurPaint.setMaskFilter(new BlurMaskFilter(20, BlurMaskFilter.Blur.SOLID));
        Path path1 = buildStarPath(innerRadius - strokeWidth * 2);
        canvas.drawPath(path1, blurPaint);
        canvas.restore();
    }

    /**
     * 画月牙
     */
    private Path buildStarPath(float radius) {
        // Builds a nine-corner polygon on a circle of the given radius, clockwise from 225°
        // through 252°, 288°, 324°, 0°, 36°, 72° and 108° to 135°. The path is left open, and the
        // fill closes it with the vertical edge from 135° back to 225° at x = -0.7071 × radius.
        Path path = new Path();//画路径
        for (int i = 0; i < 9; i++) {
            if (i == 0) {//起点，225°处的点
                path.moveTo(cosDeg(225) * radius, sinDeg(225) * radius);
            } else if (i == 4) {//0°处的点
                path.lineTo(radius, 0);
            } else if (i > 4 && i < 8) {//第5,6,7个为36°~108°处的点
                path.lineTo(cosDeg((i - 4) * 36) * radius, sinDeg((i - 4) * 36) * radius);
            } else if (i == 8) {//135°处的点
                path.lineTo(cosDeg(135) * radius, sinDeg(135) * radius);
            } else {//第1,2,3个为252°~324°处的点
                path.lineTo(cosDeg((i + 6) * 36) * radius, sinDeg((i + 6) * 36) * radius);
            }
        }
        path.setFillType(Path.FillType.WINDING);//设置填充方式为整个图形
        return path;
    }

    /**
     * 画中心文字
     */
    private void drawCenterTexts(Canvas canvas) {
        //画文字
        paint.setColor(titleColor);//设置画笔颜色
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(titleSize);
        Rect titleRect = new Rect();
        paint.getTextBounds(titleText, 0, titleText.length(), titleRect);
        int width = titleRect.width();
        int height = titleRect.height();
        // centerX + textOffset/2 equals (centerX + innerRadius)/2, the midpoint between the view's
        // left edge and the polygon's rightmost corner, about 162 in the 600 px example. Each line
        // is centered there by its measured width.
        int x1 = (int) (centerX - width / 2 + textOffset / 2);
        int y1 = (int) (centerY - height - 10);
        canvas.drawText(titleText, x1, y1, paint);
        //分享文字
        paint.setColor(subColor);
        paint.setTextSize(shareTextSize);
        Rect subRect = new Rect();
        String str = shareTextPrefix + shareNum + shareTextSuffix;
        paint.getTextBounds(str, 0, str.length(), subRect);
        int subWidth = subRect.width();
        int subHeight = subRect.height();
        canvas.drawText(str, (int) (centerX - subWidth / 2 + textOffset / 2), (int) (centerY - subHeight / 2 + 10), paint);
        //操作提示
        paint.setColor(actionColor);
        paint.setTextSize(actionTextSize);
        Rect actionRect = new Rect();
        paint.getTextBounds(upgradeText, 0, upgradeText.length(), actionRect);
        int actionWidth = actionRect.width();
        int actionHeight = actionRect.height();
        int x2 = (int) (centerX - actionWidth / 2 + textOffset / 2);
        // updateTouchRegions repeats this x computation for region 0, so a change here must be
        // mirrored there.
        int y2 = (int) (centerY + actionHeight / 2 + 30);
        canvas.drawText(upgradeText, x2, y2, paint);
    }

    private void updateTouchRegions() {
        // The list is rebuilt on each size change, so index 0 is the upgrade text and indices 1 to
        // 5 are the markers, as onTouchEvent expects.
        touchRegions.clear();
        paint.setTextSize(actionTextSize);
        Rect actionRect = new Rect();
        paint.getTextBounds(upgradeText, 0, upgradeText.length(), actionRect);
        int actionWidth = actionRect.width();
        int actionHeight = actionRect.height();
        int x2 = (int) (centerX - actionWidth / 2 + textOffset / 2);
        Region region = new Region();
        // The tap area runs 30 px past the text's right end and from 10 px above centerY to
        // actionHeight + 40 px below it, enclosing the drawn line with margin.
        region.set(x2, (int) (centerY - 10), x2 + actionWidth + 30, (int) (centerY + actionHeight + 40));
        touchRegions.add(region);
        // Indices 1 to 5 are the grade icons, at the same angles as in drawGradeIcon.
        for (int i = 0; i < 5; i++) {
            float angle = i < 2 ? (i + 8) * 36 : (i - 2) * 36;
            int x = (int) (centerX + outerRadius * cosDeg(angle));
            int y = (int) (centerY + outerRadius * sinDeg(angle));
            Region gradeRegion = new Region();
            // Each marker region is the square that bounds the marker circle, 2*iconRadius on a
            // side.
            gradeRegion.set((int) (x - iconRadius), (int) (y - iconRadius), (int) (x + iconRadius), (int) (y + iconRadius));
            touchRegions.add(gradeRegion);
        }
    }

    /**
     * 根据角度求Sin
     *
     * @param degrees 角度
     * @return Sin值
     */
    float sinDeg(float degrees) {
        // Converts degrees to radians. Because the canvas y axis points down, sinDeg(288) ≈ -0.951
        // places the first marker above the center.
        return (float) Math.sin(degrees * Math.PI / 180);
    }

    /**
     * 根据角度求Cos
     *
     * @param degrees 角度
     * @return Cos值
     */
    float cosDeg(float degrees) {
        return (float) Math.cos(degrees * Math.PI / 180);
    }


    /**
     * The selection is left as it is, so a selected marker stays drawn until it is tapped again.
     */
    public void setGrade(int grade) {
        this.grade = grade;
        invalidate();
    }

    public int getGrade() {
        return grade;
    }

    public List<GradeEntity> getGradeEntities() {
        return gradeEntities;
    }

    public void setGradeEntities(List<GradeEntity> gradeEntities) {
        // The caller's list reference is kept and the getter returns that same list, so changes
        // made through either show on the next redraw.
        this.gradeEntities = gradeEntities;
        invalidate();
    }

    public int getShareNum() {
        return shareNum;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
        invalidate();
    }

    public void setOnGradeViewClickListener(OnGradeViewClickListener listener) {
        this.listener = listener;
    }

    public int getCheckedgrade() {
        return checkedGrade;
    }

    /**
     * Receives a touch region index: 0 for the upgrade text, 1 to 5 for a marker.
     */
    public interface OnGradeViewClickListener {
        void onGradeClick(int grade);
    }
}
