/*
 * Custom view that draws the background grid of a chart: a dashed white baseline at 38% of the
 * screen height, four dashed lines above it, and numeric labels on the left. Callers set the top
 * value through setMaxNumber, and onDraw derives the four label values from it on every pass.
 * run() only calls invalidate, so posting the view as a Runnable triggers a redraw. Spacing comes
 * from the screen size read once in init, not from the view's own height.
 */
package com.ixdarel.userdvehiclemerchant.data_total.chartweight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

public class LineView extends View implements Runnable {
    private static final String TAG = LineView.class.getSimpleName();
    int screenWidth;
    int screenHeight;
    private Paint xLinePaint;
    private Paint yLinePaint;
    private Paint hLinePaint;
    private int[] numbers=new int[10];
    private int MaxNumber;
    /**
     * Static label paint shared by every LineView; getPaint creates it on first use and reapplies
     * size 30, anti-aliasing, left alignment and white on every call.
     */
    public static Paint titlePaint;
    private String[] xWeeks;
    public void setMaxNumber(int maxNumber){
        this.MaxNumber=maxNumber;
    }
    public int getMaxNumber(){
        return MaxNumber;
    }
    public static Paint getPaint(){

        if(titlePaint==null){
            titlePaint = new Paint();
            titlePaint.setTextSize(30f);
            titlePaint.setAntiAlias(true);
            titlePaint.setTextAlign(Paint.Align.LEFT);
            titlePaint.setColor(Color.WHITE);

        }else{
            titlePaint.setTextSize(30f);
            titlePaint.setAntiAlias(true);
            titlePaint.setTextAlign(Paint.Align.LEFT);
            titlePaint.setColor(Color.WHITE);

        }

        return titlePaint;
    }

    public LineView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public LineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }
    private void init(Context context, AttributeSet attrs, int defStyle) {
        screenWidth = ScreenUtils.getScreenWidth(getContext());
        screenHeight = ScreenUtils.getScreenHeight(getContext());
        xWeeks=new String[]{"000","100","200","300","400","500","600","700"};
        // Both constructors pass 0 here, so every label reads 0 until setMaxNumber is called.
        MaxNumber=defStyle;
        xLinePaint=new Paint();
        hLinePaint=new Paint();
        yLinePaint=new Paint();
        // Dash pattern of 5 px on and 5 px off with a 1 px phase, used for the baseline and all
        // grid lines.
        PathEffect effects = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
        xLinePaint.setPathEffect(effects);
        xLinePaint.setStyle(Paint.Style.STROKE);
        yLinePaint.setColor(Color.BLACK);
        xLinePaint.setColor(Color.WHITE);
        hLinePaint.setColor(Color.BLACK);
    }


    public int getxPerHeight() {
        return xPerHeight;
    }

    public void setxPerHeight(int xPerHeight) {
        this.xPerHeight = xPerHeight;
    }

    private int xPerHeight;
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        getPaint();
        int mWidth = getWidth();
        MaxNumber=getMaxNumber();

        for(int i=0;i<4;i++){
            // The four labels are 40%, 60%, 80% and 100% of MaxNumber, truncated to int: with
            // MaxNumber 250 they read 100, 150, 200 and 250.
            numbers[i]= (int) (0.2*(2+i)*MaxNumber);
        }
        //绘制坐标
        canvas.drawLine(0,(float) (screenHeight*0.38) ,
                mWidth-10, (float) (screenHeight*0.38),
                xLinePaint);
        // Row gap is one twentieth of the screen height less 5 px; on a 1920 px tall screen that
        // is 96 - 5 = 91 px.
        xPerHeight = screenHeight / 20-5;
        // numbers has 10 slots, so the loop covers indexes 0 to 3, the four values filled above;
        // each label's baseline sits 10 px below its grid line.
        for (int i = 0; i < numbers.length - 6; i++) {
            //绘制Y标签标签
            canvas.drawText(numbers[i]+"",0,
                    (float) (screenHeight*0.38)-(i+1)*xPerHeight+10, titlePaint);
        }

        // numbers[6] lies outside the four filled slots and holds 0, so the grid lines start after
        // the width of the text "0".
        float txtLegth = titlePaint.measureText(numbers[6]+"");
        for (int i=0;i<4;i++){
            Path path=new Path();
            path.moveTo(txtLegth, (float) (screenHeight*0.38)-(i+1)*xPerHeight);
            path.lineTo(mWidth-10, (float) (screenHeight*0.38)-(i+1)*xPerHeight);
            canvas.drawPath(path, xLinePaint);
        }

    }

    @Override
    public void run() {
        invalidate();
    }
}
